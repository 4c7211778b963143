/*
 * Binds each RePort.ResultBean into page_view_item, showing the two person names together, the
 * cljg result and the time.
 */
package com.evlenia.xunhe.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.xunhe.model.RePort;

public class RePortAdapter extends BaseQuickAdapter<RePort.ResultBean> {
    private boolean mIsIgnoreChange = true;


    public RePortAdapter(Context context) {
        super(context, R.layout.page_view_item,null);
    }


    @Override
    protected void convert(BaseViewHolder viewHolderHelper, RePort.ResultBean model) {
        // The two names are joined with no separator, so "A" and "B" show as "AB".
        viewHolderHelper.setText(R.id.tv_title,model.getSbrname()+model.getJsrname())
                .setText(R.id.tv_create_time, model.getCljg())
                .setText(R.id.tv_author, model.getTime());
    }
}
