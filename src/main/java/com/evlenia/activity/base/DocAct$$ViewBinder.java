/*
 * Wires DocAct's views during bind: each of the eight tile layouts is looked up, stored in its
 * field and given a click listener that forwards to DocAct.onClick. The team members layout and
 * the CardView are only stored. Every lookup is required, so bind fails if the layout is missing
 * any of these ids. The DebouncingOnClickListener wrappers suppress repeated clicks that arrive in
 * quick succession, and unbind nulls all ten fields but leaves the listeners on the views.
 */
package com.evlenia.activity.base;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlenia.R;

public class DocAct$$ViewBinder<T extends DocAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error message when the id is not in the layout or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onClick'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    // The listener passes the clicked view to onClick, and DocAct switches on that view's id to
    // pick the document category.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onClick'");
    target.layout2 = finder.castView(view, R.id.layout2, "field 'layout2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout3, "field 'layout3' and method 'onClick'");
    target.layout3 = finder.castView(view, R.id.layout3, "field 'layout3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout4, "field 'layout4' and method 'onClick'");
    target.layout4 = finder.castView(view, R.id.layout4, "field 'layout4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout5, "field 'layout5' and method 'onClick'");
    target.layout5 = finder.castView(view, R.id.layout5, "field 'layout5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout6, "field 'layout6' and method 'onClick'");
    target.layout6 = finder.castView(view, R.id.layout6, "field 'layout6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout7, "field 'layout7' and method 'onClick'");
    target.layout7 = finder.castView(view, R.id.layout7, "field 'layout7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout8, "field 'layout8' and method 'onClick'");
    target.layout8 = finder.castView(view, R.id.layout8, "field 'layout8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get no listener; teamMembersLayout and partyBulidLayout1 are kept only as
    // fields.
    view = finder.findRequiredView(source, R.id.team_members_layout, "field 'teamMembersLayout'");
    target.teamMembersLayout = finder.castView(view, R.id.team_members_layout, "field 'teamMembersLayout'");
    view = finder.findRequiredView(source, R.id.party_bulid_layout1, "field 'partyBulidLayout1'");
    target.partyBulidLayout1 = finder.castView(view, R.id.party_bulid_layout1, "field 'partyBulidLayout1'");
  }

  /**
   * Clearing the fields lets the activity's views be released after unbind, and any later read of
   * these fields in DocAct sees null.
   */
  @Override public void unbind(T target) {
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.layout4 = null;
    target.layout5 = null;
    target.layout6 = null;
    target.layout7 = null;
    target.layout8 = null;
    target.teamMembersLayout = null;
    target.partyBulidLayout1 = null;
  }
}
