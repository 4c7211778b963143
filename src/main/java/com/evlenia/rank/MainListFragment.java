/*
 * Builds the ranking page of the main screen. Each onCreateView makes a new RankListFragment and a
 * new Rank2ListFragment, both created with "1", and passes them with the two titles in the same
 * order to TabFragmentAdapter.tabsPage. The view that call returns becomes this fragment's view.
 */
package com.evlenia.rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlenia.adapter.TabFragmentAdapter;

import java.util.ArrayList;

/**
 * 主界面“排名”页：河道排名、乡镇排名两个标签
 */
public class MainListFragment extends Fragment {

    private String[] mTitles = {"河道排名", "乡镇排名"};

    public static MainListFragment create() {
        return new MainListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(RankListFragment.create("1"));
        fragments.add(Rank2ListFragment.create("1"));
        return TabFragmentAdapter.tabsPage(inflater, container, this, fragments, mTitles);
    }
}
