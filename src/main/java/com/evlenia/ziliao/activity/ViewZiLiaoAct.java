/*
 * Shows a river's records on four tabs: basic info, water quality, a per-river plan and sign
 * photos. The page reads one process id from the launching Intent and gives it to each tab's
 * fragment. Each fragment is added to mFragments in the same order as its tab. The fragment list
 * and the title array both go to a TabFragmentAdapter on the ViewPager, and the TabLayout is then
 * linked to that pager.
 */
package com.evlenia.ziliao.activity;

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
import com.evlenia.shuizi.activity.ShuiziViewFragment;

import java.util.ArrayList;

public class ViewZiLiaoAct extends BaseAct {
    private Context mContext = this;
    @Bind(R.id.tabs)
    TabLayout tl2;

    @Bind(R.id.vp)
    ViewPager vp;
    String id;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * The titles must stay in the same order as the fragments added to mFragments, because both go
     * to TabFragmentAdapter together, index by index.
     */
    String mTitles[] = new String[]{"基本信息", "河道水质", "一河一策", "公示牌照片"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_work);
        // This extra is set by ListFragment. If it is absent, id is null and each fragment
        // receives null.
        id = getIntent().getStringExtra("processid");
        // Binding has to follow setContentView so the tabs and vp views exist to be found.
        ButterKnife.bind(this);
        tl2.setTabMode(TabLayout.MODE_FIXED);
        initToolbar("河道资料");
        //基本信息
        ViewFragment viewFragment = ViewFragment.getInstance(id);
        tl2.addTab(tl2.newTab().setText("基本信息"));
        mFragments.add(viewFragment);
        //河道水质
        ShuiziViewFragment shuiziViewFragment = ShuiziViewFragment.create(id);
        tl2.addTab(tl2.newTab().setText("河道水质"));
        mFragments.add(shuiziViewFragment);

        //一河一策
        YhycFragment yhycFragment = YhycFragment.create(id);
        tl2.addTab(tl2.newTab().setText("一河一策"));
        mFragments.add(yhycFragment);
        //公示牌照片
        ZhaopianFragment zhaopianFragment = ZhaopianFragment.create(id);
        tl2.addTab(tl2.newTab().setText("公示牌照片"));
        mFragments.add(zhaopianFragment);


        vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // Linking the pager comes last, after the adapter is set, so the tabs follow the pages the
        // adapter holds.
        tl2.setupWithViewPager(vp);
    }
}
