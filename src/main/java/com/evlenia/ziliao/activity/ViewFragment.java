/*
 * Shows the basic record of one river, identified by a process id. onCreate reads the id from the
 * fragment arguments. onCreateView binds the layout, starts loading and sets up two lists, one for
 * sections and one for outfalls. initView sends three independent requests: a Retrofit callback
 * fills the text fields from the form parameters, and two lifecycle-bound Rx streams fill the
 * section and outfall adapters. Tapping a section opens TrackAct with a coordinate string. Tapping
 * an outfall leads to NaviUntil.open.
 */
package com.evlenia.ziliao.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.valronex.NaviUntil;
import com.evlenia.R;
import com.evlenia.activity.base.RecycleViewDivider;
import com.evlenia.activity.live.ViewBuilder;
import com.evlenia.base.utils.FormUtil;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.ApiService;
import com.evlenia.interfaces.StringConverterFactory;
import com.evlenia.model.base.Data;
import com.evlenia.ziliao.adapter.OutfallAdapter;
import com.evlenia.ziliao.adapter.SectionAdapter;
import com.evlenia.ziliao.model.Outfall;
import com.evlenia.ziliao.model.Section;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The lint check is suppressed because of the private one-argument constructor. After recreation
 * only the argument Bundle survives, which is why onCreate reads the id back from it.
 */
@SuppressLint("ValidFragment")
public class ViewFragment extends RxFragment {


    @Bind(R.id.iv_picture)
    ImageView ivPicture;
    @Bind(R.id.tv_river_name)
    TextView tvRiverName;
    @Bind(R.id.tv_river_code_old)
    TextView tvRiverCodeOld;
    @Bind(R.id.tv_bieming)
    TextView tvBieming;
    @Bind(R.id.tv_river_code)
    TextView tvRiverCode;
    @Bind(R.id.tv_river_owner)
    TextView tvRiverOwner;
    @Bind(R.id.tv_river_level)
    TextView tvRiverLevel;
    @Bind(R.id.tv_river_length)
    TextView tvRiverLength;
    @Bind(R.id.tv_river_start)
    TextView tvRiverStart;
    @Bind(R.id.tv_river_end)
    TextView tvRiverEnd;
    @Bind(R.id.hezhang)
    TextView hezhang;
    @Bind(R.id.tv_shouji)
    TextView tvShouji;
    @Bind(R.id.tv_lianxibumen)
    TextView tvLianxibumen;
    ViewBuilder viewBuilder;
    /**
     * These adapters are raw BaseQuickAdapter types, so the click handlers cast each item to
     * Section.ResultBean or Outfall.ResultBean.
     */
    BaseQuickAdapter sectionQuickAdapter;
    BaseQuickAdapter outfallAdapter;
    @Bind(R.id.list_river_duanmian)
    RecyclerView listRiverDuanmian;
    @Bind(R.id.list_river_chushuikou)
    RecyclerView listRiverChushuikou;
    protected HashMap<String, String> formParams = new HashMap<>();
    /**
     * This is set by the private constructor, then overwritten in onCreate from the arguments.
     * After the framework recreates the fragment, the arguments are the only source.
     */
    private String processid;

    /**
     * The framework recreates fragments through a public no-argument constructor. In that case
     * processid is empty until onCreate restores it.
     */
    public ViewFragment() {
    }

    private ViewFragment(String processid) {
        this.processid = processid;
    }


