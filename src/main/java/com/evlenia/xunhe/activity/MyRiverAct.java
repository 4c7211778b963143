/*
 * Lists the rivers returned by getMyrivercount in a RecyclerView. Tapping a row, or the row's
 * R.id.progressbar child, opens MyRiverViewAct. onCreate sets up the adapter, divider and both
 * click listeners before it starts the async request, so rows added by the callback can be tapped
 * at once. Both click paths read the river at the clicked position from the adapter and pass its
 * ID as the rid extra.
 */
package com.evlenia.xunhe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;
import com.evlenia.activity.base.RecycleViewDivider;
import com.evlenia.interfaces.ApiService;
import com.evlenia.xunhe.adapter.MyRiverCoutAdapter;
import com.evlenia.xunhe.model.MyRiver;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyRiverAct extends BaseAct implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;

    /**
     * Typed as the raw BaseQuickAdapter, so reading a row needs the cast to MyRiverCoutAdapter
     * used in the click handlers.
     */
    protected BaseQuickAdapter mQuickAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_myrivelistcout);
        ButterKnife.bind(this);
        initToolbar("我的河道");

        mQuickAdapter = new MyRiverCoutAdapter(getBaseContext());
        // Draws a divider of size 2 in the bg_grey colour between rows.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getBaseContext(), LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_grey)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mRecyclerView.setAdapter(mQuickAdapter);

        mQuickAdapter.setOnRecyclerViewItemClickListener(this);
        mQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    // A tap on the progressbar child opens the same detail page as a tap on the
                    // row, with the same river ID.
                    case R.id.progressbar:
                        Intent intent = new Intent(getBaseContext(), MyRiverViewAct.class);
                        intent.putExtra("rid", ((MyRiverCoutAdapter) mQuickAdapter).getItem(i).getID());
                        startActivity(intent);
                        break;
                }
            }
        });

        // Final because the anonymous callback reads it; cancelable(false) keeps it on screen
        // until a callback dismisses it.
        final MaterialDialog loadingDialog = new MaterialDialog.Builder(this)
                .content("提交中...")
                .progress(true, 0).cancelable(false).show();
        Call<MyRiver> call = ApiService.create(GsonConverterFactory.create()).getMyrivercount();
        call.enqueue(new Callback<MyRiver>() {
            @Override
            public void onResponse(Call<MyRiver> call, Response<MyRiver> response) {
                if (response.body() == null) { // an error status: no body, ends as a failure
                    onFailure(call, null);
                    return;
                }
                List<MyRiver.ResultBean> been = response.body().getResult();
                // addData appends the rows from this single request; the dialog is dismissed only
                // after they are added.
                mQuickAdapter.addData(been);
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<MyRiver> call, Throwable t) {
                loadingDialog.dismiss();
                Toast.makeText(getBaseContext(), "获取河流信息失败 ", Toast.LENGTH_SHORT).show();
            }
        });


    }


    @Override
    public void onItemClick(View view, int i) {
        // i is the adapter position, so getItem(i) is the river in the tapped row, and its ID
        // becomes the rid extra.
        Intent intent = new Intent(getBaseContext(), MyRiverViewAct.class);
        intent.putExtra("rid", ((MyRiverCoutAdapter) mQuickAdapter).getItem(i).getID());
        startActivity(intent);
    }
}
