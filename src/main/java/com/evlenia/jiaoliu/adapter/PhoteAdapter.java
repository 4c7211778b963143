/*
 * Shows one picture per cell by loading its URL with Glide into iv_photo, center-cropped.
 * DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk for reuse. A photo
 * placeholder shows while loading and a broken-image icon if the load fails.
 */
package com.evlenia.jiaoliu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;

public class PhoteAdapter extends BaseQuickAdapter<String> {


    Context context;

    public PhoteAdapter(Context context) {
        super(context, R.layout.item_photo_jiaoliu, null);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_photo);

        Glide.with(mContext)
                .load(item)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_photo_black_48dp)
                .error(R.drawable.ic_broken_image_black_48dp)
                .into(imageView);
    }
}
