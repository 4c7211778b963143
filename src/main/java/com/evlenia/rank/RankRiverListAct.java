package com.evlenia.rank;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;

import java.util.HashMap;

public class RankRiverListAct extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_rank_river_list);
        ButterKnife.bind(this);

        HashMap<String, String> user_info = new HashMap<String, String>();
        if (getIntent().getSerializableExtra("p") != null) {
            user_info = (HashMap<String, String>) getIntent().getExtras().getSerializable("p");
            String str = user_info.toString();
            System.out.println("Got str:" + str);
        }
        RankRiverListFragment rankRiverListFragment = (RankRiverListFragment) getSupportFragmentManager().findFragmentById(R.id.vp);
        if (rankRiverListFragment == null) {
            rankRiverListFragment = RankRiverListFragment.create(user_info);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.vp, rankRiverListFragment);
            transaction.commit();
        }

        initToolbar(user_info.get("t"));
    }
}
