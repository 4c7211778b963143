/*
 * BGARecyclerViewAdapter that fills page_view_item rows from ListItem. A row shows the first
 * file's image through Glide when the item has files, or hides the image otherwise, then sets the
 * title, time, author and area text.
 */
package com.evlenia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evlenia.R;
import com.evlenia.model.base.ListItem;

public class PageViewAdapter extends BGARecyclerViewAdapter<ListItem> {


    public PageViewAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.page_view_item);

    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {

    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, ListItem model) {
        // getFiles() must not be null; only the first file is loaded, centre-cropped, with
        // placeholder and error drawables.
        if (model.getFiles().size() > 0) {
            ImageView mImageView = viewHolderHelper.getImageView(R.id.abs_img);
            mImageView.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(model.getFiles().get(0))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.abs_pic)
                    .error(R.drawable.abs_pic_broken)
                    .into(mImageView);
        } else {
            ImageView mImageView = viewHolderHelper.getImageView(R.id.abs_img);
            mImageView.setVisibility(View.GONE);
            // Cancels any Glide request left on the recycled view and clears its drawable, so an
            // image from an earlier row cannot appear here.
            Glide.clear(mImageView);
            mImageView.setImageDrawable(null);
        }
        viewHolderHelper.setText(R.id.tv_title, model.getTitle())
                .setText(R.id.tv_create_time, model.getTime())
                .setText(R.id.tv_author, model.getAuthor())
                .setText(R.id.tv_area, model.getArea());
    }

 /**
  * Always true, because nothing shown assigns it.
  */
 private boolean mIsIgnoreChange = true;



    public boolean isIgnoreChange() {
        return mIsIgnoreChange;
    }



}
