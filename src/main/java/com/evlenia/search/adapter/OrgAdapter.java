/*
 * Renders GovernOrVillagesVo nodes in the item_search_down row and logs each node. Each row shows
 * the node text and shows the more arrow only when the node is not a leaf. Clicks on the text area
 * and on the arrow area go to one OnItemChildClickListener.
 */
package com.evlenia.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.evlenia.R;
import com.evlenia.model.GovernOrVillagesVo;

public class OrgAdapter extends BaseQuickAdapter<GovernOrVillagesVo> {

    public OrgAdapter(Context context) {
        super(context, R.layout.item_search_down, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GovernOrVillagesVo model) {

        ImageView more = helper.getView(R.id.base_more);
        // Visibility is set in both branches because a recycled row may still carry the previous
        // node's state.
        if(model.isLeaf()){
            more.setVisibility(View.GONE);
        }else {
            more.setVisibility(View.VISIBLE);
        }
        KLog.d(model);
        helper.setText(R.id.text, model.getText());
        BaseQuickAdapter.OnItemChildClickListener listener = new BaseQuickAdapter.OnItemChildClickListener();
        // Both regions share one listener instance, so the handler has to tell them apart by view
        // id.
        helper.setOnClickListener(R.id.text_layout,listener);
        helper.setOnClickListener(R.id.base_more_layout,listener);
    }
}
