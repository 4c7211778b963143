/*
 * Fragment that lists the child organizations of the stored user's suborg id, loaded through
 * OrgService.children into a UnicomListAdp list. Tapping a row removes "Org_" from that item's id
 * and posts a SelectEvent carrying 4 and the remaining id on the default EventBus, so any
 * subscriber can react to the choice.
 */
package com.evlenia.activity.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;

import com.evlenia.R;
import com.evlenia.adapter.UnicomListAdp;
import com.evlenia.base.utils.Storage;
import com.evlenia.events.SelectEvent;
import com.evlenia.interfaces.OnLoadCompleteListener;
import com.evlenia.interfaces.OrgService;
import com.evlenia.model.GovernOrVillagesVo;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class PageListUmFragment extends Fragment implements BGAOnRVItemClickListener {
    RecyclerView mRecyclerView;
    BGARecyclerViewAdapter mRecyclerViewAdapter;

    //主线程进行UI操作
    Handler mainHandler = new Handler (Looper.getMainLooper());
    protected HashMap<String, String> formParams = new HashMap<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Because the parent is null, no container applies the layout parameters of the root
        // element.
        View v = inflater.inflate(R.layout.frame_pages_um, null);
        mRecyclerView = (RecyclerView)v.findViewById(R.id.township_dynamics_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewAdapter = new UnicomListAdp(mRecyclerView);
        mRecyclerViewAdapter.setOnRVItemClickListener(this);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // Storage.getUserInfo must already hold a user, because its suborg id is read every time
        // the view is created.
        getData(Storage.getUserInfo().getVSuborg());
        return v;
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
        // replace removes every occurrence of "Org_", not only a leading one; for example,
        // "Org_12" becomes "12", and an id without it passes through unchanged.
        String processid = ((UnicomListAdp) mRecyclerViewAdapter).getItem(position).getId().replace("Org_", "");
        EventBus.getDefault().post(new SelectEvent(4, processid));
    }

    private void getData(String id) {
        OrgService.children(id, new OnLoadCompleteListener<List<GovernOrVillagesVo>>() {
            @Override
            public void loadComplete(List<GovernOrVillagesVo> list) {
                // setDatas replaces the current items with the loaded list rather than appending
                // to them.
                mRecyclerViewAdapter.setDatas(list);
            }
        });
    }

}
