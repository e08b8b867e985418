/*
 * Lists gift articles scraped from one category page in a three-column grid. initView sets the top
 * bar and adapter, then calls loadArticles with the intent's tag. loadArticles opens a dialog,
 * downloads the page on a background thread, and maps each picture box to a ZixunEntity. For some
 * tags it stops early, then posts the list to the main thread to fill the adapter and close the
 * dialog. Tapping an item opens LiwuDetailActivity with its title and href.
 */
package com.caltato.quan.zm.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.caltato.quan.zm.R
import com.caltato.quan.zm.adapter.GiftStrategyAdapter
import com.caltato.quan.zm.base.BaseActivity
import com.caltato.quan.zm.entity.ZixunEntity
import com.caltato.quan.zm.widget.decoration.GridSpacingDecoration
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import org.jetbrains.anko.startActivity
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import java.io.IOException

class LiwuListActivity: BaseActivity() {

    /**
     * This is assigned in initView before loadArticles starts, so the posted callback finds it
     * set.
     */
    private lateinit var giftAdapter: GiftStrategyAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_jiqiao_list
    }

    private fun loadArticles(tag: String) {
        showMessageDialog("")
        Thread(object: Runnable {
            override fun run() {
                val list = ArrayList<ZixunEntity>()
                val url = "http://www.fulihuicui.com/category/$tag/"
                // A page that fails reads as an empty one.
                val doc = try { Jsoup.connect(url).get() } catch (e: IOException) { e.printStackTrace(); Document(url) }
                // Each div.picture-box inside div.site-content is one gift. An empty fallback
                // document matches nothing, so the adapter gets an empty list and the dialog still
                // closes.
                val articles = doc.select("div.site-content").select("div.picture-box")
                for (article in articles) {
                    val entity = ZixunEntity()
                    // The image src and link href are stored as they appear in the page, with no
                    // prefix added.
                    entity.img = article.select("a").select("img").attr("src")
                    entity.title = article.select("h2").text()
                    entity.href = article.select("h2").select("a").attr("href")
                    list.add(entity)
                    // The check runs after each add, so "srlw" stops at 8 items and "nanyouliwu"
                    // at 11. Any other tag keeps every matched box.
                    if ((tag == "srlw" && list.size > 7) || (tag == "nanyouliwu" && list.size > 10)) break
                }
                // setList and dismissDialog must run on the main thread, so the finished list is
                // handed over through the RecyclerView's post.
                findViewById<RecyclerView>(R.id.recyclerView).post(object: Runnable {
                    override fun run() {
                        giftAdapter.setList(list)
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
        giftAdapter = GiftStrategyAdapter()
        giftAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = giftAdapter.getItem(position)
                startActivity<LiwuDetailActivity>(
                    "title" to item.title,
                    "href" to item.href
                )
            }

        })
        // Three columns with 12 dp spacing on both axes; the span count passed to the decoration
        // matches the layout manager's.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(activity, 3)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(GridSpacingDecoration(3, QMUIDisplayHelper.dp2px(activity, 12), QMUIDisplayHelper.dp2px(activity, 12)))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = giftAdapter
        // A missing tag extra falls back to "lianai".
        val tag = intent.getStringExtra("tag") ?: "lianai"
        loadArticles(tag)
    }

}
