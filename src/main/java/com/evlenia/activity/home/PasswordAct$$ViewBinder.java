/*
 * Binds the change-password form of a PasswordAct: the three TextInputLayout fields and the submit
 * button are looked up by id, cast and assigned. A debounced listener on the button calls
 * target.onClick, which takes no arguments, so the clicked view is dropped. unbind nulls all four
 * fields.
 */
package com.evlenia.activity.home;

import android.view.View;

import com.evlenia.R;

public class PasswordAct$$ViewBinder<T extends com.evlenia.activity.home.PasswordAct> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oldpassword, "field 'oldpassword'");
    target.oldpassword = finder.castView(view, R.id.oldpassword, "field 'oldpassword'");
    view = finder.findRequiredView(source, R.id.newpassword1, "field 'newpassword1'");
    target.newpassword1 = finder.castView(view, R.id.newpassword1, "field 'newpassword1'");
    view = finder.findRequiredView(source, R.id.newpassword2, "field 'newpassword2'");
    target.newpassword2 = finder.castView(view, R.id.newpassword2, "field 'newpassword2'");
    // The description names both the field and the click method because this one view serves as
    // both.
    view = finder.findRequiredView(source, R.id.button6, "field 'button6' and method 'onClick'");
    target.button6 = finder.castView(view, R.id.button6, "field 'button6'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.oldpassword = null;
    target.newpassword1 = null;
    target.newpassword2 = null;
    target.button6 = null;
  }
}
