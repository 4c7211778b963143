/*
 * Hosts a RankRiverListFragment built from the serialized "p" map sent by Rank2ListFragment, and
 * titles the toolbar with that map's "t" entry.
 */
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

        HashMap<String, String> riverParams = new HashMap<String, String>();
        // Without a "p" extra the map stays empty, so the fragment gets no parameters and the
        // title is null.
        if (getIntent().getSerializableExtra("p") != null) {
            riverParams = (HashMap<String, String>) getIntent().getExtras().getSerializable("p");
            String str = riverParams.toString();
            System.out.println("Got str:" + str);
        }
        // Reuses a fragment already attached to R.id.vp, such as one restored after recreation, so
        // a second copy is not added.
        RankRiverListFragment rankRiverListFragment = (RankRiverListFragment) getSupportFragmentManager().findFragmentById(R.id.vp);
        if (rankRiverListFragment == null) {
            rankRiverListFragment = RankRiverListFragment.create(riverParams);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.vp, rankRiverListFragment);
            transaction.commit();
        }

        initToolbar(riverParams.get("t"));
    }
}
