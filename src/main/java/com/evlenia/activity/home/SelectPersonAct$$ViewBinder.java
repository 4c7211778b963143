/*
 * Fills the activity's tab layout, flow layout and list fields from its view when ButterKnife.bind
 * is called, and clears them again on unbind. Each view is fetched with findRequiredView, which
 * fails naming the field if the id is absent, and castView converts it to the field's type.
 */
package com.evlenia.activity.home;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.evlenia.R;

public class SelectPersonAct$$ViewBinder<T extends SelectPersonAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing R.id.tl_3 fails here with "field 'mTabLayout_3'" in the message, before any field
    // is set.
    view = finder.findRequiredView(source, R.id.tl_3, "field 'mTabLayout_3'");
    target.mTabLayout_3 = finder.castView(view, R.id.tl_3, "field 'mTabLayout_3'");
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.id_flowlayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.unicom_list, "field 'unicom_lv'");
    target.unicom_lv = finder.castView(view, R.id.unicom_list, "field 'unicom_lv'");
  }

  /**
   * Nulls the fields so the activity no longer holds its views after unbind.
   */
  @Override public void unbind(T target) {
    target.mTabLayout_3 = null;
    target.mFlowLayout = null;
    target.unicom_lv = null;
  }
}
