/*
 * Paged list of all patrol records, built on BaseListFragment2. initAdapter sets a page size of
 * 20, a NewPageService3 for the xhlist action, an Xchd2Adapter, and an observer that passes each
 * usable page to rload. Tapping a row copies the Xchd2 item into an Xchd bean and opens
 * ViewXCHDActBak with it.
 */
package com.evlenia.xunhe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.NewPageService3;
import com.evlenia.list.BaseListFragment2;
import com.evlenia.xunhe.adapter.Xchd2Adapter;
import com.evlenia.xunhe.model.Xchd;
import com.evlenia.xunhe.model.Xchd2;

import rx.Observer;

/**
 * 所有河长-----》巡查河段记录
 */

public class ListAllFragment extends BaseListFragment2<Xchd2.ResultBean> {

    /**
     * Takes no parameters, so the request sends the base class's formParams plus the count added
     * in initAdapter.
     */
    public static ListAllFragment create() {
        ListAllFragment list=new ListAllFragment();
        return list;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onItemClick(View view, int i) {
        // Only the processid, taken from the row's id, and promode are carried to the detail
        // screen.
        Intent intent = new Intent(getActivity(), ViewXCHDActBak.class);
        Xchd.ResultBean xchd = new Xchd.ResultBean();
        Xchd2.ResultBean xchd2= ((Xchd2Adapter)mQuickAdapter).getItem(i);
        xchd.setProcessid(xchd2.getId());
        // A null promode becomes a single space. The space is also written back into the adapter's
        // own item, so the bean never carries null.
        if (xchd2.getPromode() == null) {
            xchd2.setPromode(" ");
        }
        xchd.setPromode(xchd2.getPromode());
        intent.putExtra("processid", xchd);
        startActivity(intent);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initAdapter() {
        // count is put into formParams before the map is handed to the page service.
        formParams.put("count","20");
        page = new NewPageService3("/ext/RiverAction?action=xhlist", formParams, Xchd2.class);
        mQuickAdapter = new Xchd2Adapter(getContext());
        b加载页面 = new Observer<Xchd2>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.with(getContext()).show("请稍后");
            }
            @Override
            public void onNext(Xchd2 page) {
                // A null page or a null result list is ignored, and no rows are loaded.
                if (page != null && page.getResult() != null) {
                    rload(page.getResult());
                }
            }
        };
    }
}
