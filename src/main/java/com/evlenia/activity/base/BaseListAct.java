/*
 * Base activity for a paged list screen that reads the report id, column keys, title, directory id
 * and form parameters from the launching intent. A refresh clears the adapter and asks
 * PageService.init for the first page, and pulling up asks PageService.more for the next one. Both
 * hand their results to onLoadListener, which posts to the main thread to append the items and end
 * the loading indicator. Subclasses must create mRecyclerViewAdapter in initAdapter, because the
 * base version leaves it null and a refresh calls clear on it.
 */
package com.evlenia.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.evlenia.R;
import com.evlenia.interfaces.OnLoadCompleteListener;
import com.evlenia.interfaces.PageService;
import com.evlenia.model.base.ListItem;

import java.util.HashMap;
import java.util.List;

public class BaseListAct extends BaseAct {
    private static final String tag = BaseListAct.class.getSimpleName();
    @Bind(R.id.pullLoadMoreRecyclerView)protected PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    protected BGARecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * These defaults are replaced in onCreate by the intent extras, which become null when an
     * extra is absent.
     */
    protected String[] showData = {"shijian", "riqi", "shangbaoren", "suozhucun", "processid"};
    String reportid = "4029c4874d6b679b014d9d3ae97c1383", title = "", directoryid = "4029c4874d6b679b014d702c3dc4088d";

    //主线程进行UI操作
    Handler mainHandler = new Handler (Looper.getMainLooper());
    protected HashMap<String, String> formParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_page);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        reportid = intent.getStringExtra("reportid");
        showData = intent.getStringArrayExtra("showData");
        title = intent.getStringExtra("title");
        directoryid = intent.getStringExtra("directoryid");
        formParams = (HashMap<String, String>) intent.getExtras().getSerializable("FORMPARAMS");
        Log.d(tag, formParams + "!");
        initToolbar(title);
        // The spinner is shown at once because the first load only starts from onResume.
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(loadMoreListener);
        // initAdapter must run before setAdapter so that the subclass adapter is the one attached
        // to the list.
        initAdapter();
        mPullLoadMoreRecyclerView.setAdapter(mRecyclerViewAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, so returning to the screen discards any
        // appended pages.
        loadMoreListener.onRefresh();
    }
    public void initAdapter() {
    }

    //下拉刷新监听
    PullLoadMoreListener loadMoreListener = new PullLoadMoreListener ();

    //下拉刷新，上拉加载更多监听
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener{
        public void onRefresh() {
            mRecyclerViewAdapter.clear();
            PageService.init(formParams, reportid, showData, onLoadListener);
        }
        public void onLoadMore() {
            PageService.more(formParams, reportid, showData, onLoadListener);
        }
    }

    //加载完成后的接口，传递加载到的数据
    public OnLoadCompleteListener<List<ListItem>> onLoadListener = new OnLoadCompleteListener<List<ListItem>>() {
        @Override
        public void loadComplete(final List<ListItem> datas) {
            //更新UI必须放在主线程中
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerViewAdapter.addMoreDatas(datas);
                    mRecyclerViewAdapter.notifyDataSetChanged();
                    //上拉加载完成
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            });
        }
    };
}
