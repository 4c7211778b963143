/*
 * Connects a ListAct to its inflated layout. bind looks up fifteen views by resource id, casts
 * each one to the type of the matching ListAct field and stores it there. For thirteen of them it
 * also installs a debounced click listener that calls ListAct.onClick with the clicked view.
 * unbind sets the same fifteen fields back to null. bind must run after the layout exists, since
 * every lookup is required; the SearchView sh and the FlexboxLayout citys1 get no click listener.
 */
package com.evlenia.ziliao.activity;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.flexbox.FlexboxLayout;
import com.evlenia.R;

/**
 * T may be ListAct or any subclass such as ListForDuBanAct, which lets a subclass reuse these
 * field bindings.
 */
public class ListAct$$ViewBinder<T extends com.evlenia.ziliao.activity.ListAct> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each block overwrites it before use.
    View view;
    // findRequiredView fails with this description when the id is not in the layout, so a layout
    // missing cityall stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.cityall, "field 'cityall' and method 'onClick'");
    // castView checks the view against the field's type, Button here, and reports the field name
    // in the error if it does not match.
    target.cityall = finder.castView(view, R.id.cityall, "field 'cityall'");
    // Every clickable view shares target.onClick, which tells them apart by view id; the debounced
    // listener drops a quick second tap, so a burst of taps gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same three steps for the first org button; a click reaches the matching case in
    // ListAct.onClick, which stores an org id under conut_river_orgid_value before reloading the
    // list.
    view = finder.findRequiredView(source, R.id.Org_4028979357ad44510157b1ac718c0026, "field 'Org4028979357ad44510157b1ac718c0026' and method 'onClick'");
    target.Org4028979357ad44510157b1ac718c0026 = finder.castView(view, R.id.Org_4028979357ad44510157b1ac718c0026, "field 'Org4028979357ad44510157b1ac718c0026'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each block is independent of the others, so their order has no effect, but each id here must
    // match one named in both @Bind and @OnClick in ListAct, or the field and the switch case
    // drift apart.
    view = finder.findRequiredView(source, R.id.Org_4028979357ad44510157b1ac718c002a, "field 'Org4028979357ad44510157b1ac718c002a' and method 'onClick'");
    target.Org4028979357ad44510157b1ac718c002a = finder.castView(view, R.id.Org_4028979357ad44510157b1ac718c002a, "field 'Org4028979357ad44510157b1ac718c002a'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Org_4028979357ad44510157b1ac717c0025, "field 'Org4028979357ad44510157b1ac717c0025' and method 'onClick'");
    target.Org4028979357ad44510157b1ac717c0025 = finder.castView(view, R.id.Org_4028979357ad44510157b1ac717c0025, "field 'Org4028979357ad44510157b1ac717c0025'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Org_4028979357ad44510157b1ac718c0029, "field 'Org4028979357ad44510157b1ac718c0029' and method 'onClick'");
    target.Org4028979357ad44510157b1ac718c0029 = finder.castView(view, R.id.Org_4028979357ad44510157b1ac718c0029, "field 'Org4028979357ad44510157b1ac718c0029'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Adding a new org button means adding a block like this one, a field, an @OnClick id and a
    // switch case in ListAct, and a null assignment in unbind.
    view = finder.findRequiredView(source, R.id.Org_4028979357ad44510157b1ac718c0027, "field 'Org4028979357ad44510157b1ac718c0027' and method 'onClick'");
    target.Org4028979357ad44510157b1ac718c0027 = finder.castView(view, R.id.Org_4028979357ad44510157b1ac718c0027, "field 'Org4028979357ad44510157b1ac718c0027'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Org_4028979357ad44510157b1ac718c0028, "field 'Org4028979357ad44510157b1ac718c0028' and method 'onClick'");
    target.Org4028979357ad44510157b1ac718c0028 = finder.castView(view, R.id.Org_4028979357ad44510157b1ac718c0028, "field 'Org4028979357ad44510157b1ac718c0028'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Org_4028979357ad44510157b1ac745b0045, "field 'Org4028979357ad44510157b1ac745b0045' and method 'onClick'");
    target.Org4028979357ad44510157b1ac745b0045 = finder.castView(view, R.id.Org_4028979357ad44510157b1ac745b0045, "field 'Org4028979357ad44510157b1ac745b0045'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description string names both the field and the method, so a failed lookup reports which
    // binding needs the view.
    view = finder.findRequiredView(source, R.id.Org_4028979357ad44510157b1ac743b0043, "field 'Org4028979357ad44510157b1ac743b0043' and method 'onClick'");
    target.Org4028979357ad44510157b1ac743b0043 = finder.castView(view, R.id.Org_4028979357ad44510157b1ac743b0043, "field 'Org4028979357ad44510157b1ac743b0043'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Org_4028979357ad44510157b1ac744b0044, "field 'Org4028979357ad44510157b1ac744b0044' and method 'onClick'");
    target.Org4028979357ad44510157b1ac744b0044 = finder.castView(view, R.id.Org_4028979357ad44510157b1ac744b0044, "field 'Org4028979357ad44510157b1ac744b0044'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Org_4028979357ad44510157b1ac745b0046, "field 'Org4028979357ad44510157b1ac745b0046' and method 'onClick'");
    target.Org4028979357ad44510157b1ac745b0046 = finder.castView(view, R.id.Org_4028979357ad44510157b1ac745b0046, "field 'Org4028979357ad44510157b1ac745b0046'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // sh is only stored here; ListAct installs its query listener itself in onCreate after
    // binding.
    view = finder.findRequiredView(source, R.id.sh, "field 'sh'");
    target.sh = finder.castView(view, R.id.sh, "field 'sh'");
    // citys1 is stored without a click listener; it still has to exist in the layout, since this
    // lookup is required like the others.
    view = finder.findRequiredView(source, R.id.citys1, "field 'citys1'");
    target.citys1 = finder.castView(view, R.id.citys1, "field 'citys1'");
    // The last two buttons are bound after sh and citys1 but follow the same pattern as the
    // earlier org buttons and reach the same onClick.
    view = finder.findRequiredView(source, R.id.Org_402897905861f4040158958f5186225842, "field 'Org402897905861f4040158958f5186225842' and method 'onClick'");
    target.Org402897905861f4040158958f5186225842 = finder.castView(view, R.id.Org_402897905861f4040158958f5186225842, "field 'Org402897905861f4040158958f5186225842'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Org_402897905861f4040158958f51762257, "field 'Org402897905861f4040158958f51762257' and method 'onClick'");
    target.Org402897905861f4040158958f51762257 = finder.castView(view, R.id.Org_402897905861f4040158958f51762257, "field 'Org402897905861f4040158958f51762257'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cityall = null;
    target.Org4028979357ad44510157b1ac718c0026 = null;
    target.Org4028979357ad44510157b1ac718c002a = null;
    target.Org4028979357ad44510157b1ac717c0025 = null;
    target.Org4028979357ad44510157b1ac718c0029 = null;
    target.Org4028979357ad44510157b1ac718c0027 = null;
    target.Org4028979357ad44510157b1ac718c0028 = null;
    target.Org4028979357ad44510157b1ac745b0045 = null;
    target.Org4028979357ad44510157b1ac743b0043 = null;
    target.Org4028979357ad44510157b1ac744b0044 = null;
    target.Org4028979357ad44510157b1ac745b0046 = null;
    target.sh = null;
    target.citys1 = null;
    target.Org402897905861f4040158958f5186225842 = null;
    target.Org402897905861f4040158958f51762257 = null;
  }
}
