/*
 * Fills the five view fields of a NewgspAct from a source by finding each required view id and
 * casting it to the field's type, and wires the submit button's clicks to onViewClicked. bind must
 * run before the activity touches those fields; unbind clears the same five fields so the activity
 * stops holding the views.
 */
package com.valronex;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlenia.R;

public class NewgspAct$$ViewBinder<T extends com.valronex.NewgspAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_field_rname, "field 'baseFieldRname'");
    target.baseFieldRname = finder.castView(view, R.id.base_field_rname, "field 'baseFieldRname'");
    view = finder.findRequiredView(source, R.id.base_field_description, "field 'baseFieldDescription'");
    target.baseFieldDescription = finder.castView(view, R.id.base_field_description, "field 'baseFieldDescription'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.button_no_camera, "field 'buttonNoCamera'");
    target.buttonNoCamera = finder.castView(view, R.id.button_no_camera, "field 'buttonNoCamera'");
    // The description names both the field and the click method, so a missing submit button fails
    // with a message that covers both bindings.
    view = finder.findRequiredView(source, R.id.base_submit_btn, "field 'baseSubmitBtn' and method 'onViewClicked'");
    target.baseSubmitBtn = finder.castView(view, R.id.base_submit_btn, "field 'baseSubmitBtn'");
    // A debouncing listener ignores further taps until it re-enables itself, so one burst of taps
    // makes a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.baseFieldRname = null;
    target.baseFieldDescription = null;
    target.recyclerView = null;
    target.buttonNoCamera = null;
    target.baseSubmitBtn = null;
  }
}
