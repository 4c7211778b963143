/*
 * Lists river ranking rows fetched from the getrankriver endpoint, using the request parameters
 * handed in at creation. create() puts the parameter map into the argument bundle, and onCreate
 * reads it back into formParams. initAdapter then uses it to build the page service, the
 * RankAdapter and the observer whose results go into rload. Tapping a row opens ViewZiLiaoAct for
 * that river, and loading further pages is turned off.
 */
package com.evlenia.rank;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlenia.App;
import com.evlenia.R;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.NewPageService3;
import com.evlenia.list.BaseListFragment2;
import com.evlenia.rank.model.Rank;
import com.evlenia.rank.model.adapter.RankAdapter;
import com.evlenia.ziliao.activity.ViewZiLiaoAct;

import java.util.HashMap;

import rx.Observer;

public class RankRiverListFragment extends BaseListFragment2<Rank.ResultBean> {


    public static RankRiverListFragment create(HashMap<String, String> formParams){

        RankRiverListFragment list = new RankRiverListFragment();
        list.title = App.getInstance().getResources().getString(R.string.hedaoziliaoTitle);
        Bundle args = new Bundle();
        // The map is kept in the arguments rather than only in a field, so it survives the
        // framework recreating the fragment.
        args.putSerializable("p", formParams);
        list.setArguments(args);

        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes the fragment was built through create(); without arguments, getArguments()
        // returns null and this line throws.
        formParams = (HashMap<String, String>) getArguments().getSerializable("p");
    }

    @Override
    public void onItemClick(View view, int i) {
        Intent intent = new Intent(getActivity(), ViewZiLiaoAct.class);
        // The river id of the tapped position is sent under the extra key processid.
        intent.putExtra("processid", mQuickAdapter.getItem(i).getRiverid());
        startActivity(intent);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void initView(View view) {

    }

    @Override
    public void initAdapter() {
        page = new NewPageService3<>("static/action/Water?action=getrankriver",formParams,Rank.class);
        mQuickAdapter = new RankAdapter(getContext());
        // A failed load shows a toast. A null response or a null result list is dropped without a
        // message, so the current rows stay as they are.
        b加载页面 = new Observer<Rank>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.with(getContext()).show("请稍后");
            }

            @Override
            public void onNext(Rank rank) {
                if (rank == null) return;
                if (rank.getResult() == null) return;
                rload(rank.getResult());
            }
        };
    }

    @Override
    public void onLoadMoreRequested() {
        // This only stops the refresh indicator; no next page is requested.
        mSwipeRefreshLayout.setRefreshing(false);//不能加载更多
    }
}
