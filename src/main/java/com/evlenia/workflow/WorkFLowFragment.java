/*
 * Shows a pull-to-refresh list of workflow items and opens WfprocessAct for the tapped one. The
 * url and type are stored as fragment arguments by the constructor and read back in onCreate. Each
 * onStart and each pull-down refresh clears the adapter and calls PageService.init with
 * formParams, the showData field names, onLoadListener and the url. The listener moves the results
 * to the main thread, appends them and ends the refresh indicator. Load-more is turned off, and
 * its callback only ends the indicator.
 */
package com.evlenia.workflow;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.evlenia.R;
import com.evlenia.adapter.PageViewAdapter;
import com.evlenia.interfaces.OnLoadCompleteListener;
import com.evlenia.interfaces.PageService;
import com.evlenia.model.base.ListItem;

import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
@SuppressLint("ValidFragment") public class WorkFLowFragment extends Fragment
    implements BGAOnRVItemClickListener {

  protected PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
  protected BGARecyclerViewAdapter mRecyclerViewAdapter;
  /**
   * Bound to the main looper, so list updates from loadComplete run on the UI thread whichever
   * thread reports the load.
   */
  Handler mainHandler = new Handler(Looper.getMainLooper());
  //下拉刷新监听
  PullLoadMoreListener loadMoreListener = new PullLoadMoreListener();
  /**
   * Passed to PageService unchanged; nothing in this class puts entries into it.
   */
  protected HashMap<String, String> formParams = new HashMap<>();
  private int type;
  private String url = "";
  private OnLoadCompleteListener<List<ListItem>> onLoadListener =
      new OnLoadCompleteListener<List<ListItem>>() {
        @Override public void loadComplete(final List<ListItem> listItems) {
          mainHandler.post(new Runnable() {
            @Override public void run() {
              // addMoreDatas appends, so a full reload relies on the clear() done before each
              // PageService.init call.
              mRecyclerViewAdapter.addMoreDatas(listItems);
              mRecyclerViewAdapter.notifyDataSetChanged();
              mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
          });
        }
      };

  public WorkFLowFragment() {
  }

  /**
   * The values go into the arguments Bundle because a recreated fragment is built with the
   * no-argument constructor; onCreate reads them back from there.
   */
  public WorkFLowFragment(String url, int type) {
    Bundle args = new Bundle();
    args.putString("url", url);
    args.putInt("type", type);
    setArguments(args);
  }

  /**
   * Field names handed to PageService for each list item.
   */
  private static final String showData[] = {
      "title", "creator", "nodeid", "createdate", "id"
  };

  public static WorkFLowFragment getInstance(String url, int type) {
    return new WorkFLowFragment(url, type);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    url = getArguments().getString("url");
    type = getArguments().getInt("type");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.pages, null);
    mPullLoadMoreRecyclerView =
        (PullLoadMoreRecyclerView) v.findViewById(R.id.pullLoadMoreRecyclerView);
    // The refresh indicator stays on until the first loadComplete calls setPullLoadMoreCompleted.
    mPullLoadMoreRecyclerView.setRefreshing(true);
    mPullLoadMoreRecyclerView.setLinearLayout();
    mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(loadMoreListener);
    initAdapter();
    mPullLoadMoreRecyclerView.setAdapter(mRecyclerViewAdapter);
    mPullLoadMoreRecyclerView.setIsLoadMore(false);

    return v;
  }

  public void initAdapter() {
    // The adapter needs the RecyclerView, so initAdapter must run after mPullLoadMoreRecyclerView
    // is looked up.
    mRecyclerViewAdapter = new PageViewAdapter(mPullLoadMoreRecyclerView.getRecyclerView());
    mRecyclerViewAdapter.setOnRVItemClickListener(this);
  }

  /**
   * Only the process id is sent, so WfprocessAct receives null for "from" and "workflowid".
   */
  @Override public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
    String processid =
        ((PageViewAdapter) mRecyclerViewAdapter).getItem(i).getProcessid();
    Intent intent = new Intent(getContext(), WfprocessAct.class);
    intent.putExtra("processid",processid);
    startActivity(intent);
  }

  @Override public void onStart() {
    super.onStart();

    // Clearing first keeps a return from WfprocessAct, which triggers onStart again, from
    // duplicating the rows.
    mRecyclerViewAdapter.clear();
    PageService.init(formParams, showData, onLoadListener, url);
  }

  @Override public void onStop() {
    super.onStop();
  }

  class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    @Override public void onRefresh() {
      mRecyclerViewAdapter.clear();

      PageService.init(formParams, showData, onLoadListener, url);
    }

    @Override public void onLoadMore() {

      // Ends the load-more indicator at once; no further page is requested.
      mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }
  }
}
