/*
 * Shows wallpaper images where each item is a plain image URL string, loaded by Glide into the
 * item's image view. Items are supplied after construction.
 */
package com.caltato.quan.zm.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caltato.quan.zm.R;

public class WallpaperAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WallpaperAdapter() {
        super(R.layout.item_bizhi);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        Glide.with(getContext()).load(item).into((ImageView) holder.getView(R.id.iv));
    }
}
