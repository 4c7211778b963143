/*
 * Renders each photo row: loads the row's file path into iv_photo through Glide, center-cropped
 * and fully disk-cached, with placeholder and error icons, and routes taps on the v_selected child
 * to the adapter's item-child click listener.
 */
package com.evlenia.ziliao.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.ziliao.model.GongGaoPan;

public class GongGaoPanHdzlAdapter extends BaseQuickAdapter<GongGaoPan.ResultBean> {
    public GongGaoPanHdzlAdapter(Context context) {
        super(context, R.layout.item_photo_gsp, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GongGaoPan.ResultBean model) {
        ImageView imageView = helper.getView(R.id.iv_photo);
        Glide.with(this.mContext)
                .load(model.getFilepath())
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_photo_black_48dp)
                .error(R.drawable.ic_broken_image_black_48dp)
                .into(imageView);
        // A new listener is made on each bind; it hands the tap to the listener set with
        // setOnRecyclerViewItemChildClickListener, which ZhaopianFragment filters on v_selected.
        BaseQuickAdapter.OnItemChildClickListener  iClick=new  BaseQuickAdapter.OnItemChildClickListener();
        helper.setOnClickListener(R.id.v_selected,iClick);
    }
}
