/*
 * Fills each list row from a Dudao.ResultBean. The row gets a thumbnail from the first attached
 * photo id, or a placeholder image when there is none, plus five text fields.
 */
package com.evlenia.dudao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.dudao.model.Dudao;

public class DudaoAdapter extends BaseQuickAdapter<Dudao.ResultBean> {

    public DudaoAdapter(Context context) {
        super(context, R.layout.page_view_item_xh, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Dudao.ResultBean model) {
        ImageView view = helper.getView(R.id.abs_img);
        // zhaopian holds comma-separated attachment ids and only the first is loaded, so "12,34"
        // requests attachid=12.
        if (model.getZhaopian() != null) {
            view.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load("http://files.example:8089/static/action/Down?attachid=" + model.getZhaopian().split(",")[0])
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.abs_pic)
                    .error(R.drawable.abs_pic_broken)
                    .into(view);
        }else {
            // Rows are recycled, so any pending load is cancelled first; otherwise an earlier
            // row's image could still land in this view.
            Glide.clear(view);
            view.setImageResource(R.drawable.abs_pic);
        }
        // tv_title gets the combined labels from getQ, not a stored field.
        helper.setText(R.id.tv_title2, model.getHdmc())
                .setText(R.id.tv_title, model.getQ())
                .setText(R.id.tv_create_time, model.getStatus())
                .setText(R.id.tv_author, model.getCreatedatetime())
                .setText(R.id.tv_area, model.getUsername());
    }
}
