/*
 * Base fragment for a paged list with pull-to-refresh and load-more. onCreateView sets up the
 * RecyclerView, lets a subclass build mQuickAdapter in initAdapter, and registers this fragment
 * for refresh, load-more and item clicks. onRefresh and onLoadMoreRequested subscribe the subclass
 * Observer b加载页面 to page.init() or page.more() and record which kind of request it was in
 * pageevent. rload then replaces or appends the adapter data by that kind and hides both loading
 * indicators.
 */
package com.evlenia.list;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.evlenia.R;
import com.evlenia.activity.base.RecycleViewDivider;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.events.PageEvent;
import com.evlenia.interfaces.NewPageService3;

import java.util.HashMap;
import java.util.List;

import rx.Observer;

/**
 * 可下拉刷新、上拉加载更多的列表
 */
@SuppressLint("ValidFragment")
public class BaseListFragment2<T> extends RxFragment implements BaseQuickAdapter.RequestLoadMoreListener
        , SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {
    private String mTitle;
    protected Observer b加载页面;
    /**
     * Null until a subclass assigns it, as is b加载页面; onRefresh runs on every onStart and uses both
     * without a null check.
     */
    protected NewPageService3 page = null;
    /**
     * Only the kind of the latest started request is kept here; rload reads it to decide between
     * replacing and appending.
     */
    private int pageevent = PageEvent.FIRST;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter<T> mQuickAdapter;
    @Bind(R.id.myFAB) protected FloatingActionButton myFAB;
    protected String title = "";
    protected HashMap<String, String> formParams = new HashMap<>();
    @Bind(R.id.loading) ProgressBar loading;

    public BaseListFragment2() {
    }

    /**
     * Keeps the given map reference without copying it. When the framework recreates the fragment
     * it uses the no-argument constructor, so both fields revert to their defaults.
     */
    public BaseListFragment2(String title, HashMap<String, String> formParams) {
        this.title = title;
        this.formParams = formParams;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_listpage2, null);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.rv_list);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.HORIZONTAL, 4, getResources().getColor(R.color.bg_grey)));

        /**
         *-------------------网络请求下拉刷新
         */
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // An override must assign mQuickAdapter, because the next lines use it; ButterKnife.bind
        // runs later, so myFAB and loading are still null here.
        initAdapter();

        mRecyclerView.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this);
        mQuickAdapter.setOnRecyclerViewItemClickListener(this);
        mQuickAdapter.openLoadMore(NewPageService3.pageSize, true);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override public void onStart() {
        super.onStart();
        // Reloads the first page each time the fragment starts, which also resets pageevent to
        // FIRST.
        onRefresh();
    }

    /**
     * 在初始化List RecyclerView 后插入对应的Adapter数据
     */
    public void initAdapter() {
        //可以在这里实现所需要的 Adapter 实现方法
    }

    /**
     * 处理View的相应点击事件，默认不做处理，可由子类重写。
     */
    public void onRVItemClick(ViewGroup viewGroup, View view, int i) {

    }

    /**
     * 刷新事件
     */
    @Override
    public void onRefresh() {
        pageevent = PageEvent.FIRST;
        // bindToLifecycle ends the subscription at the lifecycle event opposite to the one it was
        // made in, so a request begun in onStart is dropped at onStop.
        page.init().compose(this.bindToLifecycle())
                .subscribe(b加载页面);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        pageevent = PageEvent.MORE;
        page.more().compose(this.bindToLifecycle())
                .subscribe(b加载页面);
    }

    /**
     * 默认点击时提示所点条目的内容
     * @param view     点击的view
     * @param position 位置
     */
    @Override
    public void onItemClick(View view, int position) {
        ToastUtil.with(getContext()).show(mQuickAdapter.getItem(position).toString());

    }

    /**
     * -涉及到rxjava的加载模式
     * @param list 加载之后的视图列表
     */
    public void rload(List<T> list) {
        // Example: after a refresh, a list of 10 replaces the adapter data. After load-more, an
        // empty list calls notifyDataChangedAfterLoadMore(false) so no further page is requested,
        // while 10 items are appended with loading left on.
        switch (pageevent) {
            case PageEvent.FIRST:
                mQuickAdapter.setNewData(list);
                break;
            case PageEvent.MORE:
                if (list.size() == 0)
                    mQuickAdapter.notifyDataChangedAfterLoadMore(false);
                else
                    mQuickAdapter.notifyDataChangedAfterLoadMore(list, true);
                break;
        }
        loading.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);

    }
    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this); // Unbind
    }
}
