/*
 * Tests what the launcher shows: its enter animation, its three tabs, and the chat page's hot grid
 * and article list. Offline, it checks that every page closes its loading and that the gift
 * categories stay.
 */
package com.caltato.quan.zm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltato.quan.zm.activity.MainActivity;
import com.caltato.quan.zm.entity.Main1Model;
import com.caltato.quan.zm.entity.ZixunEntity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Sites;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsThreeTabsAndChatTips() throws Exception {
        Activity main = App.launch();
        assertTrue(main instanceof MainActivity);
        // The launcher must request push_left_in as its enter transition.
        assertEquals(R.anim.push_left_in, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("美图欣赏", tabs.getTab(2).getText().toString());

        View page = App.page(main, 0);
        var hot = App.filled(page, R.id.recycler_main1);
        assertEquals(4, spans(page, R.id.recycler_main1));
        // The fourth hot category carries the path "xingzuo"; the grid keeps the order it was
        // built in.
        assertEquals("xingzuo", ((Main1Model) hot.getItem(3)).getPath());
        var articles = App.filled(page, R.id.recycler_main2);
        assertEquals(12, articles.getItemCount());
        ZixunEntity last = (ZixunEntity) articles.getItem(11);
        // The last article's image, link and description all follow from the same pair of numbers,
        // 3 and 4, that its title uses.
        assertEquals(Sites.tipTitle("liaotian", 3, 4), last.getTitle());
        assertEquals("http://www.maohaohat.com/uploads/liaotian3_4.jpg", last.getImg());
        assertEquals("http://www.maohaohat.com/liaotian/3_4.html", last.getHref());
        assertEquals(last.getTitle() + " description", last.getDesc());
        App.loadingClosed();
    }

    @Test
    public void offlineLaunchClosesEveryPageLoadingAndKeepsTheGiftCategories() throws Exception {
        App.offline(() -> {
            Activity main = App.launch();
            App.page(main, 2);
            // Visiting page 2 makes the wallpaper page load too, so its failed load must also
            // close its dialog.
            App.loadingClosed();
            // The eight categories appear even with every site at 404, so they do not depend on
            // any site.
            assertEquals(8, App.filled(App.page(main, 1), R.id.typeList).getItemCount());
        });
    }

    /**
     * Casts to GridLayoutManager, so a list laid out by any other manager fails here with a
     * ClassCastException.
     */
    static int spans(View page, int listId) {
        return ((GridLayoutManager) ((RecyclerView) page.findViewById(listId)).getLayoutManager()).getSpanCount();
    }
}
