/*
 * Test helpers that drive the app under Robolectric the way a user would. launch() starts the
 * sites and builds the launcher activity, open() and follow() build whatever screen an intent or a
 * started activity names, and the tap and list helpers act on views. Everything runs on the main
 * looper, which each helper idles itself. waitFor() is the only helper that also sleeps, so loads
 * done on other threads can post back before a check. Calls follow a user's path: launch, page,
 * then filled or tapItem, then follow.
 */
package com.caltato.quan.zm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caltato.quan.zm.adapter.ViewPagerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.Sites;

/** Drives the app as a user does: from its launcher activity, by taps, waiting for the loads. */
final class App {

    private App() {
    }

    /**
     * Sites.start() comes first, so the app's first loads find the sites answering. The intent is
     * the one the package manager gives as the launcher, so this opens whichever activity that is.
     */
    static Activity launch() throws Exception {
        Sites.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return open(launcher);
    }

    /** Opens the screen that the intent names, as Android does when it is started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // Only the component's class name is used to pick the class. The intent itself is still
        // handed to the activity, so its extras reach getIntent(). setup() takes the activity
        // through create, start and resume before it is returned.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that the activity started last. */
    static <T extends Activity> T follow(Activity from) throws Exception {
        // getNextStartedActivity() removes the intent it returns, so each started screen can be
        // followed only once. With none pending it gives null, and open() fails on it.
        return open(shadowOf(from).getNextStartedActivity());
    }

    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at (1,1) of the view make a click for views that handle touches. The
        // looper is then idled, so posted work such as a page change runs before the caller
        // checks.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps tab i of the launcher's tab bar and returns that page's view. */
    static View page(Activity main, int i) throws InterruptedException {
        // The tab bar's first child is taken as the container holding one view per tab, so its
        // child i is tab i.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        tap(tabs.getChildAt(i));
        ViewPager pager = main.findViewById(R.id.pager);
        // Waits both for the pager to switch and for the fragment's view to exist, since a page
        // not yet made has no view.
        waitFor(() -> pager.getCurrentItem() == i && ((ViewPagerAdapter) pager.getAdapter()).getItem(i).getView() != null);
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Waits until the list holds items, and returns its adapter. */
    static BaseQuickAdapter<?, ?> filled(View root, int listId) throws InterruptedException {
        RecyclerView list = root.findViewById(listId);
        // An empty list counts as not filled, so a list whose load gives nothing never passes, and
        // the wait times out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** Taps item pos of the list, as laid out on screen. */
    static void tapItem(View root, int listId, int pos) throws InterruptedException {
        RecyclerView list = root.findViewById(listId);
        filled(root, listId);
        // A RecyclerView binds no view holders until it is measured and laid out. The fixed 1080
        // by 1920 size gives it one, so only positions that fit on that screen have a holder; a
        // later position gives null here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** Taps the button at the left of the screen's top bar. */
    static void tapBack(Activity screen) {
        // findViewById returns the first such button in the view tree, so on a screen with more
        // than one top bar this taps the first one.
        screen.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the top bar's id because screens use different ids, such as topBar and detailTopBar.
     */
    static String title(Activity screen, int topBarId) {
        return ((QMUITopBarLayout) screen.findViewById(topBarId)).getTopBar().getTitle().toString();
    }

    /** Waits for the screen's web view to load, and returns the HTML that it was given. */
    static String webContent(Activity screen) throws InterruptedException {
        // Only content loaded through loadDataWithBaseURL counts. A page loaded by URL alone
        // leaves this null, and the wait times out.
        var web = shadowOf((WebView) screen.findViewById(R.id.webView));
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL().data;
    }

    /** Waits until every loading dialog shown so far has closed. */
    static void loadingClosed() throws InterruptedException {
        // Holds once no dialog shown so far in the test is still showing, including dialogs from
        // earlier screens.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /**
     * Lets offline() take a lambda that throws checked exceptions, which Runnable would not allow.
     */
    interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps while every site answers 404, as when they can't be had. */
    static void offline(Steps steps) throws Exception {
        Sites.start();
        // Set after start(), so the sites are running but answer 404. The finally block resets the
        // flag even when a step fails, so later tests see the sites online.
        Sites.offline = true;
        try {
            steps.run();
        } finally {
            Sites.offline = false;
        }
    }

    /** Runs the main looper until done() holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms make the ten seconds. Each round idles the looper before checking
        // again, so work posted from loading threads gets run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle and check after the loop, so a result that arrived during the final sleep
        // still counts.
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
