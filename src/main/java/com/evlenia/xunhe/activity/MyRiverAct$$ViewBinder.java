/*
 * Looks up the required R.id.rv_list view in source and stores it in MyRiverAct.mRecyclerView. If
 * the view is missing, findRequiredView fails and names the field in its message. unbind sets the
 * field back to null.
 */
package com.evlenia.xunhe.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlenia.R;

public class MyRiverAct$$ViewBinder<T extends MyRiverAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
