/*
 * Shows Main1Model entries as a rounded, center-cropped icon with a title. The data list is passed
 * in at construction instead of being set later.
 */
package com.caltato.quan.zm.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caltato.quan.zm.R;
import com.caltato.quan.zm.entity.Main1Model;

import java.util.List;

public class Main1HotAdapter extends BaseQuickAdapter<Main1Model, BaseViewHolder> {

    public Main1HotAdapter(List<Main1Model> data) {
        super(R.layout.item_main1_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Main1Model item) {
        ImageView view = holder.getView(R.id.iv_item);
        // CenterCrop runs before RoundedCorners(20), so the corners are rounded on the cropped
        // image and stay visible at the view's edges.
        Glide.with(getContext()).load(item.getIcon()).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(20))).into(view);
        holder.setText(R.id.title, item.getTitle());
    }
}
