/*
 * Shows one scraped gift article in a WebView. initView titles the top bar and calls
 * fetchDetailPage with the href extra. On a background thread, the div.single-content block is
 * extracted, link and underline tags are turned into spans, and text near a marker is trimmed.
 * fixHtmlImages then empties the result and list-button blocks and makes image sources absolute.
 * The HTML is loaded on the main thread with a client that blocks navigation.
 */
package com.caltato.quan.zm.activity

import android.util.Log
import android.view.View
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.caltato.quan.zm.R
import com.caltato.quan.zm.base.BaseActivity
import com.caltato.quan.zm.view.ProgressWebView
import org.jsoup.Jsoup
import java.io.IOException

class LiwuDetailActivity: BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_jiqiao_detail
    }

    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.detailTopBar).addLeftBackImageButton().setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }

        })
        findViewById<QMUITopBarLayout>(R.id.detailTopBar).setTitle(intent.getStringExtra("title"))
        fetchDetailPage(intent.getStringExtra("href"))
    }
    
    private fun fixHtmlImages(html: String): String {
        val doc = Jsoup.parse(html)

        // 清空多余的按钮区块文字
        for (element in doc.select("div.wplist-res")) {
            // Setting the text to an empty string replaces all of the element's children,
            // including any nested images or links, not only its words.
            element.text("")
        }
        for (element in doc.select("div.wplist-btn")) {
            element.text("")
        }
        
        val images = doc.getElementsByTag("img")
        for (image in images) {
            var src = image.attr("src")
            if (!src.startsWith("http")) src = "http://www.maohaohat.com" + src
            image.attr("src", src)
            image.attr("width", "100%").attr("height", "auto")
        }
        Log.d("VACK", doc.toString())
        return doc.toString()
    }

    private fun fetchDetailPage(href: String) {
        showMessageDialog("")
        Thread(object: Runnable {
            override fun run() {
                try {
                    val doc = Jsoup.connect(href).get()
                    var content = doc.select("div.single-content").toString()
                    // The a and u tags, opening and closing, become span, so "<a href=x>" turns
                    // into "<span href=x>" and no tappable links remain.
                    content = content.replace(Regex("<(/?)[au]\\b"), "<$1span")
                    if (content.contains("电影播放")) {
                        // Only the text up to 10 characters before the first marker occurrence is
                        // kept.
                        content = content.substring(0, content.indexOf("电影播放", 0, false) - 10)
                    }
                    content = fixHtmlImages(content)
                    findViewById<ProgressWebView>(R.id.webView).post(object: Runnable {
                        override fun run() {
                            // With a null base URL, only the absolute image sources produced above
                            // can load.
                            findViewById<ProgressWebView>(R.id.webView).loadDataWithBaseURL(null, content, "text/html", "gbk", null)
                            findViewById<ProgressWebView>(R.id.webView).webViewClient = LiwuDetailWebClient()
                            dismissDialog()
                        }
                    })
                } catch (e: IOException) {
                    e.printStackTrace()
                    // After a failure the dialog is still dismissed on the main thread, and the
                    // page is left blank.
                    runOnUiThread { dismissDialog() }
                }
            }
        }).start()
    }

}
