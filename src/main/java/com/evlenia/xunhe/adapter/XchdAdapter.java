/*
 * Does the same row binding as Xchd2Adapter for Xchd.ResultBean. Here getZhaopian already yields
 * full image URLs parsed from HTML links, and the title is the joined problem labels.
 */
package com.evlenia.xunhe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.xunhe.model.Xchd;

public class XchdAdapter extends BaseQuickAdapter<Xchd.ResultBean> {

    public XchdAdapter(Context context) {
        super(context, R.layout.page_view_item_xh, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, Xchd.ResultBean model) {
        ImageView view = helper.getView(R.id.abs_img);
        // getZhaopian returns a new list on each call, and that list is empty when zhaopian is
        // null, so such rows hide the image.
        if (model.getZhaopian().size() > 0) {
            view.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(model.getZhaopian().get(0))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.abs_pic)
                    .error(R.drawable.abs_pic_broken)
                    .into(view);
        } else {
            view.setVisibility(View.GONE);
            // Clearing Glide's request keeps a recycled view from showing a previous row's
            // picture.
            Glide.clear(view);
            view.setImageDrawable(null);
        }
        // tv_title shows getTitle's problem summary, or 没有问题 when nothing is flagged and yinpin is
        // blank.
        helper.setText(R.id.tv_title2, model.getHdmc())
                .setText(R.id.tv_title, model.getTitle())
                .setText(R.id.tv_create_time, model.getRiqi())
                .setText(R.id.tv_author, model.getWtclqk())
                .setText(R.id.tv_area, model.getJiluren());
    }
}
