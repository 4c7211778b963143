/*
 * Shows a paged list of Gonggao.ResultBean rows through the list base class and opens ViewAct for
 * the tapped row, passing its processid. create() sets the title from a string resource and an
 * empty form-parameter map. initAdapter() then binds the page service to a fixed report query that
 * uses that map, attaches GonggaoAdapter, and installs an observer that passes each non-null
 * result list to rload. A failed load prints the stack trace and shows a toast.
 */
package com.evlenia.gg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlenia.App;
import com.evlenia.R;
import com.evlenia.activity.live.ViewAct;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.gg.adapter.GonggaoAdapter;
import com.evlenia.gg.model.Gonggao;
import com.evlenia.interfaces.NewPageService3;
import com.evlenia.list.BaseListFragment2;

import java.util.HashMap;

import rx.Observer;

public class GongGaoListFragment extends BaseListFragment2<Gonggao.ResultBean> {



    public GongGaoListFragment() {
    }

    public static GongGaoListFragment create(){
        GongGaoListFragment list=new GongGaoListFragment();
        list.title= App.getInstance().getResources().getString(R.string.hedaoziliaoTitle);
        list.formParams=new HashMap<String ,String>();
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(View view, int i) {
        Intent intent1=new Intent(getActivity(), ViewAct.class);
        // Position i indexes the adapter's current data, so the extra holds the processid of the
        // row that was tapped.
        intent1.putExtra("processid",mQuickAdapter.getItem(i).getProcessid());
        startActivity(intent1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initAdapter() {
        // The query fixes pagesize at 20 and asks for JSON, and the reply is parsed into Gonggao.
        // The formParams map set in create() is passed along with it.
        page=new NewPageService3("/reportdata.do?isnew=1&action=search&savedqueryid=&isjson=1&pagesize=20&reportid=4029c48754f07c890155819d4f83414e"
                ,formParams, Gonggao.class);
        mQuickAdapter=new GonggaoAdapter(getContext());

        b加载页面 = new Observer<Gonggao>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.with(getContext()).show("请稍后!");
            }

            @Override
            public void onNext(Gonggao gonggao) {
                // A null response or a null result list is skipped, so rload is not called for it.
                if(gonggao!=null&&gonggao.getResult()!=null){
                    rload(gonggao.getResult());
                }

            }
        };
    }



}
