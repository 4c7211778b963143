/*
 * Lists all records through the shared paging base class. initAdapter supplies three things: a
 * page service for the getlist action, the row adapter, and the observer that passes each loaded
 * page to rload. Tapping a row opens the detail screen for that row's id. create sets the title
 * and an empty parameter map that the page service is built with.
 */
package com.evlenia.dudao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.socks.library.KLog;
import com.evlenia.App;
import com.evlenia.R;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.dudao.adapter.DudaoAdapter;
import com.evlenia.dudao.model.Dudao;
import com.evlenia.interfaces.NewPageService3;
import com.evlenia.list.BaseListFragment2;

import java.util.HashMap;

import rx.Observer;

public class ListAllFragment extends BaseListFragment2<Dudao.ResultBean> {

    public static ListAllFragment create() {
        ListAllFragment list = new ListAllFragment();
        list.title = App.getInstance().getResources().getString(R.string.woxunchaTitle);
        // Must exist before initAdapter runs, because the page service is constructed with this
        // map.
        list.formParams = new HashMap<String, String>();
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(View view, int i) {
        Intent intent = new Intent(getActivity(), ViewDuDaoAct.class);
        // The row id travels as processid, which ViewDuDaoAct reads and passes to both of its
        // tabs.
        intent.putExtra("processid", mQuickAdapter.getItem(i).getId());
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initAdapter() {
        page = new NewPageService3("/ext/Hzdd?action=getlist", formParams, Dudao.class);
        mQuickAdapter = new DudaoAdapter(getContext());
        // A null response or a null result list is skipped, so the list keeps the rows it already
        // shows.
        b加载页面 = new Observer<Dudao>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.d(e.getMessage());
                // Errors only log the message and show a short toast; no retry happens here.
                ToastUtil.with(getContext()).show("请稍后");
            }

            @Override
            public void onNext(Dudao dudao) {
                if (dudao != null && dudao.getResult() != null) {
                    rload(dudao.getResult());
                }
            }
        };
    }

}
