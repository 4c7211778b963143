/*
 * Assigns ViewXCHDActBak's tl2 and vp from the layout ids when binding, and clears both fields
 * when unbinding.
 */
package com.evlenia.xunhe.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.evlenia.R;

public class ViewXCHDActBak$$ViewBinder<T extends ViewXCHDActBak> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the field description if the id is absent, so a layout without
    // these views cannot bind silently.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tl2'");
    target.tl2 = finder.castView(view, R.id.tabs, "field 'tl2'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    // Clearing both fields stops the target from keeping its views after unbind.
    target.tl2 = null;
    target.vp = null;
  }
}
