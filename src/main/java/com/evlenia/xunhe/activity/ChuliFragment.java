/*
 * Shows one of two server lists for a form id in a RecyclerView: a handling list or a report list.
 * Which one is decided by whether the type string contains 自行 or 上报. create packs type and formid
 * into the argument Bundle, and onCreate reads them back. onCreateView then builds the matching
 * adapter before sending the matching Retrofit request, whose callback fills that adapter. The
 * type tests in initAdapter and onCreateView must stay in step so that each response lands in an
 * adapter of its own kind.
 */
package com.evlenia.xunhe.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.evlenia.R;
import com.evlenia.activity.base.RecycleViewDivider;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.ApiService;
import com.evlenia.xunhe.adapter.ChuliAdapter;
import com.evlenia.xunhe.adapter.RePortAdapter;
import com.evlenia.xunhe.model.Chuli;
import com.evlenia.xunhe.model.RePort;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 处理和上报的列表
 */
@SuppressLint("ValidFragment")
public class ChuliFragment extends Fragment {

    /**
     * Read from the arguments in onCreate. It must be non-null by onCreateView, because indexOf is
     * called on it there.
     */
    public String type;
    String formid;
    RecyclerView mRecyclerView;
    BaseQuickAdapter listPageAdapter;
    protected HashMap<String, String> formParams = new HashMap<>();

    /**
     * The values travel in the argument Bundle rather than in fields, so they are still there when
     * the system recreates the fragment through its no-argument constructor.
     */
    public static ChuliFragment create(String type, String formid) {
        ChuliFragment sf=new ChuliFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("formid", formid);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null for an instance built without create, and this line would then
        // throw.
        type = getArguments().getString("type");
        formid = getArguments().getString("formid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frame_pages_um, null);
        ButterKnife.bind(this, v);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.township_dynamics_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Has to run before setAdapter, or a null adapter would be attached.
        initAdapter();
        inflater.inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.setAdapter(listPageAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_grey)));
        KLog.d("type........................" + type);
        // Example: type "自行处理" gives a ChuliAdapter and getChuliData. A type containing neither
        // word gets a ChuliAdapter but sends no request, so the list stays empty.
        if (type.indexOf("自行") > -1) {

            getChuliData();
        } else if (type.indexOf("上报") > -1) {
            getReportData();
        }
        return v;

    }

    /**
     * 自行 is tested first, so a type containing both words is treated as handling. Any other type
     * falls back to ChuliAdapter.
     */
    public void initAdapter() {
        if (type.indexOf("自行") > -1) {
            listPageAdapter = new ChuliAdapter(getContext());
        } else if (type.indexOf("上报") > -1) {

            listPageAdapter = new RePortAdapter(getContext());
        } else {
            listPageAdapter = new ChuliAdapter(getContext());
        }
    }

    /**
     * enqueue returns at once, and the callback runs when the reply arrives. The rows are appended
     * with addData, so each call to this method adds its results on top of any rows already shown.
     */
    private void getChuliData() {
        Call<Chuli> call = ApiService.createJson().getChuliList(formid);
        call.enqueue(new Callback<Chuli>() {
            @Override
            public void onResponse(Call<Chuli> call, Response<Chuli> response) {
                if (response.body() == null) { // an error status: no body, ends as a failure
                    onFailure(call, null);
                    return;
                }
                KLog.d(response.body().getResult());
                listPageAdapter.addData(response.body().getResult());
            }
            @Override
            public void onFailure(Call<Chuli> call, Throwable t) {
                if (isAdded()) ToastUtil.with(getContext()).show("登陆失败，请稍后"); // not once the screen has gone
            }

        });
    }

    /**
     * Report counterpart of getChuliData. Here the rows are set with setNewData, which replaces
     * whatever the adapter held.
     */
    private void getReportData() {
        Call<RePort> call = ApiService.createJson().getReportlist(formid);
        call.enqueue(new Callback<RePort>() {
            @Override
            public void onResponse(Call<RePort> call, Response<RePort> response) {
                KLog.d(response);
                if (response.body() == null) { // an error status: no body, ends as a failure
                    onFailure(call, null);
                    return;
                }
                listPageAdapter.setNewData(response.body().getResult());

            }
            @Override
            public void onFailure(Call<RePort> call, Throwable t) {
                if (isAdded()) ToastUtil.with(getContext()).show("登陆失败，请稍后"); // not once the screen has gone
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, so nothing stays bound to the destroyed
        // view.
        ButterKnife.unbind(this);
    }
}
