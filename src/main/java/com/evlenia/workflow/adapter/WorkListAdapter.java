/*
 * Section adapter over C已办分组 items: convertHead writes a section's header text, and convert
 * unwraps the Wfprocess.ResultEntity held in t and fills the same row fields as FinishAdapter. The
 * layout and header ids are passed in by the caller.
 */
package com.evlenia.workflow.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.workflow.model.C已办分组;
import com.evlenia.workflow.model.Wfprocess;

import java.util.List;

public class WorkListAdapter extends BaseSectionQuickAdapter<C已办分组> {

  public WorkListAdapter(Context context, int layoutResId, int sectionHeadResId,
      List<C已办分组> data) {
    super(context, layoutResId, sectionHeadResId, data);
  }

  @Override protected void convertHead(BaseViewHolder baseViewHolder, C已办分组 mySection) {
    baseViewHolder.setText(R.id.header, mySection.header);
  }

  @Override protected void convert(BaseViewHolder baseViewHolder, C已办分组 mySection) {
    // Every item that reaches convert is assumed to carry a non-null entity in t, because its
    // title is read at once.
    Wfprocess.ResultEntity resultEntity = mySection.t;
    // Same title cleanup as FinishAdapter: entities are stripped, then tags are replaced, so
    // "a&lt;b<br>c" becomes "ab\n\tc".
    baseViewHolder.setText(R.id.tv_title,
        resultEntity.getTitle().replaceAll("\\&[a-zA-Z]{0,9};", "").replaceAll("<[^>]*>", "\n\t"))
        .setText(R.id.tv_create_time, resultEntity.getCreatedate())
        .setText(R.id.tv_author, resultEntity.getCreator())
        .setText(R.id.tv_area, resultEntity.getDowname());
  }
}
