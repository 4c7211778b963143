package com.evlenia.dudao.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;
import com.evlenia.adapter.TabFragmentAdapter;

import java.util.ArrayList;

/**
 * 督导记录：我的督导、全部督导两个列表
 */
public class ListDuDaoAct extends BaseAct {
    String[] mTitles = {"我的督导", "全部督导"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_work);
        initToolbar("督导记录");
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(ListFragment.create());
        fragments.add(ListAllFragment.create());
        ViewPager vp = (ViewPager) findViewById(R.id.vp);
        vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments, mTitles));
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setupWithViewPager(vp);
    }
}
