/*
 * Blocks every link navigation in the gift detail WebView, so the article page stays shown.
 */
package com.caltato.quan.zm.activity

import android.webkit.WebView
import android.webkit.WebViewClient

class LiwuDetailWebClient: WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return true
    }
}
