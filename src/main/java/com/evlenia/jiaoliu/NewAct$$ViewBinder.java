/*
 * Connects NewAct's six view fields to their layout views and routes submit-button clicks to
 * NewAct.onClick; unbind clears the same fields so the activity no longer holds those views.
 */
package com.evlenia.jiaoliu;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlenia.R;

public class NewAct$$ViewBinder<T extends com.evlenia.jiaoliu.NewAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when an id is absent from the layout, and
    // castView converts each found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.base_lablename, "field 'baseLablename'");
    target.baseLablename = finder.castView(view, R.id.base_lablename, "field 'baseLablename'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.button_no_camera, "field 'buttonNoCamera'");
    target.buttonNoCamera = finder.castView(view, R.id.button_no_camera, "field 'buttonNoCamera'");
    view = finder.findRequiredView(source, R.id.base_submit_btn, "field 'baseSubmitBtn' and method 'onClick'");
    target.baseSubmitBtn = finder.castView(view, R.id.base_submit_btn, "field 'baseSubmitBtn'");
    // The debouncing listener drops a second click that arrives before the first has been released
    // on the main thread, so a quick double tap triggers one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.neirong1, "field 'neirong1'");
    target.neirong1 = finder.castView(view, R.id.neirong1, "field 'neirong1'");
  }

  /**
   * Nulls exactly the fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.baseLablename = null;
    target.recyclerView = null;
    target.buttonNoCamera = null;
    target.baseSubmitBtn = null;
    target.neirong1 = null;
  }
}
