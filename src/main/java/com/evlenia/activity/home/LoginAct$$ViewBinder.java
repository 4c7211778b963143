/*
 * Wires the login screen's views into a LoginAct. bind looks up each required view by resource id
 * in source, casts it to the type of the matching target field and assigns it, then attaches a
 * debounced click listener to the login button that forwards to target.onClick. unbind nulls the
 * same six fields so the activity no longer holds them.
 */
package com.evlenia.activity.home;

import android.view.View;

import com.evlenia.R;

public class LoginAct$$ViewBinder<T extends com.evlenia.activity.home.LoginAct> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is absent, so each of these
    // ids must exist in the layout the login screen inflates.
    view = finder.findRequiredView(source, R.id.user_login_rl_2, "field 'userLoginRl2'");
    target.userLoginRl2 = finder.castView(view, R.id.user_login_rl_2, "field 'userLoginRl2'");
    view = finder.findRequiredView(source, R.id.login_name_et, "field 'loginName_et'");
    target.loginName_et = finder.castView(view, R.id.login_name_et, "field 'loginName_et'");
    view = finder.findRequiredView(source, R.id.user_password_et, "field 'loginPwd_et'");
    target.loginPwd_et = finder.castView(view, R.id.user_password_et, "field 'loginPwd_et'");
    view = finder.findRequiredView(source, R.id.remember_pwd_check, "field 'rememberPwd_check'");
    target.rememberPwd_check = finder.castView(view, R.id.remember_pwd_check, "field 'rememberPwd_check'");
    view = finder.findRequiredView(source, R.id.forget_password_btn, "field 'forgetPasswordBtn'");
    target.forgetPasswordBtn = finder.castView(view, R.id.forget_password_btn, "field 'forgetPasswordBtn'");
    view = finder.findRequiredView(source, R.id.user_login_btn, "field 'userLoginBtn' and method 'onClick'");
    target.userLoginBtn = finder.castView(view, R.id.user_login_btn, "field 'userLoginBtn'");
    // The debouncing listener passes the clicked view along, and LoginAct.onClick switches on that
    // view's id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.userLoginRl2 = null;
    target.loginName_et = null;
    target.loginPwd_et = null;
    target.rememberPwd_check = null;
    target.forgetPasswordBtn = null;
    target.userLoginBtn = null;
  }
}
