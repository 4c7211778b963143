/*
 * Shows water quality data for one item identified by processid. The screen has a name and code,
 * one tab per section, three indicator values, a quality icon and a report page in a WebView.
 * create() stores processid in the arguments and onCreate reads it back. onCreateView inflates and
 * binds the layout, starts getData, and wires the indicator tabs and the WebView. Section tabs set
 * index and indicator tabs pick one of three ids, and selectLocation combines both into the report
 * URL.
 */
package com.evlenia.shuizi.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.evlenia.R;
import com.evlenia.interfaces.ApiService;
import com.evlenia.shuizi.model.ShuiResult;
import com.evlenia.shuizi.model.Shuizi;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The lint suppression is needed because the class declares a non-default constructor. The public
 * empty constructor still lets the framework recreate the fragment, with processid restored from
 * the arguments.
 */
@SuppressLint("ValidFragment")
public class ShuiziViewFragment extends RxFragment {

    @Bind(R.id.tv_hdmc)
    TextView tvHdmc;
    @Bind(R.id.tv_hdbm)
    TextView tvHdbm;
    @Bind(R.id.didian)
    SegmentTabLayout didian;
    @Bind(R.id.tv_index1_value)
    TextView tvIndex1Value;
    @Bind(R.id.tv_index2_value)
    TextView tvIndex2Value;
    @Bind(R.id.tv_index3_value)
    TextView tvIndex3Value;
    @Bind(R.id.lx)
    SegmentTabLayout lx;
    @Bind(R.id.bb)
    WebView bb;
    @Bind(R.id.iv_quality)
    ImageView ivQuality;
    LinearLayout mLayout;
    View headlayout;

    protected HashMap<String, String> formParams = new HashMap<String, String>();

    private String processid;
    /**
     * Holds the parsed response and stays null until getData delivers it; selectLocation relies on
     * its catch block for taps made before then.
     */
    private Shuizi shuizi;


    public ShuiziViewFragment() {
    }

    /**
     * Position of the selected section tab; selectLocation reads the record at this index.
     */
    private int index = 0;

    /**
     * The constructor is private so callers go through create(). The id goes into the arguments so
     * that it survives recreation.
     */
    private ShuiziViewFragment(String processid) {
        Bundle args = new Bundle();
        args.putString("processid", processid);
        setArguments(args);
    }

    public static ShuiziViewFragment create(String processid) {
        return new ShuiziViewFragment(processid);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processid = getArguments().getString("processid");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.confs_river_quality, null);
        mLayout = (LinearLayout) v.findViewById(R.id.srl_main);
        // Empty-state view, swapped in when the response has no records.
        headlayout = inflater.inflate(R.layout.empty_view, null);
        ButterKnife.bind(this, v);
        getData();

        // Tab order must match selectLocation: positions 0, 1 and 2 choose the V1, V2 and V3 ids.
        lx.setTabData(new String[]{"高锰酸盐", "总磷", "氨氮"});
        lx.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                selectLocation(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        bb.getSettings().setJavaScriptEnabled(true);
        bb.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps navigation inside bb
                // instead of handing the URL to another app.
                view.loadUrl(url);
                return true;
            }
        });

        return v;
    }

    private void selectLocation(int position) {


        // A position outside 0..2 leaves id empty, so the URL ends with "i=".
        String id = "";
        try {

            // This throws if no data has arrived yet (shuizi is null) or if index is out of range.
            // The catch below only logs it and leaves the page as it was.
            ShuiResult result = shuizi.getR().get(index);
            String pointId = result.getPointid();
            if (position == 0) {
                id = result.getV1id();
            }
            if (position == 1) {
                id = result.getV2id();
            }
            if (position == 2) {
                id = result.getV3id();
            }
            bb.loadUrl("http://water-report.example:8089/wnew/report/water.jsp?p=" + pointId + "&i=" + id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据
     */
    private void getData() {
        // Parsing runs on an IO thread and the result is handled on the main thread. The
        // subscription ends at DESTROY_VIEW, so onNext never writes to fields that unbind has
        // nulled.
        ApiService.createWithRxString().watergetinfo(processid)
                .map(new Func1<String, Shuizi>() {
                    @Override
                    public Shuizi call(String s) {
                        Shuizi data = new Gson().fromJson(s, Shuizi.class);
                        // The response is decoded twice: its result value is parsed a second time
                        // into the ShuiResult list, which is stored with setR.
                        List<ShuiResult> r = new Gson().fromJson(data.getResult(), new TypeToken
                                <List<ShuiResult>>() {
                        }.getType());
                        data.setR(r);
                        return data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Shuizi>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Subscriber<Shuizi>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, and the views keep their layout defaults.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Shuizi o) {

                        try {
                            shuizi = o;
                            KLog.d(o);
                            // An empty list replaces the whole layout content with the empty view.
                            if (shuizi.getR().isEmpty()) {
                                mLayout.removeAllViews();
                                mLayout.addView(headlayout);
                            } else {
                                tvHdmc.setText(o.getHdmc());
                                tvHdbm.setText(o.getHdbm());
                                String[] titles = o.getHeduan();
                                // Tab positions are used as indexes into the result list, so the
                                // heduan titles must line up with the records.
                                didian.setTabData(titles);
                                didian.setOnTabSelectListener(new OnTabSelectListener() {
                                    @Override
                                    public void onTabSelect(int position) {

                                        // Switching section shows that section's three values and
                                        // stores the position in index. It also resets the
                                        // indicator tab to the first one, so the tab and the
                                        // loaded chart agree.
                                        ShuiResult result = o.getR().get(position);
                                        tvIndex1Value.setText(result.getV1() + "");
                                        tvIndex2Value.setText(result.getV2() + "");
                                        tvIndex3Value.setText(result.getV3() + "");
                                        index = position;
                                        lx.setCurrentTab(0);
                                        selectLocation(0);
                                    }

                                    @Override
                                    public void onTabReselect(int position) {

                                    }
                                });

                                // Quality codes 1 to 5 select the matching small icon and 0
                                // selects icon 6; any other value keeps the layout's image.
                                if ("1".equals(o.getQua())) {
                                    ivQuality.setImageResource(R.drawable.im_quality_small_1);
                                }
                                if ("2".equals(o.getQua())) {
                                    ivQuality.setImageResource(R.drawable.im_quality_small_2);
                                }
                                if ("3".equals(o.getQua())) {
                                    ivQuality.setImageResource(R.drawable.im_quality_small_3);
                                }
                                if ("4".equals(o.getQua())) {
                                    ivQuality.setImageResource(R.drawable.im_quality_small_4);
                                }
                                if ("5".equals(o.getQua())) {
                                    ivQuality.setImageResource(R.drawable.im_quality_small_5);
                                }
                                if ("0".equals(o.getQua())) {
                                    ivQuality.setImageResource(R.drawable.im_quality_small_6);
                                }

                                // The first record is shown first, with the V1 chart, which
                                // matches index starting at 0.
                                ShuiResult result = o.getR().get(0);

                                tvIndex1Value.setText(result.getV1() + "");
                                tvIndex2Value.setText(result.getV2() + "");
                                tvIndex3Value.setText(result.getV3() + "");
                                bb.loadUrl("http://water-report.example:8089/wnew/report/water.jsp?p=" + result.getPointid() + "&i=" + result.getV1id());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is gone.
        ButterKnife.unbind(this);//解绑
    }
}
