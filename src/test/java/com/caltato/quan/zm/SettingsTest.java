/*
 * Tests the settings path. The head icon of every page starts SettingActivity, and its About and
 * Feedback rows open screens with the expected titles and content and working back buttons.
 */
package com.caltato.quan.zm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltato.quan.zm.activity.AboutUsActivity;
import com.caltato.quan.zm.activity.FeedbackActivity;
import com.caltato.quan.zm.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void headIconOfEachPageOpensSettings() throws Exception {
        Activity main = App.launch();
        for (int i = 0; i < 3; i++) {
            // The head icon is found by the top bar's left back button id, searched within the
            // page's own view.
            App.page(main, i).findViewById(R.id.qmui_topbar_item_left_back).performClick();
            // Each round checks only the class of the started screen; no screen is built here.
            assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Searched from the activity, this finds the first page's icon. Only now is a settings
        // screen built and followed.
        main.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        Activity settings = App.follow(main);
        assertEquals("设置", App.title(settings, R.id.topBar));
        App.tapBack(settings);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTitleLogoAndVersion() throws Exception {
        Activity about = open(R.id.aboutUs);
        assertTrue(about instanceof AboutUsActivity);
        assertEquals("关于我们", App.title(about, R.id.topBar));
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tvAppVersion)).getText().toString());
        App.waitFor(() -> ((ImageView) about.findViewById(R.id.logo)).getDrawable() != null);
        App.tapBack(about);
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackSubmitThanksAndCloses() throws Exception {
        Activity feedback = open(R.id.feedback);
        assertTrue(feedback instanceof FeedbackActivity);
        assertEquals("给点意见", App.title(feedback, R.id.topBar));
        // A second FeedbackActivity is built from the same intent, so its back button can be
        // checked while the first stays open for the submit check.
        Activity again = App.open(feedback.getIntent());
        App.tapBack(again);
        assertTrue(again.isFinishing());
        // Submitting with nothing typed still shows the thank-you toast and finishes the screen.
        feedback.findViewById(R.id.submitButton).performClick();
        assertEquals("谢谢您的宝贵意见~", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    /** Opens a row of the settings that the chat page's head icon opens. */
    private static Activity open(int row) throws Exception {
        Activity main = App.launch();
        main.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        Activity settings = App.follow(main);
        settings.findViewById(row).performClick();
        return App.follow(settings);
    }
}
