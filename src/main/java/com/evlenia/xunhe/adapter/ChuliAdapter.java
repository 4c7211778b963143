/*
 * Binds each Chuli.ResultBean into the page_view_item row layout, one record per row, filling
 * three text views from the bean's getters.
 */
package com.evlenia.xunhe.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.xunhe.model.Chuli;

public class ChuliAdapter extends BaseQuickAdapter<Chuli.ResultBean> {


    public ChuliAdapter(Context context) {
        super(context, R.layout.page_view_item, null);
    }


    @Override
    protected void convert(BaseViewHolder viewHolderHelper, Chuli.ResultBean model) {
        // The cljg result goes in the title slot and riqi in the author slot, while the clrname
        // value is shown after a fixed 处理人员: label.
        viewHolderHelper.setText(R.id.tv_title, model.getCljg())
                .setText(R.id.tv_author, model.getRiqi())
                .setText(R.id.tv_area, "处理人员:" + model.getClrname());
    }
}
