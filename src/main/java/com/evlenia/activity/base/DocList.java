/*
 * Activity that shows the documents of one category. It takes docid and title from the intent,
 * requests that category's documents through ApiService with a Gson converter, and fills a
 * DocAdapter list with the result. Tapping a row opens HybridActivity with that row's id as the
 * processid extra.
 */
package com.evlenia.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;

import com.evlenia.R;
import com.evlenia.adapter.DocAdapter;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.ApiService;
import com.evlenia.model.base.DocumentList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

//便民服务列表
public class DocList extends BaseAct implements BGAOnRVItemClickListener{
    @Bind(R.id.list) RecyclerView mRecyclerView;
    BGARecyclerViewAdapter mRecyclerViewAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_list);
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mRecyclerViewAdapter = new DocAdapter(mRecyclerView);
        mRecyclerViewAdapter.setOnRVItemClickListener(this);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        Intent intent = getIntent();
        String docid = intent.getStringExtra("docid");
        String title = intent.getStringExtra("title");
        //设置标题
        initToolbar(title);
        getData(docid);
    }
    private void getData(String dowid) {
        // The call is enqueued asynchronously, and Retrofit on Android delivers callbacks on the
        // main thread, so onResponse can update the adapter directly.
        Call<DocumentList> call = ApiService.create(GsonConverterFactory.create()).getdocs(0, 20, dowid);
        call.enqueue(new retrofit2.Callback<DocumentList>() {
            @Override
            public void onResponse(Call<DocumentList> call, Response<DocumentList> response) {
                Log.d("create", "" + String.valueOf(response.body()));
                // A missing body, such as from a non-2xx response, is handled like a network
                // failure with a null Throwable, so only the toast is shown.
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                //将服务端返回的数据填充到列表
                mRecyclerViewAdapter.addNewDatas(response.body().getResult());
                mRecyclerViewAdapter.notifyDataSetChanged();
            }
            @Override
            public void onFailure(Call<DocumentList> call, Throwable t) {
                ToastUtil.with(DocList.this).show("登陆失败，请稍后");
            }
        });
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
        // The position indexes the adapter's data, so the tapped row's _id becomes the processid
        // given to HybridActivity.
        String docid = ((DocAdapter) mRecyclerViewAdapter).getItem(position).get_id();
        Intent intent = new Intent(this, HybridActivity.class);
        intent.putExtra("processid", docid);
        startActivity(intent);
    }
}
