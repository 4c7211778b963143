/*
 * A river picker: it loads river records through a paged report query and, when one is tapped,
 * posts that river's process id and name as a SelectRiverEvent and then closes the hosting
 * activity. The create method sets the title and the caller's form map. initAdapter adds a
 * checkbox parameter to that map. It then builds the page service, the adapter and the observer
 * b加载页面, which passes each non-null result list to rload.
 */
package com.evlenia.ziliao.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlenia.App;
import com.evlenia.R;
import com.evlenia.base.utils.EventUtil;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.dudao.events.SelectRiverEvent;
import com.evlenia.interfaces.NewPageService3;
import com.evlenia.list.BaseListFragment2;
import com.evlenia.ziliao.adapter.HdzlAdapter;
import com.evlenia.ziliao.model.Hdzl;

import java.util.HashMap;

import rx.Observer;

/**
 * 选择河道的fragment，点击后发送所选河道并关闭页面
 *
 */
public class ListForDuBanFragment extends BaseListFragment2<Hdzl.ResultBean> {

    /**
     * The form map is kept by reference, not copied, so the key added in initAdapter also shows up
     * in the caller's map. A null form fails there.
     */
    public static ListForDuBanFragment create(HashMap<String, String> form) {
        ListForDuBanFragment list = new ListForDuBanFragment();
        list.title = App.getInstance().getResources().getString(R.string.hedaoziliaoTitle);
        list.formParams = form;
        return list;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onItemClick(View view, int i) {
        // The event is posted before the activity finishes, so the selection leaves as the page
        // closes. Item i is read from the adapter twice, once for the id and once for the name.
        EventUtil.sendEvent(new SelectRiverEvent(mQuickAdapter.getItem(i).getProcessid(), mQuickAdapter.getItem(i).getHdmc()));
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initAdapter() {
        // This key must be in formParams before NewPageService3 is built, because the service is
        // given the map here.
        formParams.put("conut_river_orgid_checkbox", "1");
        page = new NewPageService3("/reportdata.do?isnew=1&action=search&savedqueryid=&isjson=1&pagesize=20&reportid=4029c48753ef2b0901540d1f184b025b",
                formParams, Hdzl.class);
        mQuickAdapter = new HdzlAdapter(getContext());
        b加载页面 = new Observer<Hdzl>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A failed load only logs and shows a short wait message. The list keeps whatever
                // it held.
                ToastUtil.with(ListForDuBanFragment.this.getContext()).show("请稍后");
            }

            @Override
            public void onNext(Hdzl hdzl) {
                // A null response or null result list is ignored, not cleared, so the last loaded
                // rows stay on screen.
                if (hdzl != null
                        && hdzl.getResult() != null)
                    rload(hdzl.getResult());
            }
        };
    }

}
