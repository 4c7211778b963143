/*
 * Shows patrol records in two tabs inside a ViewPager: a ListMy fragment with an empty filter map,
 * and a ListAllFragment. Fragments and titles are added in the same order, so mFragments entry i
 * pairs with mTitles[i] in TabFragmentAdapter. setupWithViewPager then keeps tab selection and
 * page swipes in step.
 */
package com.evlenia.xunhe.activity;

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
import java.util.HashMap;

public class ListXCHDAct extends BaseAct {

    @Bind(R.id.tabs)
    TabLayout tl2;

    @Bind(R.id.vp)
    ViewPager vp;

    private Context mContext = this;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    String[] mTitles = new String[]{
            "我的巡河",
            "全部巡河"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_work);
        ButterKnife.bind(this);
        tl2.setTabMode(TabLayout.MODE_FIXED);
        initToolbar("巡河记录");

        // setupWithViewPager later removes all tabs and rebuilds them from the adapter, so the tab
        // text finally shown comes from the adapter, not from these addTab calls.
        tl2.addTab(tl2.newTab().setText(mTitles[0]));

        HashMap<String, String> formap = new HashMap<String, String>();

        mFragments.add(ListMy.create(formap));
        tl2.addTab(tl2.newTab().setText(mTitles[1]));

        mFragments.add(ListAllFragment.create());
        vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tl2.setupWithViewPager(vp);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
