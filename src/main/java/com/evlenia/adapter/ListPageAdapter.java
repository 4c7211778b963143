/*
 * BaseQuickAdapter that starts with no data and fills mainfragment_original_weiboitem rows from
 * ListItem. The first file, if there is one, is loaded with Glide as a centre-cropped thumbnail;
 * the title, time, author and area are set as text.
 */
package com.evlenia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.model.base.ListItem;

public class ListPageAdapter extends BaseQuickAdapter<ListItem> {

    public ListPageAdapter(Context context) {
        super(context, R.layout.mainfragment_original_weiboitem, null);
    }


    @Override
    protected void convert(BaseViewHolder viewHolderHelper, ListItem model) {
        // getFiles() must not be null; only the first entry is shown.
        if (model.getFiles().size() > 0) {
            ImageView mImageView = (ImageView) viewHolderHelper.getView(R.id.abs_img);
            mImageView.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(model.getFiles().get(0))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.abs_pic)
                    .error(R.drawable.abs_pic_broken)
                    .into(mImageView);
        } else {
            ImageView mImageView = (ImageView) viewHolderHelper.getView(R.id.abs_img);
            mImageView.setVisibility(View.GONE);
            // A recycled row may still have a Glide request pending. Clearing it, and then the
            // drawable, stops an earlier item's image from showing on a row with no files.
            Glide.clear(mImageView);
            mImageView.setImageDrawable(null);
        }
        viewHolderHelper.setText(R.id.tv_title, model.getTitle())
                .setText(R.id.tv_create_time, model.getTime())
                .setText(R.id.tv_author, model.getAuthor())
                .setText(R.id.tv_area, model.getArea());
    }


}
