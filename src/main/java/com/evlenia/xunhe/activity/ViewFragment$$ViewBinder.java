/*
 * Looks up the required R.id.loading view in source and stores it in ViewFragment.loading.
 * findRequiredView fails, naming the field, if the view is missing; unbind sets the field back to
 * null.
 */
package com.evlenia.xunhe.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.evlenia.R;

public class ViewFragment$$ViewBinder<T extends ViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.loading = null;
  }
}
