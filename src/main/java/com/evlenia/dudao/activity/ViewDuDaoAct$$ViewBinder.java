/*
 * Connects the two annotated views of ViewDuDaoAct. bind finds the tab strip and the pager by id,
 * failing with the field's name if either is missing. unbind sets both fields back to null.
 */
package com.evlenia.dudao.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.evlenia.R;

public class ViewDuDaoAct$$ViewBinder<T extends ViewDuDaoAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabs, "field 'tl2'");
        target.tl2 = finder.castView(view, R.id.tabs, "field 'tl2'");
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    }

    @Override
    public void unbind(T target) {
        target.tl2 = null;
        target.vp = null;
    }
}
