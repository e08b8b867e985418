/*
 * Binds ZixunEntity items to the item_main1_other layout, showing each entry's image, title and
 * description. It starts with no data, so items must be supplied later through the base adapter.
 */
package com.caltato.quan.zm.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caltato.quan.zm.R;
import com.caltato.quan.zm.entity.ZixunEntity;

public class Main1OtherAdapter extends BaseQuickAdapter<ZixunEntity, BaseViewHolder> {

    public Main1OtherAdapter() {
        super(R.layout.item_main1_other);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZixunEntity item) {
        ImageView view = holder.getView(R.id.iv_item);
        Glide.with(getContext()).load(item.getImg()).into(view);
        holder.setText(R.id.tv_item, item.getTitle());
        holder.setText(R.id.desc, item.getDesc());
    }
}
