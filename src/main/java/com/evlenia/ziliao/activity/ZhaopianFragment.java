/*
 * Shows the photos of one process as a list, fetched once through ApiService on an IO thread and
 * delivered on the main thread. create passes the process id in the arguments, onCreate reads it,
 * and onCreateView builds the list, wires its two click handlers, starts the request and binds the
 * loading spinner. A tap on a row's v_selected child opens navigation to that row's coordinates; a
 * tap elsewhere on a row opens every loaded photo in a pager at that position. onDestroyView drops
 * the request's subscription.
 */
package com.evlenia.ziliao.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valronex.NaviUntil;
import com.evlenia.R;
import com.evlenia.activity.base.RecycleViewDivider;
import com.evlenia.activity.live.ViewBuilder;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.ApiService;
import com.evlenia.photo.PagerActivity;
import com.evlenia.ziliao.adapter.GongGaoPanHdzlAdapter;
import com.evlenia.ziliao.model.GongGaoPan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("ValidFragment")
public class ZhaopianFragment extends Fragment {


    @Bind(R.id.loading)
    ProgressBar loading;
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter mQuickAdapter;

    protected HashMap<String, String> formParams = new HashMap<>();
    ViewBuilder viewBuilder;
    private String processid;
    private Subscription subscription;
    /**
     * Public no-argument constructor for system recreation; the id then comes only from the
     * arguments read in onCreate.
     */
    public ZhaopianFragment(){
    }
    private ZhaopianFragment(String processid){
       this.processid=processid;
    }
    public static ZhaopianFragment create( String processid) {
        ZhaopianFragment sf=new ZhaopianFragment(processid);
        Bundle args=new Bundle();
        args.putString("processid",processid);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the constructor value with the argument copy, so both creation paths end with
        // the same id.
        processid=getArguments().getString("processid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.base_view_fragment_ggp, null);
        mRecyclerView= (RecyclerView) v.findViewById(R.id.rv_list);
        //添加分隔线
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 16, getResources().getColor(R.color.bg_grey)));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mQuickAdapter = new GongGaoPanHdzlAdapter(getContext());
        mRecyclerView.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override

            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if(view.getId()== R.id.v_selected){
                    GongGaoPan.ResultBean bean= (GongGaoPan.ResultBean) baseQuickAdapter.getData().get(i);
                    // Longitude and latitude are held as text in the bean; Double.valueOf throws
                    // if either is null or not a number.
                    NaviUntil.open(getContext(),Double.valueOf(bean.getLongitude()),Double.valueOf(bean.getLatitude()),"公示牌");
                }
            }
        });
        mQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                ToastUtil.with(getContext()).show(""+view.getId());
                    // Collects the file path of every loaded row in order, so index i in the pager
                    // shows the same photo as row i.
                    ArrayList<String> pis=new  ArrayList<>();
                List<GongGaoPan.ResultBean>  lists=mQuickAdapter.getData();
                for (GongGaoPan.ResultBean r:lists
                     ) {
                    pis.add(r.getFilepath());
                }
               Intent intent=new Intent(getActivity(), PagerActivity.class);
                intent.putExtra("current_item", i);
                intent.putExtra("photos", pis);
                intent.putExtra("formid", "111");
                intent.putExtra("show_delete", false);
                startActivity(intent);
            }
        });
        // The request starts before ButterKnife binds loading; the callbacks that touch loading
        // come through the main-thread scheduler, after this method has returned.
        initView(processid);
        ButterKnife.bind(this, v);
       return v;
    }

    private void initView(String processid) {
        subscription=ApiService.createWithRxAndJson().getfileggp(processid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) .subscribe(new Subscriber<GongGaoPan>() {
            @Override
            public void onCompleted() {
                // The spinner is hidden on completion or on error, not by onNext.
                loading.setVisibility(View.GONE);
            }
            @Override
            public void onError(Throwable e) { ToastUtil.with(getContext()).show("请稍后");loading.setVisibility(View.GONE);  }
            @Override
            public void onNext(GongGaoPan gongGaoPan) {
                // Replaces the whole list with the result rather than appending.
                mQuickAdapter.setNewData(gongGaoPan.getResult());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the request so its callbacks do not reach views that have been torn down.
        subscription.unsubscribe();
    }
}