    /**
     * The id is stored both in the field and in the arguments under "processid", the key onCreate
     * reads back.
     */
    public static ViewFragment getInstance(String processid) {
        ViewFragment sf = new ViewFragment(processid);
        Bundle args = new Bundle();
        args.putString("processid", processid);
        sf.setArguments(args);
        return sf;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on getInstance having set the arguments. A fragment made with the plain
        // constructor has no arguments, and this line would throw.
        processid = getArguments().getString("processid");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without a parent, so it is not attached here. The fragment
        // manager attaches the returned view.
        View v = inflater.inflate(R.layout.confs_river_info, null);
        // Binding must come before initView, because the callbacks write into the bound TextViews.
        ButterKnife.bind(this, v);
        // initView runs before the two adapters below exist. This works because both the Rx
        // results (via observeOn mainThread) and the Retrofit callback are delivered on the main
        // thread, which can only happen after onCreateView returns.
        initView(processid);

        //断面监测
        listRiverDuanmian.addItemDecoration(
                new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.bg_grey)));
        listRiverDuanmian.setLayoutManager(new LinearLayoutManager(getContext()));
        sectionQuickAdapter = new SectionAdapter(getContext());
        sectionQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Section.ResultBean section = (Section.ResultBean) sectionQuickAdapter.getItem(i);
                // For example, latitude 30.1 and longitude 120.2 give "lat=30.1&lng=120.2". That
                // coordinate string is sent under the extra key "processid".
                String p = "lat=" + section.getLatitude() + "&lng=" + section.getLongitude();
                Intent intent = new Intent(getActivity(), TrackAct.class);
                intent.putExtra("processid", p);
                startActivity(intent);
            }
        });
        listRiverDuanmian.setAdapter(sectionQuickAdapter);

        //排水口
        listRiverChushuikou.addItemDecoration(
                new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.bg_grey)));
        listRiverChushuikou.setLayoutManager(new LinearLayoutManager(getContext()));
        outfallAdapter = new OutfallAdapter(getContext());
        listRiverChushuikou.setAdapter(outfallAdapter);
        outfallAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Outfall.ResultBean outfall = (Outfall.ResultBean) outfallAdapter.getItem(i);
                String p = "lat=" + outfall.getLatitude() + "&lng=" + outfall.getLongitude();
                Intent intent = new Intent(getActivity(), TrackAct.class);
                intent.putExtra("processid", p);
                startActivity(intent);
            }
        });

        // This handler is set on outfallAdapter after the one just above. It reads the row from
        // getData() and passes longitude before latitude, then the outfall name, to
        // NaviUntil.open.
        outfallAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Outfall.ResultBean bean = (Outfall.ResultBean) outfallAdapter.getData().get(i);
                NaviUntil.open(getContext(), bean.getLongitude(), bean.getLatitude(), bean.getName());
            }
        });

        return v;
    }


    /**
     * The three requests are not ordered against each other. Each fills its own part of the screen
     * whenever its answer arrives.
     */
    private void initView(String processid) {
        Call<String> call = ApiService.create(new StringConverterFactory()).viewForm(processid);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (tvRiverName == null) return; // the view was destroyed before the answer came
                // Every text comes from the form-parameter map under its ut_river_* key. A missing
                // key yields null, which setText shows as empty text. tvRiverCodeOld is not set
                // here.
                Data data = FormUtil.getData(response, 0);
                KLog.d(data.getFormparams());
                KLog.d("ut_river_hdmc" + data.getFormparams().get("ut_river_hdmc"));
                tvRiverName.setText(data.getFormparams().get("ut_river_hdmc"));
                tvBieming.setText(data.getFormparams().get("ut_river_hdbm"));
                tvRiverCode.setText(data.getFormparams().get("ut_river_xuhao"));
                tvRiverEnd.setText(data.getFormparams().get("ut_river_hdzd"));
                tvRiverStart.setText(data.getFormparams().get("ut_river_hdqd"));
                tvRiverLength.setText(data.getFormparams().get("ut_river_changdu"));
                tvRiverLevel.setText(data.getFormparams().get("ut_river_typesspan"));
                tvRiverOwner.setText(data.getFormparams().get("ut_river_orgidspan"));
                hezhang.setText(data.getFormparams().get("ut_river_hezhangspan"));
                tvShouji.setText(data.getFormparams().get("ut_river_lxhm"));
                tvLianxibumen.setText(data.getFormparams().get("ut_river_lianxibumenspan"));

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Same guard as in onResponse: once unbind has nulled the views, the failure is
                // dropped with no toast.
                if (tvRiverName == null) return;
                ToastUtil.with(getContext()).show("登陆失败，请稍后");
            }
        });
        // bindToLifecycle unsubscribes when the fragment's lifecycle ends, so onNext cannot reach
        // the adapter afterwards. The Retrofit call above has no such binding, which is why it
        // checks the views for null instead.
        ApiService.createWithRxAndJson().getsection(processid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<Section>bindToLifecycle())
                .subscribe(new Subscriber<Section>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only shows a wait message, and the section list stays as it
                        // was.
                        ToastUtil.with(getContext()).show("请稍后");
                    }

                    @Override
                    public void onNext(Section s) {
                        KLog.d(s.getResult());
                        // setNewData replaces the whole section list with this result.
                        sectionQuickAdapter.setNewData(s.getResult());
                    }
                });
        //排水口
        ApiService.createWithRxAndJson().getOutfall(processid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<Outfall>bindToLifecycle())
                .subscribe(new Subscriber<Outfall>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.with(getContext()).show("请稍后");
                    }

                    @Override
                    public void onNext(Outfall s) {
                        KLog.d(s.getResult());
                        // The outfall list is replaced wholesale, in the same way as the sections.
                        outfallAdapter.setNewData(s.getResult());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This sets every bound view field to null. The callbacks in initView use that to detect a
        // destroyed view.
        ButterKnife.unbind(this);

    }

}
