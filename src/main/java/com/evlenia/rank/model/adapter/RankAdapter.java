/*
 * Binds each Rank result into the item_rank row, filling its four text views with the rank, the
 * organisation name and the hzname and hdbm values; the adapter starts with no data.
 */
package com.evlenia.rank.model.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.rank.model.Rank;

public class RankAdapter extends BaseQuickAdapter<Rank.ResultBean> {


    public RankAdapter(Context context) {
        super(context, R.layout.item_rank, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Rank.ResultBean model) {

        // These are the same view ids Rank2Adapter fills, so both ranking kinds share one row
        // layout.
        helper.setText(R.id.um_text,""+model.getRank())
                .setText(R.id.rank_name,model.getOrgname())
                .setText(R.id.rank_hezhang,model.getHzname())
                .setText(R.id.rank_s,model.getHdbm());
    }
}
