/*
 * Shows a paged list of files fetched for one id and opens the file a row points to when it is
 * tapped. create stores the id in the fragment arguments, onCreate reads it back into formid, and
 * initAdapter uses it to build the page request, the adapter and the observer that hands each
 * loaded page to rload. The inherited list members (page, mQuickAdapter, b加载页面, rload) come from
 * BaseListFragment2.
 */
package com.evlenia.ziliao.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.socks.library.KLog;
import com.evlenia.base.utils.PicUtil;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.NewPageService3;
import com.evlenia.list.BaseListFragment2;
import com.evlenia.ziliao.adapter.YhycAdapter;
import com.evlenia.ziliao.model.Yhyc;

import java.util.HashMap;

import rx.Observer;

public class YhycFragment extends BaseListFragment2<Yhyc.ResultBean> {

    String formid;
    /**
     * The id travels in the arguments bundle, which survives fragment recreation, and is only read
     * back into formid in onCreate.
     */
    public static YhycFragment create(String formid) {
        YhycFragment list=new  YhycFragment();
        list.title="";   //默认标题
        list.formParams=new HashMap<>();
        Bundle args=new Bundle();
        args.putString("formid",formid);
        list.setArguments(args);
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        formid=getArguments().getString("formid");

    }

    @Override
    public void onItemClick(View view, int i) {
        try {
            // Downloads and opens the file at the tapped row's path; any exception is only printed
            // and logged, so a bad path leaves the list as it is.
            PicUtil.downAndOpenfile(mQuickAdapter.getItem(i).getFilepath(),getContext());
        } catch (Exception e) {
            e.printStackTrace();
            KLog.i("打开文件错误");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initAdapter() {
        // formid must already be read from the arguments here; a null id would be concatenated
        // into the query as the text null.
        page = new NewPageService3("ext/RiverAction?action=getfileyhyc&riverid="+formid, formParams, Yhyc.class);
        mQuickAdapter = new YhycAdapter(getContext());
        b加载页面=new  Observer<Yhyc>(){
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {e.printStackTrace();  ToastUtil.with(getContext()).show("请稍后"); }
            @Override
            public void onNext(Yhyc yhyc) {
                // A null response or a null result list is ignored, so the list keeps the rows it
                // already has.
                if (yhyc != null && yhyc.getResult() != null) {
                    rload(yhyc.getResult());
                }
            }
        };
    }
}
