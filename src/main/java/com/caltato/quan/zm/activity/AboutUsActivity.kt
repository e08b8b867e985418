/*
 * Shows a static about screen: a titled top bar whose back button calls onBackPressed, the
 * launcher icon drawn through Glide with rounded corners, and a fixed version label.
 */
package com.caltato.quan.zm.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.caltato.quan.zm.R
import com.caltato.quan.zm.base.BaseActivity

class AboutUsActivity: BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("关于我们")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }

        })
        // RoundedCorners(15) is a corner radius in pixels, applied to the bitmap before it is set
        // on the logo view.
        Glide.with(this)
                .load(R.mipmap.ic_launcher)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(15)))
                .into(findViewById<ImageView>(R.id.logo))
        // This literal text is what the SetTextI18n suppression on initView covers.
        findViewById<TextView>(R.id.tvAppVersion).text = "V1.0"
    }

}
