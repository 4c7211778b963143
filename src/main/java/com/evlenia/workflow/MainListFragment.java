package com.evlenia.workflow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlenia.adapter.TabFragmentAdapter;

import java.util.ArrayList;

/**
 * 主界面“已办待办”页：待办、已办两个标签
 */
public class MainListFragment extends Fragment {

    private String[] mTitles = {"待办", "已办"};

    public static MainListFragment create() {
        return new MainListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(TodoFragment.create());
        fragments.add(FinshFragment.create());
        return TabFragmentAdapter.tabsPage(inflater, container, this, fragments, mTitles);
    }
}
