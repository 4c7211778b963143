/*
 * Shows the current user's pending workflow items as a grouped list. Each time the fragment
 * resumes, initView fetches the list on an IO thread. getC待办分组 then keeps only entries with status
 * "0", buckets them by downame under section headers and pushes the pending count to the host
 * MainAct tab badge. A new WorkListAdapter is then installed on the RecyclerView. Tapping a row
 * opens WfprocessAct with that row's processid. The callbacks touch the views bound in
 * onCreateView directly, so those views must exist before any response arrives.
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

public class TodoFragment extends RxFragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.work_list)
    RecyclerView mRecyclerView;    //获取RecyclerView控件


    @Bind(R.id.loading)
    ProgressBar loading;
    /**
     * A fresh adapter replaces this on every successful load, and onItemClick reads rows from
     * whichever one is current; it stays null until the first response arrives.
     */
    WorkListAdapter mRecyclerViewAdapter;

    public static TodoFragment create() {        //  创建此Fragment的方法
        return new TodoFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent and then bound, so mRecyclerView and loading are
        // set before they are configured below.
        View v =inflater.inflate(R.layout.workflowlist, null);
        ButterKnife.bind(this, v);
        //设置RecyclerView的LayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext())); // LayoutManager用于完成子view的放置和回收。
        //addItemDecoration
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(),
                LinearLayoutManager.HORIZONTAL, 4, getResources().getColor(R.color.bg_grey)));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading runs on every resume rather than once, so returning from WfprocessAct refetches
        // and rebuilds the list.
        initView();
    }

    public void initView(){
        ApiService.createWithRxAndJson().getTodoWorkFlow()
                .subscribeOn(Schedulers.io())  // 后台线程中
                .observeOn(AndroidSchedulers.mainThread())//主线程中执行
                .compose(this.<Wfprocess>bindToLifecycle())//使用RxLifecycle控制Observable的生命周期
                .subscribe(new Subscriber<Wfprocess>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failure only hides the spinner and shows a toast; any adapter set by an
                // earlier load stays in place.
                ToastUtil.with(getContext()).show("获取数据失败，请稍后");

                loading.setVisibility(View.GONE);
                e.printStackTrace();
            }

            @Override
            public void onNext(Wfprocess wfprocess) {
                loading.setVisibility(View.GONE);
                List<Wfprocess.ResultEntity> tempdata = wfprocess.getResult();
                // Grouping also updates the tab badge as a side effect. The result interleaves
                // header rows and item rows, which the adapter renders with the two layouts passed
                // below.
                List<C已办分组> list=getC待办分组(tempdata);
                mRecyclerViewAdapter = new WorkListAdapter(getContext(), R.layout.page_view_item, R.layout.def_section_head, list);
                mRecyclerViewAdapter.setOnRecyclerViewItemClickListener(TodoFragment.this);
                mRecyclerView.setAdapter(mRecyclerViewAdapter);
            }
        });
    }

    /**
     * Shows count on tab index 1 of the host's tl2 with a fixed margin, or hides that badge when
     * count is zero or negative; this assumes the host activity is MainAct.
     */
    private void f未读条数(int count) {
        try {
            KLog.d("未处理" + count);
            if (count > 0) {
                ((MainAct) getActivity()).tl2.showMsg(1, count);
                ((MainAct) getActivity()).tl2.setMsgMargin(1, -20, 0);
            } else {
                ((MainAct) getActivity()).tl2.hideMsg(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ((MainAct) getActivity()).tl2.hideMsg(1);
        }
    }

    @NonNull
    public List<C已办分组> getC待办分组(List<Wfprocess.ResultEntity> tempdata) {
        List<C已办分组> list=new ArrayList<>();
        List<C已办分组> list1 = new ArrayList();  //督办单
        List<C已办分组> list2 = new ArrayList();  //督查单
        List<C已办分组> list3 = new ArrayList();  //公众投诉
        List<C已办分组> list4 = new ArrayList();  //问题处理
        int count=0;
        //还是遍历，生成按类型分组的数据
        if (tempdata != null && !tempdata.isEmpty()) {
            for (Wfprocess.ResultEntity entity : tempdata) {
                // Only status "0" entries are listed and counted; every other entry is skipped
                // entirely.
                if (entity != null && entity.getStatus().equals("0")) {
                    count++;
                    switch (entity.getDowname()){
                        case "督办单":
                            list1.add(new C已办分组(entity));
                            break;
                        case "督查单":
                            list2.add(new C已办分组(entity));
                            break;
                        case "公众投诉":
                            list3.add(new C已办分组(entity));
                            break;
                        // Any downame that matches none of the three labels above falls into the
                        // 问题处理 group.
                        default:
                            list4.add(new C已办分组(entity));
                            break;
                    }
                }
            }
        }

        // Each non-empty group gets a header at its front, and groups are appended in this fixed
        // order. Example: two 督办单 entries and one entry of another type, all with status 0, give
        // five rows (督办单 header, two items, 问题处理 header, one item) and a badge count of 3. Empty
        // groups add no header.
        if (list1.size() > 0) {//"督办单";
            list1.add(0, new C已办分组(true, "督办单"));
            list.addAll(list1);
        }
        if (list2.size() > 0) {//"督查单";
            list2.add(0, new C已办分组(true, "督查单"));
            list.addAll(list2);
        }
        if (list3.size() > 0) {//"公众投诉";
            list3.add(0, new C已办分组(true, "公众投诉"));
            list.addAll(list3);
        }

        if (list4.size() > 0) {//"问题处理";
            list4.add(0, new C已办分组(true, "问题处理"));
            list.addAll(list4);
        }

        f未读条数(count);
        return list;
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            // Looks up the tapped row's entity and passes only its processid on. Any exception
            // here is swallowed, so the tap then does nothing.
            String processid= mRecyclerViewAdapter.getItem(position).t.getProcessid();
            Intent intent = new Intent(getContext(), WfprocessAct.class);
            intent.putExtra("processid",processid);
            startActivity(intent);
        }catch (Exception e){}
    }
}
