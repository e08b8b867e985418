/*
 * Tests the wallpaper tab: fifteen thumbnail URLs in a three-column grid. Tapping one opens
 * ImgDetailActivity with a full image URL in its "url" extra.
 */
package com.caltato.quan.zm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.caltato.quan.zm.activity.ImgDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    @Test
    public void thumbnailOpensItsBigImage() throws Exception {
        View page = App.page(App.launch(), 2);
        var thumbnails = App.filled(page, R.id.list);
        assertEquals(15, thumbnails.getItemCount());
        // The items are plain URL strings, and a thumbnail carries the !m suffix.
        assertEquals("https://www.bizhizu.cn/uploads/53.jpg!m", thumbnails.getItem(14));
        assertEquals(3, StartTest.spans(page, R.id.list));
        App.loadingClosed();

        App.tapItem(page, R.id.list, 4);
        Activity big = App.follow((Activity) page.getContext());
        assertTrue(big instanceof ImgDetailActivity);
        // The URL handed on has no !m suffix, and its extension varies by item, as position 5
        // gives a png.
        assertEquals("https://www.bizhizu.cn/uploads/22.jpg", big.getIntent().getStringExtra("url"));
        App.tapBack(big);
        assertTrue(big.isFinishing());
        App.tapItem(page, R.id.list, 5);
        assertEquals("https://www.bizhizu.cn/uploads/23.png", App.follow((Activity) page.getContext()).getIntent().getStringExtra("url"));
    }
}
