/*
 * Blocks every link navigation in the detail WebView, so the article page stays shown.
 */
package com.caltato.quan.zm.activity

import android.webkit.WebView
import android.webkit.WebViewClient

class JiqqiaoDetailWebClient: WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return true
    }
}
