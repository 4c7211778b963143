package com.evlenia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlenia.R;

import java.util.ArrayList;

public class TabFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private String[] titles;

    public TabFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /** A page_work page inside the main screen (which has its own toolbar): the fragments as tabs. */
    public static View tabsPage(LayoutInflater inflater, ViewGroup container, Fragment host, ArrayList<Fragment> fragments, String[] titles) {
        View v = inflater.inflate(R.layout.page_work, container, false);
        v.findViewById(R.id.toolbar).setVisibility(View.GONE);
        ViewPager vp = (ViewPager) v.findViewById(R.id.vp);
        vp.setAdapter(new TabFragmentAdapter(host.getChildFragmentManager(), fragments, titles));
        ((TabLayout) v.findViewById(R.id.tabs)).setupWithViewPager(vp);
        return v;
    }
}
