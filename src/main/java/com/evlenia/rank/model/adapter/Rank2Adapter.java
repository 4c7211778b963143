/*
 * Binds each Rank2 result into the shared item_rank row, showing rank, score, district name and
 * town name in its four text views; the adapter starts with no data.
 */
package com.evlenia.rank.model.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.rank.model.Rank2;

public class Rank2Adapter extends BaseQuickAdapter<Rank2.ResultBean> {


    public Rank2Adapter(Context context) {
        super(context, R.layout.item_rank, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Rank2.ResultBean model) {

        // Concatenating with an empty string turns the rank into text before it is set.
        helper.setText(R.id.um_text,""+model.getRank())
                .setText(R.id.rank_name,model.getScore())
                .setText(R.id.rank_hezhang,model.getDistrict_name())
                .setText(R.id.rank_s,model.getTown_name());
    }
}
