/*
 * Shows the list of completed workflow processes. Each onResume fetches them again through
 * ApiService on an io thread, delivers the result on the main thread, groups the entries by
 * downame into labelled sections and installs a new WorkListAdapter. Tapping a row opens
 * ViewProcessAct with that row's processid. ButterKnife binding in onCreateView must happen before
 * the request callbacks touch loading and mRecyclerView.
 */
package com.evlenia.workflow;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.evlenia.R;
import com.evlenia.activity.base.RecycleViewDivider;
import com.evlenia.activity.home.MainAct;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.ApiService;
import com.evlenia.workflow.adapter.WorkListAdapter;
import com.evlenia.workflow.model.C已办分组;
import com.evlenia.workflow.model.Wfprocess;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 已办的工作流程 列表
 */
public class FinshFragment extends RxFragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
    @Bind(R.id.loading)
    ProgressBar loading;
    @Bind(R.id.work_list)
    RecyclerView mRecyclerView;
    /**
     * Replaced on every successful load. onItemClick reads from whichever adapter is current.
     */
    WorkListAdapter mRecyclerViewAdapter;

    public static FinshFragment create() {
        return new FinshFragment();
    }

    public FinshFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(
                R.layout.workflowlist, null);
        ButterKnife.bind(this, v);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A 4-unit grey divider is drawn between rows.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 4, getResources().getColor(R.color.bg_grey)));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreateView means the list reloads each time the fragment
        // resumes.
        initView();
    }

    public void initView() {
        ApiService.createWithRxAndJson()
                .getFinishWorkFlow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Wfprocess>bindToLifecycle())
                .subscribe(new Subscriber<Wfprocess>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.with(getContext()).show("获取数据失败，请稍后");
                        // The spinner is hidden on failure as well as on success.
                        loading.setVisibility(View.GONE);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Wfprocess wfprocess) {
                        loading.setVisibility(View.GONE);
                        List<Wfprocess.ResultEntity> tempdata = wfprocess.getResult();
                        List<C已办分组> list = getC已办分组(tempdata);

                        mRecyclerViewAdapter = new WorkListAdapter(getContext(), R.layout.page_view_item, R.layout.def_section_head, list);
                        mRecyclerViewAdapter.setOnRecyclerViewItemClickListener(FinshFragment.this);
                        mRecyclerView.setAdapter(mRecyclerViewAdapter);
                    }
                });
    }

    /**
     * Sorts entries into four buckets: 督办单, 督查单, 公众投诉, and every other downame. Each non-empty
     * bucket gets a header item at its front, and the buckets are appended in that fixed order.
     * Empty buckets are left out, and a null or empty input yields an empty list. For example,
     * inputs 公众投诉, 督办单 and X give six items: the 督办单 header and its item, the 公众投诉 header and its
     * item, then the 问题处理 header and X.
     */
    @NonNull
    public List<C已办分组> getC已办分组(List<Wfprocess.ResultEntity> tempdata) {
        List<C已办分组> list = new ArrayList<>();
        List<C已办分组> list1 = new ArrayList<>();
        List<C已办分组> list2 = new ArrayList<>();
        List<C已办分组> list3 = new ArrayList<>();
        List<C已办分组> list4 = new ArrayList<>();
        int count = 0;
        if (tempdata != null && !tempdata.isEmpty()) {
            for (Wfprocess.ResultEntity entity : tempdata) {
                count++;
                switch (entity.getDowname()) {
                    case "督办单":
                        list1.add(new C已办分组(entity));
                        break;
                    case "督查单":
                        list2.add(new C已办分组(entity));
                        break;
                    case "公众投诉":
                        list3.add(new C已办分组(entity));
                        break;
                    default:
                        list4.add(new C已办分组(entity));
                        break;
                }

            }

        }
        if (list1.size() > 0) {
            list1.add(0, new C已办分组(true, "督办单"));
            list.addAll(list1);
        }
        if (list2.size() > 0) {
            list2.add(0, new C已办分组(true, "督查单"));
            list.addAll(list2);
        }
        if (list3.size() > 0) {
            list3.add(0, new C已办分组(true, "公众投诉"));
            list.addAll(list3);
        }
        if (list4.size() > 0) {
            // Any downame not named above is shown under this header.
            list4.add(0, new C已办分组(true, "问题处理"));
            list.addAll(list4);
        }
        return list;
    }

    private void f未读条数(int count) {
        try {
            KLog.d("未处理" + count);
            if (count > 0) {
                ((MainAct) getActivity()).tl2.showMsg(1, count);
                ((MainAct) getActivity()).tl2.setMsgMargin(1, -20, 0);
            } else
                ((MainAct) getActivity()).tl2.hideMsg(1);
        } catch (Exception e) {
            e.printStackTrace();
            ((MainAct) getActivity()).tl2.hideMsg(1);

        }

    }

    @Override
    public void onItemClick(View view, int position) {

        // The position counts header rows too, so it indexes the same flattened list that the
        // grouping built.
        C已办分组 item = mRecyclerViewAdapter.getItem(position);
        String processid = item.t.getProcessid();
        Intent intent = new Intent(getContext(), ViewProcessAct.class);
        // The detail screen receives the id under the key "processid".
        intent.putExtra("processid", processid);
        startActivity(intent);
    }


}
