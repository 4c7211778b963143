/*
 * Wires the views of a NewgpwkAct screen onto its fields by resource id and hooks the submit
 * button to the activity's submit method. bind runs once a layout exists: each view is looked up
 * as required, cast to the field's declared type and stored on the target. unbind sets the same
 * fields back to null so the target no longer holds the views.
 */
package com.valronex;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlenia.R;

public class NewgpwkAct$$ViewBinder<T extends NewgpwkAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these ids fails binding
   * with an error that quotes the description string. The castView call then checks the view
   * against the field type, such as EditText or Spinner.
   */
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
    // The description names both the field and the click method, because this one view serves both
    // uses and a lookup failure should name both.
    view = finder.findRequiredView(source, R.id.base_submit_btn, "field 'baseSubmitBtn' and method 'onViewClicked'");
    target.baseSubmitBtn = finder.castView(view, R.id.base_submit_btn, "field 'baseSubmitBtn'");
    // The debouncing listener drops repeat taps that arrive while a click is still being handled,
    // so a fast double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pollution_type, "field 'pollutionType'");
    target.pollutionType = finder.castView(view, R.id.pollution_type, "field 'pollutionType'");
    view = finder.findRequiredView(source, R.id.pollution_desc, "field 'pollutionDesc'");
    target.pollutionDesc = finder.castView(view, R.id.pollution_desc, "field 'pollutionDesc'");
    view = finder.findRequiredView(source, R.id.out_mode, "field 'outMode'");
    target.outMode = finder.castView(view, R.id.out_mode, "field 'outMode'");
    view = finder.findRequiredView(source, R.id.into_mode, "field 'intoMode'");
    target.intoMode = finder.castView(view, R.id.into_mode, "field 'intoMode'");
  }

  /**
   * Clears the same fields that bind set; the click listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.baseFieldRname = null;
    target.baseFieldDescription = null;
    target.recyclerView = null;
    target.buttonNoCamera = null;
    target.baseSubmitBtn = null;
    target.pollutionType = null;
    target.pollutionDesc = null;
    target.outMode = null;
    target.intoMode = null;
  }
}
