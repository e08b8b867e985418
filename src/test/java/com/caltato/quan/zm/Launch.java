/*
 * A test run used as a console dump. It launches the app, walks the three tabs in order, and
 * prints each page's top bar title followed by the title of every item in each of its lists.
 */
package com.caltato.quan.zm;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (mvn -q test -Dtest=Launch): starts the app from its launcher activity with
 * the stand-in sites serving, selects each tab, and prints what each page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * List ids for each tab, indexed like the tabs. A page's lists print in this order, with a
     * blank line after each.
     */
    private static final int[][] PAGE_LISTS = {
            {R.id.recycler_main1, R.id.recycler_main2}, {R.id.typeList, R.id.list}, {R.id.list}};

    @Test
    public void run() throws Exception {
        Activity main = App.launch();
        for (int i = 0; i < PAGE_LISTS.length; i++) {
            View page = App.page(main, i);
            // Each page is expected to have its own top bar under the id qsTopbar.
            System.out.println("== " + ((QMUITopBarLayout) page.findViewById(R.id.qsTopbar)).getTopBar().getTitle());
            for (int list : PAGE_LISTS[i]) {
                BaseQuickAdapter<?, ?> adapter = App.filled(page, list);
                for (Object item : adapter.getData()) {
                    System.out.println("  " + describe(item));
                }
                System.out.println();
            }
        }
    }

    /**
     * Items of neither entity type, such as the wallpaper page's URL strings, print through
     * String.valueOf.
     */
    private static String describe(Object item) {
        if (item instanceof com.caltato.quan.zm.entity.ZixunEntity) {
            return ((com.caltato.quan.zm.entity.ZixunEntity) item).getTitle();
        }
        if (item instanceof com.caltato.quan.zm.entity.Main1Model) {
            return ((com.caltato.quan.zm.entity.Main1Model) item).getTitle();
        }
        return String.valueOf(item);
    }
}
