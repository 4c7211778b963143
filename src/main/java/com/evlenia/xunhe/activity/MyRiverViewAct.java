/*
 * Runs one river patrol screen. It looks up the river with id rid among the user's rivers, starts
 * the app-wide location service and reports every location update as a track point. The lookup and
 * the location listener fill the fields river and location, which the problem and no-problem
 * actions later pass on, so both hold null until their first answer arrives. The problem button
 * opens NewXCHDAct, no-problem fetches the patrol form and submits it at once, and records opens
 * ListMyXCHDAct. onDestroy detaches from the shared location service.
 */
package com.evlenia.xunhe.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;
import com.evlenia.App;
import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;
import com.evlenia.base.utils.FormUtil;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.ApiService;
import com.evlenia.interfaces.StringConverterFactory;
import com.evlenia.model.base.Data;
import com.evlenia.xunhe.interfaces.ChuliService;
import com.evlenia.xunhe.model.MyRiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 巡河：打开后定位并上报轨迹；发现问题、无问题、巡河记录
 */
public class MyRiverViewAct extends BaseAct implements View.OnClickListener {
    //巡河表单的目录
    public static final String DIRECTORYID_XCHD = "4029c4875a0c0f01015a0c2e3b6c0101";
    private static final String PERMISSION_LOCATION = "android.permission.ACCESS_FINE_LOCATION";

    private String rid;
    private MyRiver.ResultBean river;
    private BDLocation location;
    private LocationService locService;
    private TextView tvLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_river_view);
        initToolbar("巡河");
        // rid picks the river out of the user's list and is also sent with each track point and
        // given as processid to the records screen.
        rid = getIntent().getStringExtra("rid");
        tvLocation = (TextView) findViewById(R.id.tv_river_location);
        findViewById(R.id.btn_river_problem).setOnClickListener(this);
        findViewById(R.id.btn_river_no_problem).setOnClickListener(this);
        findViewById(R.id.btn_river_records).setOnClickListener(this);
        // The river is fetched before location starts; the two answers arrive independently, in
        // either order.
        loadRiver();

        // The location service belongs to App and is shared, so this screen sets the default
        // option and adds its own listener.
        locService = App.getInstance().locationService;
        locService.setLocationOption(locService.getDefaultLocationClientOption());
        locService.registerListener(listener);
        // When the permission is already granted, updates start now; otherwise they start in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, PERMISSION_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locService.start();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Called after the request from onCreate returns; location updates begin here on that
        // path.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        locService.start();
    }

    //从我的河道中找到这条河
    private void loadRiver() {
        // getMyRiver takes no argument, so the whole list comes back and is searched on the
        // client.
        Call<MyRiver> call = ApiService.create(GsonConverterFactory.create()).getMyRiver();
        call.enqueue(new Callback<MyRiver>() {
            @Override
            public void onResponse(Call<MyRiver> call, Response<MyRiver> response) {
                for (MyRiver.ResultBean bean : response.body().getResult()) {
                    if (rid.equals(bean.getID())) {
                        river = bean;
                        ((TextView) findViewById(R.id.tv_river_name)).setText(bean.getHDMC());
                        ((TextView) findViewById(R.id.tv_river_org)).setText(bean.getORGNAME());
                        // The problem and no-problem buttons are enabled only here, once river is
                        // set, because both pass river on; without a match river stays null.
                        findViewById(R.id.btn_river_problem).setEnabled(true);
                        findViewById(R.id.btn_river_no_problem).setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyRiver> call, Throwable t) {
                ToastUtil.with(MyRiverViewAct.this).show("获取河流信息失败");
            }
        });
    }

    //巡河中每次定位都上报轨迹
    BDLocationListener listener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Kept for the problem and no-problem actions, which pass on the latest position, or
            // null before the first one.
            location = bdLocation;
            // Longitude comes first: 120.15 and 30.28 give "120.15,30.28".
            String c = bdLocation.getLongitude() + "," + bdLocation.getLatitude();
            tvLocation.setText(c);
            // Reported with an empty second argument and rid on every update, not only on button
            // taps.
            ChuliService.coordAction(c, "", rid);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_river_problem:
                Intent intent = new Intent(this, NewXCHDAct.class);
                // NewXCHDAct receives the matched river, the last location and the patrol form
                // directory.
                intent.putExtra(MyRiver.ResultBean.KEY, river);
                intent.putExtra("culocation", location);
                intent.putExtra("directoryid", DIRECTORYID_XCHD);
                startActivity(intent);
                break;
            case R.id.btn_river_no_problem:
                submitNoProblem();
                break;
            case R.id.btn_river_records:
                Intent records = new Intent(this, ListMyXCHDAct.class);
                // The records screen receives rid under the key processid.
                records.putExtra("processid", rid);
                startActivity(records);
                break;
        }
    }

    //无问题：取巡河表单，填好河道、人员、坐标后直接提交
    private void submitNoProblem() {
        // The form definition is fetched again on each tap, with only the directory id given.
        Call<String> call = ApiService.create(new StringConverterFactory()).createForm(DIRECTORYID_XCHD, null, null, null, null);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Data data = FormUtil.getData(response, 0);
                // The builder gets this activity, river and the latest location, builds its fields
                // from the data FormUtil.getData took with index 0, and submits through
                // workFormNotCheckSubmit.
                CreateXCHDNoProblemBuilder builder = new CreateXCHDNoProblemBuilder(MyRiverViewAct.this, null, river, location);
                builder.addViews(data);
                builder.workFormNotCheckSubmit();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtil.with(MyRiverViewAct.this).show("获取表单失败，请稍后");
            }
        });
    }

    @Override
    public void onDestroy() {
        // The listener is removed before stopping, since the shared service outlives this activity
        // and would otherwise keep calling into it.
        locService.unregisterListener(listener);
        locService.stop();
        super.onDestroy();
    }
}
