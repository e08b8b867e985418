/*
 * Shows a feedback screen: the top-bar back button closes it, and the submit button shows a long
 * toast and then closes it.
 */
package com.caltato.quan.zm.activity

import android.view.View
import android.widget.Button
import android.widget.Toast
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.caltato.quan.zm.R
import com.caltato.quan.zm.base.BaseActivity

class FeedbackActivity: BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("给点意见")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }

        })
        // The toast is shown before finish(), and a toast stays on screen after the activity that
        // showed it has closed.
        findViewById<Button>(R.id.submitButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Toast.makeText(
                    this@FeedbackActivity,
                    "谢谢您的宝贵意见~",
                    Toast.LENGTH_LONG
                ).show()
                finish()
            }

        })
    }

}
