/*
 * Binds DocList.mRecyclerView to the required R.id.list view during bind, failing when the layout
 * lacks it, and sets the field back to null in unbind.
 */
package com.evlenia.activity.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlenia.R;

public class DocList$$ViewBinder<T extends DocList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
