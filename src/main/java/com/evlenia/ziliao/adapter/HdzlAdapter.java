/*
 * Fills one row of the page_view_item_river layout with five text fields from an Hdzl result.
 */
package com.evlenia.ziliao.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.ziliao.model.Hdzl;

public class HdzlAdapter extends BaseQuickAdapter<Hdzl.ResultBean> {
    public HdzlAdapter(Context context) {
        super(context, R.layout.page_view_item_river, null);
    }
    //hdbm   河段编码
    //hdmc    河段名称
    //types    河段类型
    //hezhang   河长
    //orgid     所属部门
    @Override
    protected void convert(BaseViewHolder helper, Hdzl.ResultBean model) {
            // Mapping by view id: hdbm to tv_title, hdmc to tv_title2, types to tv_author, orgid
            // to tv_create_time and hezhang to tv_area, so layout changes must keep these ids in
            // step.
            helper.setText(R.id.tv_title,model.getHdbm()).setText(R.id.tv_title2,model.getHdmc()).setText(R.id.tv_author,model.getTypes()).setText(R.id.tv_create_time,model.getOrgid()).setText(R.id.tv_area,model.getHezhang());
    }
}
