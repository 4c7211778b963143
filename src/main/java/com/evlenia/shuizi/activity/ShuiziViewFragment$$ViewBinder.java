/*
 * Connects ShuiziViewFragment's @Bind fields to the views of an inflated layout and releases them
 * again. bind() looks up each of the nine ids in source through the finder, which fails when a
 * view is absent. It then casts each view to the field's declared type. unbind() sets every field
 * back to null. The fragment calls ButterKnife.bind after inflating and ButterKnife.unbind in
 * onDestroyView, so the fields are usable only between those two calls.
 */
package com.evlenia.shuizi.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.evlenia.R;

public class ShuiziViewFragment$$ViewBinder<T extends ShuiziViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_hdmc, "field 'tvHdmc'");
    target.tvHdmc = finder.castView(view, R.id.tv_hdmc, "field 'tvHdmc'");
    view = finder.findRequiredView(source, R.id.tv_hdbm, "field 'tvHdbm'");
    target.tvHdbm = finder.castView(view, R.id.tv_hdbm, "field 'tvHdbm'");
    view = finder.findRequiredView(source, R.id.didian, "field 'didian'");
    target.didian = finder.castView(view, R.id.didian, "field 'didian'");
    view = finder.findRequiredView(source, R.id.tv_index1_value, "field 'tvIndex1Value'");
    target.tvIndex1Value = finder.castView(view, R.id.tv_index1_value, "field 'tvIndex1Value'");
    view = finder.findRequiredView(source, R.id.tv_index2_value, "field 'tvIndex2Value'");
    target.tvIndex2Value = finder.castView(view, R.id.tv_index2_value, "field 'tvIndex2Value'");
    view = finder.findRequiredView(source, R.id.tv_index3_value, "field 'tvIndex3Value'");
    target.tvIndex3Value = finder.castView(view, R.id.tv_index3_value, "field 'tvIndex3Value'");
    view = finder.findRequiredView(source, R.id.lx, "field 'lx'");
    target.lx = finder.castView(view, R.id.lx, "field 'lx'");
    view = finder.findRequiredView(source, R.id.bb, "field 'bb'");
    target.bb = finder.castView(view, R.id.bb, "field 'bb'");
    view = finder.findRequiredView(source, R.id.iv_quality, "field 'ivQuality'");
    target.ivQuality = finder.castView(view, R.id.iv_quality, "field 'ivQuality'");
  }

  /**
   * Nulling the references lets the destroyed view hierarchy be garbage collected while the
   * fragment object lives on.
   */
  @Override public void unbind(T target) {
    target.tvHdmc = null;
    target.tvHdbm = null;
    target.didian = null;
    target.tvIndex1Value = null;
    target.tvIndex2Value = null;
    target.tvIndex3Value = null;
    target.lx = null;
    target.bb = null;
    target.ivQuality = null;
  }
}
