/*
 * Looks up the ranking RecyclerView of a RankListAct by its id, casts it into the listRank field,
 * and clears that field again in unbind.
 */
package com.evlenia.activity.home;

import android.view.View;

import com.evlenia.R;

public class RankListAct$$ViewBinder<T extends com.evlenia.activity.home.RankListAct> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_rank, "field 'listRank'");
    target.listRank = finder.castView(view, R.id.list_rank, "field 'listRank'");
  }

  @Override public void unbind(T target) {
    target.listRank = null;
  }
}
