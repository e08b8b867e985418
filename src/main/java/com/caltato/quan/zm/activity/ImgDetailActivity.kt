/*
 * Full-screen image viewer. start() puts the URL into the intent under the "url" key, and
 * initView() reads that same key back and has Glide load it into the image view. The top bar's
 * back button finishes the screen.
 */
package com.caltato.quan.zm.activity

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.caltato.quan.zm.R
import com.caltato.quan.zm.base.BaseActivity
import org.jetbrains.anko.startActivity

/**
 * Shows one big image, loaded from the URL that start() hands on.
 */
class ImgDetailActivity: BaseActivity() {

    companion object {
        fun start(context: Context, url: String) {
            // The key here must match the one initView() reads, or Glide gets a null URL.
            context.startActivity<ImgDetailActivity>("url" to url)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_img_detail
    }

    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }
        Glide.with(this)
                .load(intent.getStringExtra("url"))
                .into(findViewById<ImageView>(R.id.image))
    }

}
