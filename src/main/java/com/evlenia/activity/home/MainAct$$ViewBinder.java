/*
 * Looks up the pager and tab layout of a MainAct by id, casts them into its vp and tl2 fields, and
 * nulls both in unbind; no listeners are attached here.
 */
package com.evlenia.activity.home;

import android.view.View;

import com.evlenia.R;

public class MainAct$$ViewBinder<T extends com.evlenia.activity.home.MainAct> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.tl_2, "field 'tl2'");
    target.tl2 = finder.castView(view, R.id.tl_2, "field 'tl2'");
  }

  @Override public void unbind(T target) {
    target.vp = null;
    target.tl2 = null;
  }
}
