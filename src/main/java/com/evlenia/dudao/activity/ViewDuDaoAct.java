/*
 * Detail screen for one record. The processid extra picks the record, and two tabs over a
 * ViewPager hold a ViewFragment and a ChuliFragment, both built with that id. setupWithViewPager
 * links the tab strip to the pager's pages.
 */
package com.evlenia.dudao.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;
import com.evlenia.adapter.TabFragmentAdapter;

import java.util.ArrayList;

public class ViewDuDaoAct extends BaseAct {
    @Bind(R.id.tabs)
    TabLayout tl2;
    @Bind(R.id.vp)
    ViewPager vp;
    private Context mContext = this;

    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    String[] mTitles = {"基本信息", "处理记录"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_work);
        // Read before the fragments below are created, because both receive it.
        id = getIntent().getStringExtra("processid");
        ButterKnife.bind(this);
        tl2.setTabMode(TabLayout.MODE_FIXED);
        initToolbar("督导详情");

        ViewFragment vewFragment = ViewFragment.getInstance(id);
        // setupWithViewPager replaces these tabs with ones taken from the pager adapter. That
        // adapter gets mTitles next to mFragments, and the two arrays are kept in the same order.
        tl2.addTab(tl2.newTab().setText("基本信息"));
        mFragments.add(vewFragment);
        ChuliFragment myFragment = ChuliFragment.create(id);
        tl2.addTab(tl2.newTab().setText("处理记录"));
        mFragments.add(myFragment);
        vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tl2.setupWithViewPager(vp);
    }

    String id;

}
