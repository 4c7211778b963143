package com.evlenia.gg.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(GongGaoListFragment.create());
        fragments.add(com.evlenia.jiaoliu.ListFragment.create());
        return TabFragmentAdapter.tabsPage(inflater, container, this, fragments, mTitles);
    }
}
