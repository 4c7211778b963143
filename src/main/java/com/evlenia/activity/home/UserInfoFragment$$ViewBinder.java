/*
 * Connects the views of UserInfoFragment's layout to its fields and detaches them again. bind
 * looks up each view by id, casts it to the field's type and stores it on the target. The
 * xuhejilText view also gets a click listener that calls the fragment's onClick. unbind clears the
 * same seven fields, so the fragment keeps no view references once its view is gone.
 */
package com.evlenia.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.supertextviewlibrary.SuperTextView;
import com.evlenia.R;

public class UserInfoFragment$$ViewBinder<T extends UserInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not found under
    // source, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.profile_myimg, "field 'profileMyimg'");
    target.profileMyimg = finder.castView(view, R.id.profile_myimg, "field 'profileMyimg'");
    view = finder.findRequiredView(source, R.id.profile_myname, "field 'profileMyname'");
    target.profileMyname = finder.castView(view, R.id.profile_myname, "field 'profileMyname'");
    view = finder.findRequiredView(source, R.id.profile_post, "field 'profilePost'");
    target.profilePost = finder.castView(view, R.id.profile_post, "field 'profilePost'");
    view = finder.findRequiredView(source, R.id.profile_org, "field 'profileOrg'");
    target.profileOrg = finder.castView(view, R.id.profile_org, "field 'profileOrg'");
    view = finder.findRequiredView(source, R.id.xuhejilText, "field 'xuhejilText' and method 'onClick'");
    target.xuhejilText = finder.castView(view, R.id.xuhejilText, "field 'xuhejilText'");
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // fast double tap starts the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.wodeehdaoText, "field 'wodeehdaoText'");
    target.wodeehdaoText = finder.castView(view, R.id.wodeehdaoText, "field 'wodeehdaoText'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.profileMyimg = null;
    target.profileMyname = null;
    target.profilePost = null;
    target.profileOrg = null;
    target.xuhejilText = null;
    target.wodeehdaoText = null;
    target.mRecyclerView = null;
  }
}
