/*
 * Binds the loading progress bar in a ViewFragment's inflated view to its field, failing if the
 * view is absent, and clears the field again on unbind.
 */
package com.evlenia.dudao.activity;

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
