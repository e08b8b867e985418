/*
 * Shows a gift screen with two grids fed by one background load: a 4-column grid of eight fixed
 * categories and a 2-column grid of up to 20 gifts scraped from one web page. initData sets up the
 * top bar, both adapters and their click handlers, then calls loadGifts, so both lateinit adapters
 * exist before the worker thread's callback fills them. The worker builds both lists off the main
 * thread and hands them to list.post. There the adapters are filled and the progress dialog is
 * closed together. Tapping a category opens LiwuListActivity with its href as the "tag" extra;
 * tapping a gift opens LiwuDetailActivity with its title and href.
 */
package com.caltato.quan.zm.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.caltato.quan.zm.R
import com.caltato.quan.zm.activity.LiwuDetailActivity
import com.caltato.quan.zm.activity.LiwuListActivity
import com.caltato.quan.zm.activity.SettingActivity
import com.caltato.quan.zm.adapter.GiftStrategyAdapter
import com.caltato.quan.zm.base.BaseFragment
import com.caltato.quan.zm.entity.ZixunEntity
import com.caltato.quan.zm.widget.decoration.GridSpacingDecoration
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.fragment_main2.*
import org.jetbrains.anko.support.v4.startActivity
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import java.io.IOException

class GiftFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_main2

    override fun initData() {

        qsTopbar.setTitle("送礼攻略")
        qsTopbar.addLeftImageButton(R.mipmap.ic_head, R.id.qmui_topbar_item_left_back).setOnClickListener { startActivity<SettingActivity>() }

        // Both grids use GiftStrategyAdapter: adapterType holds the categories and adapter holds
        // the scraped gifts.
        adapterType = GiftStrategyAdapter()
        typeList.layoutManager = GridLayoutManager(activity, 4)
        typeList.addItemDecoration(GridSpacingDecoration(4,QMUIDisplayHelper.dp2px(activity,12),QMUIDisplayHelper.dp2px(activity,12)))
        adapterType.setOnItemClickListener { _, _, posi ->
            val article = adapterType.getItem(posi)
            startActivity<LiwuListActivity>("title" to article.title,"tag" to article.href)
        }
        typeList.adapter = adapterType

        adapter = GiftStrategyAdapter()
        list.layoutManager = GridLayoutManager(activity, 2)
        list.addItemDecoration(GridSpacingDecoration(2,QMUIDisplayHelper.dp2px(activity,12),QMUIDisplayHelper.dp2px(activity,12)))
        adapter.setOnItemClickListener { _, _, posi ->
            val article = adapter.getItem(posi)
            startActivity<LiwuDetailActivity>("title" to article.title, "href" to article.href)
        }
        list.adapter = adapter


        loadGifts()
    }

    private fun loadGifts()  {
        showMessageDialog("")
        Thread(
            Runnable {
                val categories = arrayListOf<ZixunEntity>()
                // The category list needs no network access, so it still shows when the page
                // request fails.
                categories.add(ZixunEntity("男友礼物", "http://www.fulihuicui.com/wp-content/uploads/10476fm.jpg", "nanyouliwu"))
                categories.add(ZixunEntity("男生礼物", "http://www.fulihuicui.com/wp-content/uploads/15149fm.jpg", "nansheng"))
                categories.add(ZixunEntity("生日礼物", "http://www.fulihuicui.com/wp-content/uploads/10998fm.jpg", "srlw"))
                categories.add(ZixunEntity("老婆礼物", "http://www.fulihuicui.com/wp-content/uploads/13792fm.jpg", "laopo"))
                categories.add(ZixunEntity("同学礼物", "http://www.fulihuicui.com/wp-content/uploads/14246fm.jpg", "tongxue"))
                categories.add(ZixunEntity("老公礼物", "http://www.fulihuicui.com/wp-content/uploads/11385fm.jpg", "laogong"))
                categories.add(ZixunEntity("妈妈礼物", "http://www.fulihuicui.com/wp-content/uploads/11412fm.jpg", "mama"))
                categories.add(ZixunEntity("爸爸礼物", "http://www.fulihuicui.com/wp-content/uploads/13966fm.jpg", "baba"))

                val gifts = arrayListOf<ZixunEntity>()
                val url = "http://www.fulihuicui.com/category/nvyouliwu/"
                // A page that fails reads as an empty one, and the categories still show.
                val doc = try { Jsoup.connect(url).get() } catch (e: IOException) { e.printStackTrace(); Document(url) }
                // Each div.picture-box under div.site-content gives one gift, taking the image
                // straight from its src attribute with no path resolving.
                val el = doc.select("div.site-content").select("div.picture-box")
                for (e in el) {
                    val zixun = ZixunEntity()
                    zixun.img = e.select("a").select("img").attr("src")
                    zixun.title = e.select("h2").text()
                    // Unlike the chat articles, the href is used exactly as found, with no prefix
                    // added.
                    zixun.href = e.select("h2").select("a").attr("href")
                    gifts.add(zixun)
                    // show at most 20 gifts
                    if (gifts.size > 19) break
                }
                // If the view is gone, nothing is posted, so neither grid is filled and the dialog
                // stays open.
                list?.post {
                    adapterType.setList(categories)
                    adapter.setList(gifts)

                    dismissDialog()
                }
            }
        ).start()

    }

    /**
     * Declared after use but assigned at the start of initData; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapterType: GiftStrategyAdapter
    private lateinit var adapter: GiftStrategyAdapter
}
