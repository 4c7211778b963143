/*
 * Screen that loads a blank form from the server and lets the user fill and submit it while
 * location fixes arrive. onCreate builds a CreateDuDaoBuilder on the layout's container and
 * requests the form definition. It also starts the location service, registers for events and
 * checks that GPS is on. When the form arrives, the builder fills the container and the map
 * WebView takes drag gestures away from the enclosing ScrollView. Location fixes, recorded media
 * and river choices all write into the builder's parameter map. onDestroy undoes the listener,
 * service and event registrations.
 */
package com.evlenia.dudao.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.baidu.location.service.LocationService;
import com.shuyu.videorecord.CameraEvent;
import com.socks.library.KLog;
import com.evlenia.App;
import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;
import com.evlenia.base.utils.EventUtil;
import com.evlenia.base.utils.FormUtil;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.dudao.events.SelectRiverEvent;
import com.evlenia.interfaces.ApiService;
import com.evlenia.interfaces.StringConverterFactory;
import com.evlenia.model.base.Data;
import com.evlenia.xunhe.events.ZhaopianEvent;
import com.evlenia.xunhe.model.MyRiver;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class NewDuDaoAct extends BaseAct {
    MyRiver.ResultBean river;
    BDLocation location;
    private LocationService locService;
    private String pageTag;
    /**
     * The map WebView. It stays null until the form response is handled, and the location listener
     * does not load the map before then.
     */
    WebView view;
    /**
     * Set after the first map load, so later fixes still update the coordinates but never reload
     * the page.
     */
    boolean load = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        ButterKnife.bind(this);
        initToolbar("新增督办");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        String processid = intent.getStringExtra("processid");
        String directoryid = intent.getStringExtra("directoryid");
        String editmode = intent.getStringExtra("editmode");
        String sbsx = intent.getStringExtra("sbsx");
        String sx = intent.getStringExtra("sx");
        LinearLayout mLayout = (LinearLayout) findViewById(R.id.base);
        // The builder must exist before initView, whose callback calls addViews on it.
        viewBuilder = new CreateDuDaoBuilder(this, mLayout, location);
        initView(processid, directoryid, editmode, sbsx, sx);
        //创建LocationService
        locService = App.getInstance().locationService;
        LocationClientOption mOption = locService.getDefaultLocationClientOption();
        locService.setLocationOption(mOption);
        // From here on, each fix reaching listener writes coordinates into the form parameters.
        locService.registerListener(listener);
        locService.start();
        // Lets the @Subscribe methods below receive photo, video and river events; onDestroy
        // unregisters it.
        EventUtil.register(this);
        initGPS();
    }


    private void initView(String processid, String directoryid, String editmode, String sbsx,
                          String sx) {
        // Every argument comes from the launching intent's extras; getStringExtra gives null for
        // any extra that is missing.
        Call<String> call = ApiService.create(new StringConverterFactory()).createForm(directoryid,
                editmode, processid, sbsx, sx);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                final Data data1 = FormUtil.getData(response, 0);
                Log.d("data1", "" + data1);
                viewBuilder.addViews(data1);
                view = (WebView) findViewById(R.id.guiji);
                final ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
                // While a finger is down or moving on the map, the ScrollView is told not to
                // intercept, so a drag pans the map instead of scrolling the form. ACTION_UP hands
                // interception back. Returning false leaves the event to the WebView's own
                // handling.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getAction();
                        if (action == MotionEvent.ACTION_UP) {
                            scrollView.requestDisallowInterceptTouchEvent(false);
                        } else {
                            scrollView.requestDisallowInterceptTouchEvent(true);
                        }
                        return false;
                    }
                });
                hideProgressBar();

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The progress bar is hidden on failure as well as on success, so it does not stay
                // up after the request ends.
                hideProgressBar();
                ToastUtil.with(NewDuDaoAct.this).show("登陆失败，请稍后");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //拍照的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void zhaop(ZhaopianEvent event) {
        // Photo and video events both store under ut_hzdd_shipin, so whichever arrives last is the
        // value kept.
        viewBuilder.getFormParams().put("ut_hzdd_shipin", event.getData());
        ImageView playImg = (ImageView) findViewById(R.id.play_img);
        playImg.setImageResource(R.drawable.video_windowsmedia);
    }

    //拍视频的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void camera(CameraEvent event) {
        viewBuilder.getFormParams().put("ut_hzdd_shipin", event.getVIDEO_URI());
        ImageView playImg = (ImageView) findViewById(R.id.play_img);
        playImg.setImageResource(R.drawable.video_windowsmedia);
    }

    /**
     * Only GPS, network and offline fixes are used; other location types are ignored. Coordinates
     * are stored as longitude then latitude, e.g. "120.1,28.6". The map page is loaded once, with
     * the first usable fix after the WebView exists. Fixes that arrive before the form only update
     * the parameter.
     */
    BDLocationListener listener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                viewBuilder.getFormParams().put("ut_hzdd_zuobiao", location.getLongitude() + "," + location.getLatitude());
                KLog.d(location.getLongitude() + "," + location.getLatitude());
                String url = "http://tzhz.example/ZhswTest/web/html/map.html?lng=" + location.getLongitude() + "&lat=" + location.getLatitude() + "&type=line&p_type=baidu";
                if (view != null && !load) {
                    view.loadUrl(url);
                    load = true;
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Releases what onCreate set up: the listener, the location service, then the event
        // registration.
        locService.unregisterListener(listener); // 注销掉监听
        locService.stop(); // 停止定位服务
        EventUtil.unregister(this);
        super.onDestroy();
    }

    /**
     * Only the GPS provider is checked. When it is off, a dialog that cannot be cancelled offers
     * only to open the system location settings. onActivityResult just defers to the superclass,
     * so what the user did there is not checked.
     */
    private void initGPS() {
        final LocationManager manager = (LocationManager) getBaseContext().getSystemService(Context
                .LOCATION_SERVICE);
// 判断GPS是否正常启动
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new MaterialDialog.Builder(this)
                    .customView(R.layout.alert, false)
                    .positiveText("确定")
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction
                                which) {
                            Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(myIntent, 0);
                        }
                    })
                    .show();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rload(SelectRiverEvent event) {
        // The lookup is by field id, so the form must already contain the ut_hzdd_hdmc field.
        TextView tx = (TextView) viewBuilder.getViewById("ut_hzdd_hdmc");
        tx.setText(event.getName());
        // The text view shows the river's name, while its id goes into the parameters under the
        // same key.
        viewBuilder.getFormParams().put("ut_hzdd_hdmc", event.getId());
    }
}
