/*
 * Tests the chat tips path: a hot category opens its tips list, and a list item opens an article
 * whose HTML is rewritten before it reaches the web view. It also covers the list opened with no
 * tag and loading while offline.
 */
package com.caltato.quan.zm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.caltato.quan.zm.activity.JiqiaoListActivity;
import com.caltato.quan.zm.activity.JiqqiaoDetailActivity;
import com.caltato.quan.zm.entity.ZixunEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Sites;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {

    @Test
    public void hotCategoryOpensItsTipsListAndBackCloses() throws Exception {
        View page = App.page(App.launch(), 0);
        App.tapItem(page, R.id.recycler_main1, 1);
        Activity list = App.follow((Activity) page.getContext());
        assertTrue(list instanceof JiqiaoListActivity);
        // Hot category 1 opens a list titled for that category.
        assertEquals("撩妹套路", App.title(list, R.id.topBar));
        var tips = App.filled(list.getWindow().getDecorView(), R.id.recyclerView);
        assertEquals(6, tips.getItemCount());
        assertEquals(Sites.tipTitle("liaomei", 3, 2), ((ZixunEntity) tips.getItem(5)).getTitle());

        App.tapItem(list.getWindow().getDecorView(), R.id.recyclerView, 0);
        // peek leaves the intent pending, and only its class is checked; no article screen is
        // built here.
        assertEquals(JiqqiaoDetailActivity.class.getName(), shadowOf(list).peekNextStartedActivity().getComponent().getClassName());
        App.tapBack(list);
        assertTrue(list.isFinishing());
        // Going back sets back_enter and back_exit as the pending transition of the finishing
        // list.
        assertEquals(R.anim.back_enter, shadowOf(list).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.back_exit, shadowOf(list).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void tipsListWithoutTagListsLianai() throws Exception {
        Sites.start();
        // With no tag extra, the list falls back to "lianai", as its first title shows.
        Activity list = App.open(new Intent(RuntimeEnvironment.getApplication(), JiqiaoListActivity.class));
        var tips = App.filled(list.getWindow().getDecorView(), R.id.recyclerView);
        assertEquals(Sites.tipTitle("lianai", 1, 1), ((ZixunEntity) tips.getItem(0)).getTitle());
    }

    @Test
    public void offlineTipsListAndArticleCloseTheirLoading() throws Exception {
        App.offline(() -> {
            var app = RuntimeEnvironment.getApplication();
            App.open(new Intent(app, JiqiaoListActivity.class));
            App.open(new Intent(app, JiqqiaoDetailActivity.class).putExtra("href", "http://www.maohaohat.com/liaotian/1_1.html"));
            App.loadingClosed();
        });
    }

    @Test
    public void articleShowsItsPageContentCutBeforeTheMovieMarker() throws Exception {
        View page = App.page(App.launch(), 0);
        App.tapItem(page, R.id.recycler_main2, 0);
        Activity article = App.follow((Activity) page.getContext());
        assertEquals(Sites.tipTitle("liaotian", 1, 1), App.title(article, R.id.detailTopBar));
        String html = App.webContent(article);
        // Links become spans that keep their href but are no longer anchors, and no underline tags
        // remain.
        assertTrue(html.contains("<span href=\"/more.html\">link"));
        assertFalse(html.contains("<a ") || html.contains("<u>"));
        // Images are rewritten to full width with automatic height, and their source keeps the
        // site's address.
        assertTrue(html.contains("<img src=\"http://www.maohaohat.com/uploads/liaotian1_1-1.jpg\" width=\"100%\" height=\"auto\">"));
        assertTrue(html.contains("End of the"));
        // The text is cut at the movie marker: the sentence is kept up to "End of the", and both
        // the rest and the marker itself are gone.
        assertFalse(html.contains("article.") || html.contains(Sites.MOVIE_MARKER));
        WebView web = article.findViewById(R.id.webView);
        // The web view client claims this same-site URL by returning true, so the view does not
        // load it itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.maohaohat.com/more.html"));

        App.tapItem(page, R.id.recycler_main2, 1);
        // For the second article the full sentence and its closing tag remain, so the cut happens
        // only where the marker is found.
        assertTrue(App.webContent(App.follow((Activity) page.getContext())).contains("End of the article.</p>"));
    }
}
