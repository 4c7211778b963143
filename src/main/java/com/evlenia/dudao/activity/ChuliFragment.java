/*
 * Shows two lists for one record, chosen by the formid argument. onCreate reads the id that create
 * stored in the arguments. onCreateView builds two vertical RecyclerViews, each with its own
 * DudaoListAdapter, then calls getData. getData fires two requests in parallel and routes each
 * response to one list by its runtime type. The subscription is bound to the fragment lifecycle,
 * so results are not delivered once the fragment's view is torn down.
 */
package com.evlenia.dudao.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.evlenia.R;
import com.evlenia.activity.base.RecycleViewDivider;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.dudao.adapter.DudaoListAdapter;
import com.evlenia.dudao.adapter.SectionAdapter;
import com.evlenia.dudao.model.DuBanlist;
import com.evlenia.dudao.model.Duchalist;
import com.evlenia.dudao.model.MySection;
import com.evlenia.interfaces.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("ValidFragment")
public class ChuliFragment extends RxFragment {

    protected HashMap<String, String> formParams = new HashMap<String, String>();

    RecyclerView mRecyclerView;
    RecyclerView mRecyclerView2;


    public String type;
    /**
     * Adapter for the first list; getData appends each DuBanlist result here.
     */
    BaseQuickAdapter listPageAdapter;
    /**
     * Adapter for the second list; it receives Duchalist results.
     */
    BaseQuickAdapter listPageAdapter2;

    /**
     * The id goes into the argument bundle instead of a constructor parameter because the
     * framework keeps that bundle when it recreates the fragment. onCreate reads it back under the
     * same "formid" key.
     */
    public static ChuliFragment create(String type) {
        ChuliFragment fragment = new ChuliFragment();
        Bundle args = new Bundle();
        args.putString("formid", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Backing list for the sectioned adapter that initAdapter builds.
     */
    List<MySection> itemList = new ArrayList<>();
    String formid;

    public ChuliFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null unless arguments were set, and the shown code sets them only
        // in create, so the fragment must be built through create.
        formid = getArguments().getString("formid");
    }

    /**
     * 初始化View
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frame_pages_um, null);
        ButterKnife.bind(this, v);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.township_dynamics_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listPageAdapter =new DudaoListAdapter(getContext());
        mRecyclerView.setAdapter(listPageAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL,2, getResources().getColor(R.color.bg_grey)));


        mRecyclerView2 = (RecyclerView) v.findViewById(R.id.township_dynamics_list2);
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        listPageAdapter2 =new DudaoListAdapter(getContext());
        mRecyclerView2.setAdapter(listPageAdapter2);
        mRecyclerView2.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL,2, getResources().getColor(R.color.bg_grey)));
        // Called only after both adapters exist, because onNext writes into them directly.
        getData();
        return v;
    }

    /**
     * Replaces the listPageAdapter field with a sectioned adapter over itemList. It does not call
     * setAdapter, so the RecyclerView keeps the adapter set in onCreateView.
     */
    public void initAdapter() {
        listPageAdapter = new SectionAdapter(getContext(), R.layout.page_view_item_xh, R.layout.page_view_item_xh, itemList);
    }


    private void getData() {
       // merge subscribes to both requests at once and emits each result as it arrives, in no
       // fixed order. The network work runs on the io scheduler, while the callbacks run on the
       // main thread where adapters may be touched. If either request fails, merge ends the whole
       // stream through onError, so only one toast appears, and results already added stay in the
       // lists.
       Observable.merge(ApiService.createWithRxAndJson()
                .getdubanlist(formid),
                ApiService.createWithRxAndJson()
                        .getduchalist(formid)
                )
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.with(getContext()).show("获取数据失败，请稍后");
                    }

                    @Override
                    public void onNext(Object o) {
                        KLog.d(o);
                        // Dispatch is by type, not by arrival order. An object of any other type
                        // is only logged.
                        if(o instanceof DuBanlist){
                        // addData appends to the rows already held, so a second getData call would
                        // list every row twice.
                        listPageAdapter.addData(((DuBanlist)o).getResult());}
                        if(o instanceof Duchalist){
                            listPageAdapter2.addData(((Duchalist)o).getResult());}
                    }
                });
    }
}
