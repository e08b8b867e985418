/*
 * Launcher screen that pairs a ViewPager of three pages with a tab bar. The adapter gets the pages
 * in a fixed order, and the tab titles are added in that same order, so tab i selects page i.
 */
package com.caltato.quan.zm.activity

import androidx.viewpager.widget.ViewPager
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.caltato.quan.zm.R
import com.caltato.quan.zm.adapter.ViewPagerAdapter
import com.caltato.quan.zm.base.BaseActivity
import com.caltato.quan.zm.base.BaseFragment
import com.caltato.quan.zm.fragment.ChatTipsFragment
import com.caltato.quan.zm.fragment.GiftFragment
import com.caltato.quan.zm.fragment.WallpaperFragment

/**
 * The launcher screen: the three pages in a ViewPager, with a tab bar under it to switch them.
 */
class MainActivity: BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        val pager = findViewById<ViewPager>(R.id.pager)
        // every page keeps its view, which its loading thread posts to when it is done
        pager.offscreenPageLimit = 2
        // The fragments are made once here, and their order in this list decides which page each
        // tab index shows.
        pager.adapter = ViewPagerAdapter(supportFragmentManager, arrayListOf<BaseFragment>(ChatTipsFragment(), GiftFragment(), WallpaperFragment()))
        val tabs = findViewById<QMUITabSegment>(R.id.tabs)
        // These titles pair with the fragments by index, so reordering one list means reordering
        // the other.
        for (title in arrayOf("聊天技巧", "送礼攻略", "美图欣赏")) {
            tabs.addTab(tabs.tabBuilder().setText(title).build(this))
        }
        // Passing false keeps the tabs added above instead of taking titles from the adapter.
        tabs.setupWithViewPager(pager, false)
    }

}
