/*
 * Binds FinshFragment's view fields after inflation. It finds work_list and loading in the source
 * view and casts them into mRecyclerView and loading; unbind sets both references back to null.
 */
package com.evlenia.workflow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.evlenia.R;

public class FinshFragment$$ViewBinder<T extends FinshFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the string names the field in that error.
    view = finder.findRequiredView(source, R.id.work_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.work_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.loading = null;
  }
}
