/*
 * Tests how BaseActivity turns ad-close events on EventBus into its hooks. A dialog close runs
 * onAdDialogClosed() once, and a plain close runs onAdClosed() only while pendingAdClose is set.
 */
package com.caltato.quan.zm.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.caltato.quan.zm.ad.AdCloseEvent;
import com.caltato.quan.zm.ad.AdDialogCloseEvent;
import com.caltato.quan.zm.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogAdTest {

    /** A screen that shows the dialog ad and counts what BaseActivity runs when ads close. */
    public static class AdScreen extends BaseActivity {
        /**
         * Counts calls of each hook, so the tests can tell a single call from repeated ones.
         */
        int adClosed;
        int adDialogClosed;

        @Override
        protected int getLayoutId() {
            // Any existing layout will do; the screen only needs to be a BaseActivity.
            return R.layout.activity_feedback;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void onAdClosed() {
            adClosed++;
        }

        @Override
        protected void onAdDialogClosed() {
            adDialogClosed++;
        }
    }

    @Test
    public void closingTheDialogAdRunsOnAdDialogClosedOnce() {
        AdScreen screen = Robolectric.setupActivity(AdScreen.class);
        // Shows the dialog through BaseActivity, which puts it up on this screen.
        screen.showDialogAd();
        AlertDialog ad = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Closing the dialog posts one AdDialogCloseEvent. The manual post below must then run no
        // further hook, so the count stays 1.
        ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().post(new AdDialogCloseEvent());
        assertEquals(1, screen.adDialogClosed);
    }

    @Test
    public void adCloseRunsOnAdClosedOnlyWhilePending() {
        AdScreen screen = Robolectric.setupActivity(AdScreen.class);
        // With pendingAdClose unset, the event is ignored.
        EventBus.getDefault().post(new AdCloseEvent());
        assertEquals(0, screen.adClosed);
        // Set directly. The two posts below still give a single call, so handling one close clears
        // pending.
        screen.pendingAdClose = true;
        EventBus.getDefault().post(new AdCloseEvent());
        EventBus.getDefault().post(new AdCloseEvent());
        assertEquals(1, screen.adClosed);
    }
}
