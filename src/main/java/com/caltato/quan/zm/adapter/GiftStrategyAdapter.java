/*
 * Binds each ZixunEntity to the item_liwu_gonglue layout: Glide loads the image URL into the
 * item's image view, and the title goes into the text view. Items are supplied after construction.
 */
package com.caltato.quan.zm.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caltato.quan.zm.R;
import com.caltato.quan.zm.entity.ZixunEntity;

public class GiftStrategyAdapter extends BaseQuickAdapter<ZixunEntity, BaseViewHolder> {

    public GiftStrategyAdapter() {
        super(R.layout.item_liwu_gonglue);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZixunEntity item) {
        ImageView view = holder.getView(R.id.iv_item);
        Glide.with(getContext()).load(item.getImg()).into(view);
        holder.setText(R.id.tv_item, item.getTitle());
    }
}
