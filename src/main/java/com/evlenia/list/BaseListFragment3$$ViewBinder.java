/*
 * Connects a BaseListFragment3 to its view: bind finds the myFAB and loading views by id in source
 * and casts them into the matching fields, and unbind sets both fields back to null.
 * findRequiredView fails if either id is missing.
 */
package com.evlenia.list;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.evlenia.R;

public class BaseListFragment3$$ViewBinder<T extends BaseListFragment3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myFAB, "field 'myFAB'");
    target.myFAB = finder.castView(view, R.id.myFAB, "field 'myFAB'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override
  public void unbind(T target) {
    target.myFAB = null;
    target.loading = null;
  }
}
