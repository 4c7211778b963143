/*
 * Looks up the required R.id.loading view in the source, failing if the layout lacks it, casts it
 * into the fragment's loading field, and sets that field back to null on unbind.
 */
package com.evlenia.ziliao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evlenia.R;

public class ZhaopianFragment$$ViewBinder<T extends ZhaopianFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    }

    @Override
    public void unbind(T target) {
        target.loading = null;
    }
}
