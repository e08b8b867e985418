/*
 * Tests the gift tab, which is page 1: its category grid and gift list, each category's list
 * screen and a gift's detail page. It also checks that loading dialogs close when every site
 * answers 404.
 */
package com.caltato.quan.zm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caltato.quan.zm.activity.LiwuDetailActivity;
import com.caltato.quan.zm.activity.LiwuListActivity;
import com.caltato.quan.zm.entity.ZixunEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Sites;

@RunWith(RobolectricTestRunner.class)
public class GiftsTest {

    @Test
    public void giftPageShowsEightCategoriesAndTwentyGifts() throws Exception {
        View page = App.page(App.launch(), 1);
        assertEquals(8, App.filled(page, R.id.typeList).getItemCount());
        // spans() reads the grid's span count, so this checks that the category grid is four
        // columns wide.
        assertEquals(4, StartTest.spans(page, R.id.typeList));
        var gifts = App.filled(page, R.id.list);
        assertEquals(20, gifts.getItemCount());
        assertEquals(2, StartTest.spans(page, R.id.list));
        // The twentieth gift links to page 20, so the list is in site order and none is dropped.
        assertEquals("http://www.fulihuicui.com/nvyouliwu/20.html", ((ZixunEntity) gifts.getItem(19)).getHref());
        App.loadingClosed();
    }

    @Test
    public void categoryListsKeepTheirCaps() throws Exception {
        View page = App.page(App.launch(), 1);
        // Pairs of category position and expected item count. The counts differ by category, so
        // each list must keep its own cap rather than share one limit.
        int[][] categoryAndCount = {{2, 8}, {0, 11}, {1, 4}};
        for (int[] expected : categoryAndCount) {
            App.tapItem(page, R.id.typeList, expected[0]);
            // Each tap starts a new list screen, and follow() takes that intent, so the next round
            // follows the next screen.
            Activity list = App.follow((Activity) page.getContext());
            View root = list.getWindow().getDecorView();
            assertEquals(expected[1], App.filled(root, R.id.recyclerView).getItemCount());
            assertEquals(3, StartTest.spans(root, R.id.recyclerView));
        }
    }

    @Test
    public void offlineGiftListAndGiftCloseTheirLoading() throws Exception {
        App.offline(() -> {
            var app = RuntimeEnvironment.getApplication();
            App.open(new Intent(app, LiwuListActivity.class).putExtra("tag", "srlw"));
            // Opened directly, with the extras a tap would put there, because offline the gift
            // list has nothing to tap.
            App.open(new Intent(app, LiwuDetailActivity.class).putExtra("href", "http://www.fulihuicui.com/srlw/1.html"));
            App.loadingClosed();
        });
    }

    @Test
    public void giftOpensWithTheBuyingBlocksEmptied() throws Exception {
        View page = App.page(App.launch(), 1);
        App.tapItem(page, R.id.typeList, 2);
        Activity list = App.follow((Activity) page.getContext());
        assertEquals("生日礼物", App.title(list, R.id.topBar));
        App.tapItem(list.getWindow().getDecorView(), R.id.recyclerView, 4);
        Activity gift = App.follow(list);
        assertTrue(gift instanceof LiwuDetailActivity);
        assertEquals(Sites.giftTitle("srlw", 5), App.title(gift, R.id.detailTopBar));
        // Whitespace between tags is removed, so the contains checks below do not depend on the
        // page's line breaks.
        String html = App.webContent(gift).replaceAll(">\\s+<", "><");
        assertTrue(html.contains(Sites.giftTitle("srlw", 5) + " is a fine gift."));
        // Both buying blocks must still be in the page, but with nothing inside them.
        assertTrue(html.contains("<div class=\"wplist-res\"></div>"));
        assertTrue(html.contains("<div class=\"wplist-btn\"></div>"));

        // The gift page still works after a detail screen was started from it: its first gift
        // opens a detail titled for that gift.
        App.tapItem(page, R.id.list, 0);
        assertEquals(Sites.giftTitle("nvyouliwu", 1), App.title(App.follow((Activity) page.getContext()), R.id.detailTopBar));
        // Back on the detail screen finishes only that screen.
        App.tapBack(gift);
        assertTrue(gift.isFinishing());
    }
}
