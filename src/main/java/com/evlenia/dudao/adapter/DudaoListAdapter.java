/*
 * Binds each MultipleItem to a list row: the cljg text, the prefixed ducharen and dudaoren names
 * joined together, the jieshouren name and the creation time.
 */
package com.evlenia.dudao.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.dudao.model.MultipleItem;

public class DudaoListAdapter extends BaseQuickAdapter<MultipleItem> {

    public DudaoListAdapter(Context context) {
        super(context, R.layout.page_view_item_duban, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem model) {
        ImageView view = helper.getView(R.id.abs_img);
        // The name getters return "" when unset, so a missing name drops out of the joined author
        // text instead of printing null.
        helper.setText(R.id.tv_title, model.getCljg())
                .setText(R.id.tv_author, model.getDucharenname() + model.getDudaorenname())
                .setText(R.id.tv_create_time, model.getJieshourenname())
                .setText(R.id.tv_area, model.getCreatedatetime());
    }
}
