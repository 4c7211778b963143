/*
 * Binds BaseListAct's pull-to-refresh list field to the R.id.pullLoadMoreRecyclerView view when
 * bind runs. Binding fails if the layout lacks that view, and unbind clears the field so the view
 * is not held afterwards.
 */
package com.evlenia.activity.base;

import android.view.View;

import butterknife.ButterKnife;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.evlenia.R;

public class BaseListAct$$ViewBinder<T extends BaseListAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'");
    target.mPullLoadMoreRecyclerView = finder.castView(view, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mPullLoadMoreRecyclerView = null;
  }
}
