/*
 * Fills UnicomAct's searchView field from its view when ButterKnife.bind is called, and clears it
 * on unbind. A missing R.id.search_view fails in findRequiredView naming the field.
 */
package com.evlenia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.evlenia.R;

public class UnicomAct$$ViewBinder<T extends UnicomAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    // castView turns the found view into a MaterialSearchView for the field.
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
  }

  @Override public void unbind(T target) {
    target.searchView = null;
  }
}
