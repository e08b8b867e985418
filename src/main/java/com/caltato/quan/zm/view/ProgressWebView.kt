/*
 * A WebView that adds a horizontal ProgressBar as its own child and drives it from the progress
 * callback of the WebChromeClient it installs on itself.
 */
package com.caltato.quan.zm.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

/**
 * The WebView of the detail screens, with a thin progress bar along its top while a page loads.
 */
class ProgressWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)

    init {
        // The height is 3 dp converted to pixels and truncated: at density 2.75, 8.25 becomes 8.
        addView(progressBar, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (3 * resources.displayMetrics.density).toInt()))
        // Setting another WebChromeClient on this view replaces this one, and the bar then stops
        // updating.
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.progress = newProgress
                // The bar hides only at exactly 100 and shows again for any lower value, so a new
                // load brings it back.
                progressBar.visibility = if (newProgress == 100) GONE else VISIBLE
            }
        }
    }
}
