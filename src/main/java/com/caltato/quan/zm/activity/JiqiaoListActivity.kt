/*
 * Lists articles scraped from a paged web category. initView sets the top bar, builds the adapter
 * and a one-column grid, then calls loadArticles with the tag from the intent. loadArticles opens
 * a dialog and fetches up to three pages on a background thread. Each list entry becomes a
 * ZixunEntity, and the finished list is posted back to the main thread, where the adapter is
 * filled and the dialog closed. Tapping an entry opens JiqqiaoDetailActivity with that entry's
 * title and href.
 */
package com.caltato.quan.zm.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.caltato.quan.zm.R
import com.caltato.quan.zm.adapter.Main1OtherAdapter
import com.caltato.quan.zm.base.BaseActivity
import com.caltato.quan.zm.entity.ZixunEntity
import com.caltato.quan.zm.widget.decoration.GridSpacingDecoration
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import org.jetbrains.anko.startActivity
import org.jsoup.Jsoup
import java.io.IOException

class JiqiaoListActivity: BaseActivity() {

    /**
     * This is assigned in initView before loadArticles is called, so the posted callback finds it
     * set.
     */
    private lateinit var otherAdapter: Main1OtherAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_jiqiao_list
    }

    private fun loadArticles(tag: String) {
        showMessageDialog("")
        Thread(object: Runnable {
            override fun run() {
                val list = ArrayList<ZixunEntity>()
                // Page 1 and later pages use different URL shapes. For the tag "abc", page 1 is
                // "/abc/" and page 3 is "/abc_3.html".
                for (i in 1..3) {
                    val url =  if (i == 1) {
                        "http://www.maohaohat.com/$tag/"
                    } else {
                        "http://www.maohaohat.com/${tag}_$i.html"
                    }
                    // This is a blocking network call, so it must stay off the main thread. A page
                    // that fails ends the list there.
                    val doc = try { Jsoup.connect(url).get() } catch (e: IOException) { e.printStackTrace(); break }
                    // Each li.pbox inside div.wrap is one article. A page with none adds nothing,
                    // and the next page is still tried.
                    val articles = doc.select("div.wrap").select("li.pbox")
                    for (article in articles) {
                        val entity = ZixunEntity()
                        var img = article.select("a").select("img").attr("data-original")
                        if (!img.startsWith("http")) img = "http://www.maohaohat.com/" + img
                        entity.img = img
                        entity.title = article.select("div.word").select("h2").text()
                        // Prefixing "http:" turns a scheme-relative href such as "//host/p.html"
                        // into a full URL.
                        entity.href = "http:" + article.select("div.word").select("a").attr("href")
                        entity.desc = article.select("div.des").text()
                        list.add(entity)
                    }
                }
                // Adapter and dialog calls have to run on the main thread, so the finished list is
                // handed over through the view's post. This thread does not touch the list after
                // that.
                findViewById<RecyclerView>(R.id.recyclerView).post(object: Runnable {
                    override fun run() {
                        otherAdapter.setList(list)
                        dismissDialog()
                    }
                })
            }
        }).start()
    }

    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle(intent.getStringExtra("title"))
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }

        })
        otherAdapter = Main1OtherAdapter()
        otherAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = otherAdapter.getItem(position)
                startActivity<JiqqiaoDetailActivity>(
                    "title" to item.title,
                    "href" to item.href
                )
            }

        })
        // A grid of one column with 12 dp spacing on both axes lays the entries out as a single
        // vertical list.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(activity, 1)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(GridSpacingDecoration(1, QMUIDisplayHelper.dp2px(activity, 12), QMUIDisplayHelper.dp2px(activity, 12)))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = otherAdapter
        // If the intent carries no tag, the "lianai" category is loaded.
        val tag = intent.getStringExtra("tag") ?: "lianai"
        loadArticles(tag)
    }

}
