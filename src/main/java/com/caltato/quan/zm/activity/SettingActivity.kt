/*
 * Settings screen with a fixed title and a back button that finishes it. It also has two rows that
 * each start another screen, with no extras and no state of its own.
 */
package com.caltato.quan.zm.activity

import android.view.View
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.caltato.quan.zm.R
import com.caltato.quan.zm.base.BaseActivity
import org.jetbrains.anko.startActivity

/**
 * Opened from the head icon of each page's top bar; leads to About and Feedback.
 */
class SettingActivity: BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("设置")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }
        // With no pairs given, the intent carries no extras.
        findViewById<View>(R.id.aboutUs).setOnClickListener { startActivity<AboutUsActivity>() }
        findViewById<View>(R.id.feedback).setOnClickListener { startActivity<FeedbackActivity>() }
    }

}
