package com.evlenia.dudao.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.dudao.model.MultipleItem;
import com.evlenia.dudao.model.MySection;

import java.util.List;

public class SectionAdapter extends BaseSectionQuickAdapter<MySection> {

    public SectionAdapter(Context context, int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(context, layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.tv_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        MultipleItem model = item.t;
        helper.setText(R.id.tv_title, model.getCljg())
                .setText(R.id.tv_author, model.getDucharenname() + model.getDudaorenname())
                .setText(R.id.tv_create_time, model.getJieshourenname())
                .setText(R.id.tv_area, model.getCreatedatetime());
    }
}
