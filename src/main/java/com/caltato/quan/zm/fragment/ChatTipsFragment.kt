/*
 * Builds a two-list screen: a 4-column grid of fixed hot entries from Main1Model.getHotModes() and
 * a single-column list of articles scraped from up to three web pages. setupViews wires the top
 * bar, both RecyclerViews and their click handlers, then calls loadArticles. loadArticles needs
 * otherAdapter already assigned, because its posted callback writes into it. Scraping runs on a
 * plain background thread, and the result comes back through recycler_main2.post, so the adapter
 * and the progress dialog are touched only on the main thread. Tapping a hot entry opens
 * JiqiaoListActivity with its title and its path as the "tag" extra; tapping an article opens
 * JiqqiaoDetailActivity with its title and href.
 */
package com.caltato.quan.zm.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.caltato.quan.zm.R
import com.caltato.quan.zm.activity.JiqiaoListActivity
import com.caltato.quan.zm.activity.JiqqiaoDetailActivity
import com.caltato.quan.zm.activity.SettingActivity
import com.caltato.quan.zm.adapter.Main1HotAdapter
import com.caltato.quan.zm.adapter.Main1OtherAdapter
import com.caltato.quan.zm.common.ReloadableFragment
import com.caltato.quan.zm.entity.Main1Model
import com.caltato.quan.zm.entity.ZixunEntity
import com.caltato.quan.zm.widget.decoration.GridSpacingDecoration
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.fragment_main1.*
import org.jetbrains.anko.support.v4.startActivity
import org.jsoup.Jsoup
import java.io.IOException

class ChatTipsFragment : ReloadableFragment() {


    /**
     * Assigned in setupViews before loadArticles starts, and read by the background callback, so
     * nothing may reach it before setupViews runs.
     */
    private lateinit var otherAdapter: Main1OtherAdapter
    override fun getLayoutId(): Int = R.layout.fragment_main1


    override fun onPreload() {
        // Queues a runnable that does nothing onto the top bar's message queue; no state changes.
        qsTopbar.post(EmptyRunnable)
    }

    override fun onReloadData() {

    }

    override fun setupViews() {

        qsTopbar.setTitle("聊天技巧")
        qsTopbar.addLeftImageButton(R.mipmap.ic_head, R.id.qmui_topbar_item_left_back).setOnClickListener { startActivity<SettingActivity>() }

        val hotAdapter = Main1HotAdapter(Main1Model.getHotModes())
        hotAdapter.setOnItemClickListener { _, _, posi ->
            val article = hotAdapter.getItem(posi)
            startActivity<JiqiaoListActivity>("title" to article.title, "tag" to article.path)
        }
        recycler_main1.layoutManager = GridLayoutManager(activity, 4)
        // Both spacings are 12dp converted to pixels for the current display, and the first
        // argument matches the grid's span count of 4.
        recycler_main1.addItemDecoration(GridSpacingDecoration(4,QMUIDisplayHelper.dp2px(activity,12),QMUIDisplayHelper.dp2px(activity,12)))
        recycler_main1.adapter = hotAdapter


        otherAdapter = Main1OtherAdapter()
        otherAdapter.setOnItemClickListener { _, _, posi ->
            val article = otherAdapter.getItem(posi)
            startActivity<JiqqiaoDetailActivity>("title" to article.title, "href" to article.href)
        }
        recycler_main2.layoutManager = GridLayoutManager(activity, 1)
        recycler_main2.addItemDecoration(GridSpacingDecoration(1,QMUIDisplayHelper.dp2px(activity,12),QMUIDisplayHelper.dp2px(activity,12)))
        recycler_main2.adapter = otherAdapter

        loadArticles()
    }


    private fun loadArticles() {
        // The dialog opened here is closed only in the callback posted at the end of the worker
        // thread.
        showMessageDialog("")
        Thread(Runnable {
            val articles = arrayListOf<ZixunEntity>()
            for (p in 1..3) {
                // Page 1 uses the bare section path, and pages 2 and 3 use a numbered file name,
                // so p = 2 gives the suffix _2.html.
                val url = if (p == 1) "http://www.maohaohat.com/liaotian/" else "http://www.maohaohat.com/liaotian_${p}.html"
                // A page that fails ends the list there.
                val doc = try { Jsoup.connect(url).get() } catch (e: IOException) { e.printStackTrace(); break }
                // Each li.pbox inside div.wrap becomes one entry, and a page with no matches adds
                // nothing.
                val els = doc.select("div.wrap").select("li.pbox")
                for (e in els) {
                    val zixun = ZixunEntity()
                    var img =
                        e.select("a").select("img").attr("data-original")
                    // relative image paths are resolved against the site root
                    if (!img.startsWith("http")) {
                        img = "http://www.maohaohat.com/$img"
                    }
                    zixun.img = img
                    zixun.title = e.select("div.word").select("h2").text()
                    // The "http:" prefix gives a full URL when the page holds a scheme-relative
                    // link such as //host/path.
                    zixun.href = "http:" + e.select("div.word").select("a").attr("href")
                    zixun.desc = e.select("div.des").text()
                    articles.add(zixun)
                }
            }

            // Safe call: if the fragment's view is gone when scraping ends, nothing is posted, so
            // neither the list nor the dialog is updated.
            recycler_main2?.post {
                otherAdapter.setList(articles)
                dismissDialog()
            }
        }).start()
    }

}
