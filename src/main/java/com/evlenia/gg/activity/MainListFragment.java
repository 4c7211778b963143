package com.evlenia.gg.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlenia.R;
import com.evlenia.adapter.TabFragmentAdapter;

import java.util.ArrayList;

/**
 * 主界面“信息交流”页：通知公告、经验交流两个标签
 */
public class MainListFragment extends Fragment {

    private String[] mTitles = {"通知公告", "经验交流"};

    public static MainListFragment create() {
        return new MainListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.page_work, container, false);
        v.findViewById(R.id.toolbar).setVisibility(View.GONE);
        TabLayout tabs = (TabLayout) v.findViewById(R.id.tabs);
        ViewPager vp = (ViewPager) v.findViewById(R.id.vp);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(GongGaoListFragment.create());
        fragments.add(com.evlenia.jiaoliu.ListFragment.create());
        vp.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), fragments, mTitles));
        tabs.setupWithViewPager(vp);
        return v;
    }
}
