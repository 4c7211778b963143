package com.evlenia.search.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.evlenia.R;
import com.evlenia.org.model.Org;

public class OrgHeadAdapter extends BaseQuickAdapter<Org> {

    public OrgHeadAdapter(Context context) {
        super(context, R.layout.item_search_down_head, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Org model) {
        KLog.d(model);
        helper.setText(R.id.text, model.getText() + ">");

    }
}
