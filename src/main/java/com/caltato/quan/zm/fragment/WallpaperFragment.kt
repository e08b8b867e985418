/*
 * Scrapes thumbnails for one tag from up to five listing pages, shows them in a 3-column grid, and
 * opens a larger image on tap. loadTagImages runs on a background thread and fills two parallel
 * lists, one raw URL and one trimmed URL per scraped item, so the same index means the same
 * picture in both. The grid adapter gets the raw list, while the click handler looks up the
 * trimmed list by position and passes it to ImgDetailActivity.start. setupViews creates the
 * adapter before starting the load, because the posted callback writes into it.
 */
package com.caltato.quan.zm.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.caltato.quan.zm.R
import com.caltato.quan.zm.activity.ImgDetailActivity
import com.caltato.quan.zm.activity.SettingActivity
import com.caltato.quan.zm.adapter.WallpaperAdapter
import com.caltato.quan.zm.common.ReloadableFragment
import com.caltato.quan.zm.widget.decoration.GridSpacingDecoration
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.fragment_bizhi.*
import org.jetbrains.anko.support.v4.startActivity
import org.jsoup.Jsoup
import java.io.IOException

class WallpaperFragment : ReloadableFragment() {

    private lateinit var adapter: WallpaperAdapter
    /**
     * Only ever appended to, in step with imageUrls, one element each per scraped item.
     */
    private val rawUrls = arrayListOf<String>()
    private val imageUrls = arrayListOf<String>()


    override fun getLayoutId(): Int = R.layout.fragment_bizhi

    private fun loadTagImages(tag: String) {
        showMessageDialog("")
        Thread(Runnable {
            // One try covers all five pages: any IOException stops the whole load, no images are
            // shown, and only the dialog is closed.
            try {
                for (p in 1..5) {
                    val url = StringBuilder("https://www.bizhizu.cn/shouji/tag-")
                        .append(tag)
                        .append("/")
                    if (p != 1) {
                        // For p = 3 the path ends in tag-<tag>/3.html, while page 1 keeps the bare
                        // tag path.
                        url.append(p).append(".html")
                    }
                    val doc = Jsoup.connect(url.toString()).get()
                    val es = doc.select("div.module-section").select("li")
                    for (e in es) {
                        val raw = e.select("a").select("img").attr("src")
                        rawUrls.add(raw)
                        // cut the URL right after its ".jpg" extension, when it has one
                        val big = if (raw.contains(".jpg")) raw.substring(0, raw.indexOf(".jpg") + 4) else raw
                        imageUrls.add(big)
                    }
                }

                list?.post {
                    adapter.setList(rawUrls)
                    dismissDialog()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                list?.post { dismissDialog() }
            }
        }).start()

    }

    override fun onReloadData() {

    }

    override fun onPreload() {

    }

    override fun setupViews() {
        super.setupViews()
        qsTopbar.setTitle("美图欣赏")
        qsTopbar.addLeftImageButton(R.mipmap.ic_head, R.id.qmui_topbar_item_left_back).setOnClickListener { startActivity<SettingActivity>() }

        adapter = WallpaperAdapter()
        list.layoutManager = GridLayoutManager(activity, 3)
        list.addItemDecoration(
            GridSpacingDecoration(
                3,
                QMUIDisplayHelper.dp2px(activity, 14),
                QMUIDisplayHelper.dp2px(activity, 14)
            )
        )
        adapter.setOnItemClickListener { _, _, position ->
            ImgDetailActivity.start(requireContext(), imageUrls[position])
        }
        list.adapter = adapter

        // Loading starts as soon as the views are set up, always with this one fixed tag.
        loadTagImages("意境")
    }

}
