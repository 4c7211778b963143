/*
 * Fills one outfall row by writing six text fields of an Outfall result into their views on the
 * same holder.
 */
package com.evlenia.ziliao.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.ziliao.model.Outfall;

public class OutfallAdapter extends BaseQuickAdapter<Outfall.ResultBean> {
    public OutfallAdapter(Context context) {
        super(context, R.layout.page_view_item_river_peiwukou, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Outfall.ResultBean model) {
            // Each getter feeds one view: name, location, pollution_type, water_name and out_mode
            // go to their matching labels, and into_mode is written to tv_lianxibumen.
            helper.setText(R.id.tv_paiwukou,model.getName()).setText(R.id.tv_paiwukouweizhi,model.getLocation()).setText(R.id.zhuyaowuranyuan,model.getPollution_type()).
                setText(R.id.paiwukoushuiti,model.getWater_name()).setText(R.id.paifangfangshi,model.getOut_mode()).setText(R.id.tv_lianxibumen,model.getInto_mode());
    }
}
