/*
 * Binds each Gonggao.ResultBean to a page_view_item_gonggao row that shows an image, the title,
 * date, publisher and org. If the row has at least one attachment link, Glide loads the first link
 * when the attachment text mentions jpg or png, and a word icon is shown otherwise. With no links,
 * a default drawable is shown. New rows get a red title and all others a black one.
 */
package com.evlenia.gg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.gg.model.Gonggao;

public class GonggaoAdapter extends BaseQuickAdapter<Gonggao.ResultBean> {

    public GonggaoAdapter(Context context) {
        super(context, R.layout.page_view_item_gonggao, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Gonggao.ResultBean model) {
        ImageView imageView = helper.getView(R.id.abs_img);
        // getZhaopian rebuilds the list from the attachment HTML on every call, so a row that has
        // links parses that HTML twice.
        if (model.getZhaopian().size() > 0) {
            imageView.setVisibility(View.VISIBLE);
            if (model.isPic()) {
                Glide.with(mContext)
                        .load(model.getZhaopian().get(0))
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.abs_pic)
                        .error(R.drawable.abs_pic_broken)
                        .into(imageView);
            } else {
                imageView.setImageResource(R.drawable.ico_word);
            }
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.de);
        }
        TextView textView = helper.getView(R.id.tv_title);
        textView.setText(model.getBiaoti());
        helper
                .setText(R.id.tv_create_time, model.getRiqi())
                .setText(R.id.tv_author, model.getFaburen())
                .setText(R.id.tv_area, model.getOrgid());
        // Both branches set the color because a recycled row view would otherwise keep the
        // previous row's color.
        if (model.isIsnew()) {
            textView.setTextColor(Color.parseColor("#FF0000"));
        } else {
            textView.setTextColor(Color.parseColor("#000000"));
        }
    }
}
