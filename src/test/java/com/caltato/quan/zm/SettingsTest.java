package com.caltato.quan.zm;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.caltato.quan.zm.activity.AboutUsActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void aboutShowsTitleAndVersion() {
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        assertEquals("关于我们", ((QMUITopBarLayout) about.findViewById(R.id.topBar)).getTopBar().getTitle().toString());
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tvAppVersion)).getText().toString());
    }
}
