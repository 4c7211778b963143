/*
 * Shows a ranking list. onCreate sets up the RecyclerView with a RankListAdapter, registers on the
 * event bus, and requests the list for the "id" extra through UserService.getRankList. rload fills
 * the adapter when a RankEvent arrives on the main thread.
 */
package com.evlenia.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;

import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;
import com.evlenia.adapter.RankListAdapter;
import com.evlenia.base.utils.EventUtil;
import com.evlenia.events.RankEvent;
import com.evlenia.interfaces.UserService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankListAct extends BaseAct {

    @Bind(R.id.list_rank)
    RecyclerView listRank;

    BGARecyclerViewAdapter mRecyclerViewAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        ButterKnife.bind(this);
        initToolbar("积分排行");
        listRank.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewAdapter = new RankListAdapter(listRank);

        listRank.setAdapter(mRecyclerViewAdapter);
        // Registering before the request means a RankEvent posted in reply finds this subscriber;
        // getStringExtra gives null when no "id" extra was sent.
        EventUtil.register(this);
        String id=getIntent().getStringExtra("id");
        UserService.getRankList(id);
    }
@Subscribe(threadMode = ThreadMode.MAIN)
public void rload(RankEvent event){
    // Each event replaces the adapter's whole data set and redraws the list.
    mRecyclerViewAdapter.setDatas(event.getRankList());
    mRecyclerViewAdapter.notifyDataSetChanged();
}

    @Override
    protected void onDestroy() {
        EventUtil.unregister(this);
        super.onDestroy();
    }
}
