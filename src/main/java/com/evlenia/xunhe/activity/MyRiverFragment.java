/*
 * Fragment form of the river list. onCreateView inflates the layout, binds mRecyclerView, sets up
 * MyRiverCoutAdapter and the row listener, and only then starts the getMyrivercount request; its
 * rows are appended when it returns. Tapping a row opens MyRiverViewAct with that river's ID as
 * rid. Views are unbound in onDestroyView, so the recycler field is set only between onCreateView
 * and onDestroyView.
 */
package com.evlenia.xunhe.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlenia.R;
import com.evlenia.activity.base.RecycleViewDivider;
import com.evlenia.interfaces.ApiService;
import com.evlenia.xunhe.adapter.MyRiverCoutAdapter;
import com.evlenia.xunhe.model.MyRiver;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressLint("ValidFragment")
public class MyRiverFragment extends Fragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    public String type;
    String formid;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;

    protected BaseQuickAdapter mQuickAdapter;

    /**
     * Sets no arguments, so every instance makes the same request.
     */
    public static MyRiverFragment create() {
        MyRiverFragment sf = new MyRiverFragment();
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the container.
        View v = inflater.inflate(R.layout.act_myrivelistf, null);
        // Binding must happen here, before mRecyclerView is used just below.
        ButterKnife.bind(this, v);
        mQuickAdapter = new MyRiverCoutAdapter(getContext());
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 4, getResources().getColor(R.color.bg_grey)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mQuickAdapter);


        mQuickAdapter.setOnRecyclerViewItemClickListener(this);

        // Each new view gets a fresh adapter and a fresh request, for example on return from the
        // back stack, so rows from an earlier view are not added twice.
        Call<MyRiver> call = ApiService.create(GsonConverterFactory.create()).getMyrivercount();
        call.enqueue(new Callback<MyRiver>() {
            @Override
            public void onResponse(Call<MyRiver> call, Response<MyRiver> response) {
                if (response.body() == null) { // an error status: no body, ends as a failure
                    onFailure(call, null);
                    return;
                }
                List<MyRiver.ResultBean> been = response.body().getResult();
                mQuickAdapter.addData(been);
            }

            @Override
            public void onFailure(Call<MyRiver> call, Throwable t) {
                // Only a toast is shown on failure, while the fragment is still attached, and the list
                // stays empty.
                if (isAdded()) Toast.makeText(getContext(), "获取河流信息失败 ", Toast.LENGTH_SHORT).show();
            }
        });



        return v;
    }


    @Override
    public void onItemClick(View view, int i) {
        Intent intent = new Intent(getContext(), MyRiverViewAct.class);
        intent.putExtra("rid", ((MyRiverCoutAdapter) mQuickAdapter).getItem(i).getID());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRecyclerView through the generated binder so the view is not held after it is
        // destroyed.
        ButterKnife.unbind(this);
    }


}
