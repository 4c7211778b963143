/*
 * Renders GovernOrVillagesVo nodes in the item_search_down_head row, logging each node and showing
 * its text followed by '>'.
 */
package com.evlenia.search.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.evlenia.R;
import com.evlenia.model.GovernOrVillagesVo;

public class OrgHeadAdapter extends BaseQuickAdapter<GovernOrVillagesVo> {

    public OrgHeadAdapter(Context context) {
        super(context, R.layout.item_search_down_head, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GovernOrVillagesVo model) {
        KLog.d(model);
        // The '>' is added only on display, so the value returned by getText() is unchanged.
        helper.setText(R.id.text, model.getText() + ">");

    }
}
