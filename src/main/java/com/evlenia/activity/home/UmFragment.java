/*
 * Fragment that lists organizations in a RecyclerView through UnicomListAdp and announces the one
 * the user taps. The tap is not returned directly; it is posted on the default EventBus as a
 * SelectUmEvent, so any subscriber can react. The list is requested for the stored user's village
 * sub-organization when the view is created.
 */
package com.evlenia.activity.home;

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
import com.evlenia.events.SelectUmEvent;
import com.evlenia.interfaces.OnLoadCompleteListener;
import com.evlenia.interfaces.OrgService;
import com.evlenia.model.GovernOrVillagesVo;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 *
 *
 * 机构选择碎片
 *
 * */

@SuppressLint("ValidFragment")
public class UmFragment extends Fragment implements BGAOnRVItemClickListener {
    RecyclerView mRecyclerView;
    BGARecyclerViewAdapter mRecyclerViewAdapter;
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Plain factory; no arguments bundle is set, so the fragment carries no state of its own.
     */
    public static UmFragment getInstance() {

        UmFragment fragment = new UmFragment();
        return fragment;
    }

    protected HashMap<String, String> formParams = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's XML layout params are ignored, and the view
        // is not attached here; the fragment manager attaches the returned root.
        View root = inflater.inflate(R.layout.frame_pages_um, null);

        mRecyclerView = (RecyclerView) root.findViewById(R.id.township_dynamics_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewAdapter = new UnicomListAdp(mRecyclerView);
        mRecyclerViewAdapter.setOnRVItemClickListener(this);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // The load is started each time the view is created, keyed on getVSuborg of the stored
        // user.
        getData(Storage.getUserInfo().getVSuborg());
        return root;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View view, int position) {

        // Reads the tapped row from the adapter and strips the "Org_" prefix, e.g. "Org_7" becomes
        // "7".
        String processid = ((UnicomListAdp) mRecyclerViewAdapter).getItem(position).getId().replace("Org_", "");

        // The "party_mu" tag travels with the id so subscribers can tell where the selection came
        // from.
        EventBus.getDefault().post(new SelectUmEvent("party_mu",processid));
    }

    private void getData(String id) {
        OrgService.children(id, new OnLoadCompleteListener<List<GovernOrVillagesVo>>() {
            @Override
            public void loadComplete(List<GovernOrVillagesVo> list) {
                mRecyclerViewAdapter.setDatas(list);
            }
        });
    }

}
