/*
 * A ButterKnife binder for ViewFragment. bind looks up each annotated view id in the inflated
 * layout and stores it, cast to its field type, in the fragment's field. unbind sets those same
 * fifteen fields back to null. ViewFragment calls bind from onCreateView and unbind from
 * onDestroyView, and its network callbacks check tvRiverName for null to tell whether the views
 * are still bound.
 */
package com.evlenia.ziliao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlenia.R;

public class ViewFragment$$ViewBinder<T extends ViewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the field if the id is missing from source.
   * The quoted "field '...'" text only feeds that message. castView then casts the view to the
   * field's declared type, such as TextView or RecyclerView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each value is copied into its field at once,
    // before the next lookup overwrites it.
    View view;
    // The first field bound is an ImageView. ViewFragment never sets its content.
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
    view = finder.findRequiredView(source, R.id.tv_river_name, "field 'tvRiverName'");
    target.tvRiverName = finder.castView(view, R.id.tv_river_name, "field 'tvRiverName'");
    view = finder.findRequiredView(source, R.id.tv_river_code_old, "field 'tvRiverCodeOld'");
    target.tvRiverCodeOld = finder.castView(view, R.id.tv_river_code_old, "field 'tvRiverCodeOld'");
    view = finder.findRequiredView(source, R.id.tv_bieming, "field 'tvBieming'");
    target.tvBieming = finder.castView(view, R.id.tv_bieming, "field 'tvBieming'");
    view = finder.findRequiredView(source, R.id.tv_river_code, "field 'tvRiverCode'");
    target.tvRiverCode = finder.castView(view, R.id.tv_river_code, "field 'tvRiverCode'");
    view = finder.findRequiredView(source, R.id.tv_river_owner, "field 'tvRiverOwner'");
    target.tvRiverOwner = finder.castView(view, R.id.tv_river_owner, "field 'tvRiverOwner'");
    view = finder.findRequiredView(source, R.id.tv_river_level, "field 'tvRiverLevel'");
    target.tvRiverLevel = finder.castView(view, R.id.tv_river_level, "field 'tvRiverLevel'");
    view = finder.findRequiredView(source, R.id.tv_river_length, "field 'tvRiverLength'");
    target.tvRiverLength = finder.castView(view, R.id.tv_river_length, "field 'tvRiverLength'");
    view = finder.findRequiredView(source, R.id.tv_river_start, "field 'tvRiverStart'");
    target.tvRiverStart = finder.castView(view, R.id.tv_river_start, "field 'tvRiverStart'");
    view = finder.findRequiredView(source, R.id.tv_river_end, "field 'tvRiverEnd'");
    target.tvRiverEnd = finder.castView(view, R.id.tv_river_end, "field 'tvRiverEnd'");
    view = finder.findRequiredView(source, R.id.hezhang, "field 'hezhang'");
    target.hezhang = finder.castView(view, R.id.hezhang, "field 'hezhang'");
    view = finder.findRequiredView(source, R.id.tv_shouji, "field 'tvShouji'");
    target.tvShouji = finder.castView(view, R.id.tv_shouji, "field 'tvShouji'");
    view = finder.findRequiredView(source, R.id.tv_lianxibumen, "field 'tvLianxibumen'");
    target.tvLianxibumen = finder.castView(view, R.id.tv_lianxibumen, "field 'tvLianxibumen'");
    // The last two fields are the RecyclerViews that ViewFragment fills with section and outfall
    // rows.
    view = finder.findRequiredView(source, R.id.list_river_duanmian, "field 'listRiverDuanmian'");
    target.listRiverDuanmian = finder.castView(view, R.id.list_river_duanmian, "field 'listRiverDuanmian'");
    view = finder.findRequiredView(source, R.id.list_river_chushuikou, "field 'listRiverChushuikou'");
    target.listRiverChushuikou = finder.castView(view, R.id.list_river_chushuikou, "field 'listRiverChushuikou'");
  }

  /**
   * This clears every field set in bind, so the fragment holds no reference to the destroyed view
   * tree. ViewFragment's null check on tvRiverName relies on this.
   */
  @Override public void unbind(T target) {
    target.ivPicture = null;
    target.tvRiverName = null;
    target.tvRiverCodeOld = null;
    target.tvBieming = null;
    target.tvRiverCode = null;
    target.tvRiverOwner = null;
    target.tvRiverLevel = null;
    target.tvRiverLength = null;
    target.tvRiverStart = null;
    target.tvRiverEnd = null;
    target.hezhang = null;
    target.tvShouji = null;
    target.tvLianxibumen = null;
    target.listRiverDuanmian = null;
    target.listRiverChushuikou = null;
  }
}
