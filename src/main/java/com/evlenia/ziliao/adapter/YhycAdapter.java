/*
 * Renders one file row: title and creation time as text, plus a thumbnail that is loaded through
 * Glide for image types, replaced by a document icon for other types, and hidden when the row has
 * no file path.
 */
package com.evlenia.ziliao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.base.utils.PicUtil;
import com.evlenia.ziliao.model.Yhyc;

public class YhycAdapter extends BaseQuickAdapter<Yhyc.ResultBean> {

    public YhycAdapter(Context context) {
        super(context, R.layout.page_view_item_yhyc, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Yhyc.ResultBean model) {
        ImageView imageview=helper.getView(R.id.abs_img);
        // An empty path hides the image; getFilepath must not return null, since length() is
        // called on it.
        if (model.getFilepath().length() > 0) {
            imageview.setVisibility(View.VISIBLE);
            // Dots are stripped before the type check, so a type of .jpg is passed as jpg.
            if (PicUtil.isImage(model.getFiletype().replace(".",""))) {
                // Shows a tenth-size thumbnail first, then the center-cropped full image, cached
                // on disk, with placeholder and error icons.
                Glide.with(this.mContext)  .load(model.getFilepath())
                        .centerCrop().thumbnail(0.1f)  .diskCacheStrategy(DiskCacheStrategy.ALL)   // cache
                        .placeholder(R.drawable.abs_pic)
                        .error(R.drawable.abs_pic_broken)
                        .into(imageview);

            } else{  Glide.clear(imageview); imageview.setImageResource(R.drawable.ico_word); }
        } else {
            imageview.setVisibility(View.GONE);
            // Clearing cancels any Glide load still pending for this recycled view, so it cannot
            // later fill the hidden view; the drawable is then emptied.
            Glide.clear(imageview);
            imageview.setImageDrawable(null);
        }
        helper.setText(R.id.tv_title, model.getFiletile()).setText(R.id.tv_create_time, model.getCreatetime2());
       }
}
