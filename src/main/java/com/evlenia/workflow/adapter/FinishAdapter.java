/*
 * Binds each Wfprocess.ResultEntity to a page_view_item row with its cleaned title, creation date,
 * creator and downame. The adapter starts with null data.
 */
package com.evlenia.workflow.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.workflow.model.Wfprocess;

public class FinishAdapter extends BaseQuickAdapter<Wfprocess.ResultEntity> {

  public FinishAdapter(Context context) {
    super(context, R.layout.page_view_item, null);
  }

  @Override protected void convert(BaseViewHolder baseViewHolder, Wfprocess.ResultEntity resultEntity) {
    // Named entities of up to nine letters are removed first, then each tag becomes a newline plus
    // tab; for example "<p>A&amp;B</p>" becomes "\n\tAB\n\t".
    baseViewHolder.setText(R.id.tv_title,
        resultEntity.getTitle().replaceAll("\\&[a-zA-Z]{0,9};", "").replaceAll("<[^>]*>", "\n\t"))
        .setText(R.id.tv_create_time, resultEntity.getCreatedate())
        .setText(R.id.tv_author, resultEntity.getCreator())
        .setText(R.id.tv_area, resultEntity.getDowname());
  }
}
