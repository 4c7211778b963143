/*
 * Fills the page_view_item_rivercount row for each MyRiver.ResultBean, showing its HDBM, HDMC and
 * ORGNAME strings as stored, with no parsing or formatting.
 */
package com.evlenia.xunhe.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.xunhe.model.MyRiver;

public class MyRiverAdapter extends BaseQuickAdapter<MyRiver.ResultBean> {

    public MyRiverAdapter(Context context) {
        super(context, R.layout.page_view_item_rivercount, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyRiver.ResultBean model) {
        // HDBM goes to the secondary title, HDMC to the main title and ORGNAME to the
        // tv_create_time slot of the layout.
        helper.setText(R.id.tv_title2, model.getHDBM())
                .setText(R.id.tv_title, model.getHDMC())
                .setText(R.id.tv_create_time, model.getORGNAME());
    }

}
