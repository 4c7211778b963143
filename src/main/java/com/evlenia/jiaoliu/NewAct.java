/*
 * Screen for writing an entry: typed text, up to six picked photos and the device's last reported
 * position are posted together as one multipart request. onCreate binds views, wires the photo
 * grid and picker, and starts the shared location service, whose listener keeps zuobiao current.
 * onDestroy unregisters the listener and stops the service. onActivityResult refills photoPaths
 * from the picker. onClick builds the form from all three sources, shows a blocking progress
 * dialog and finishes the screen once the post succeeds.
 */
package com.evlenia.jiaoliu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.baidu.location.service.LocationService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.evlenia.App;
import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;
import com.evlenia.adapter.PhotoAdapter;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.photo.PickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NewAct extends BaseAct {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.base_lablename)
    TextView baseLablename;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.button_no_camera)
    ImageView buttonNoCamera;
    @Bind(R.id.base_submit_btn)
    Button baseSubmitBtn;
    @Bind(R.id.neirong1)
    EditText neirong1;
    BDLocation location;
    PhotoAdapter photoAdapter;
    ArrayList<String> photoPaths = new ArrayList<>();
    private LocationService locService;
    /**
     * Starts empty, so a submit before the first fix sends an empty coordinate string.
     */
    private String zuobiao = "";
    private String didian;
    /**
     * Each fix overwrites zuobiao with longitude then latitude, e.g. 116.4 and 39.9 give
     * "116.4,39.9"; a null location leaves the previous value.
     */
    BDLocationListener listener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location) {
                zuobiao = location.getLongitude() + "," + location.getLatitude();

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_jiaoliu);
        ButterKnife.bind(this);
        // Three-column grid for the chosen photos; PhotoAdapter receives the same photoPaths list
        // object that onActivityResult changes.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        photoAdapter = new PhotoAdapter(this, photoPaths, "1111", true);
        recyclerView.setAdapter(photoAdapter);


        buttonNoCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), PickerActivity.class);
                // The picker is capped at six photos with a camera option, and its result comes
                // back to onActivityResult under REQUEST_CODE_AD.
                intent.putExtra("MAX_COUNT", 6);
                intent.putExtra("SHOW_CAMERA", true);
                intent.putExtra("formid", "1111");
                startActivityForResult(intent, PhotoAdapter.REQUEST_CODE_AD);

            }
        });
        initToolbar("经验交流");
        locService = App.getInstance().locationService;

        // The listener is registered before start so the first fix reaches it, and onDestroy
        // reverses both steps.
        LocationClientOption mOption = locService.getDefaultLocationClientOption();
        locService.setLocationOption(mOption);
        locService.registerListener(listener);
        locService.start();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<String> photos = null;
        // Both request codes are handled the same way: the selection replaces photoPaths rather
        // than adding to it, and the list is cleared and refilled in place so the adapter keeps
        // the same object.
        if (resultCode == RESULT_OK && requestCode == PhotoAdapter.REQUEST_CODE_AD) {
            if (data != null) {
                photos = data
                        .getStringArrayListExtra("SELECTED_PHOTOS");
            }
            photoPaths.clear();
            if (photos != null) {
                photoPaths.addAll(photos);
                photoAdapter.notifyDataSetChanged();
            }
        }
        if (resultCode == RESULT_OK && requestCode == PhotoAdapter.REQUEST_CODE_PV) {
            if (data != null) {
                photos = data
                        .getStringArrayListExtra("SELECTED_PHOTOS");
            }
            photoPaths.clear();
            if (photos != null) {
                photoPaths.addAll(photos);
                photoAdapter.notifyDataSetChanged();
            }
        }

    }

    @OnClick(R.id.base_submit_btn)
    public void onClick() {
        Map<String, String> params = new HashMap<>();
        params.put("neirong", neirong1.getText().toString());
        params.put("zuobiao", zuobiao);
        Map<String, File> fileMap = new HashMap<String, File>();
        // Files are keyed by name, so two photos with the same file name in different folders
        // collapse to one entry and only the later one is uploaded.
        for (String str : photoPaths) {
            File f = new File(str);
            fileMap.put(f.getName(), f);
        }
        // The dialog cannot be cancelled, so it stays up until one of the callbacks below
        // dismisses it.
        final MaterialDialog loadingDialog = new MaterialDialog.Builder(this)
                .content("提交中...")
                .progress(true, 0)
                .cancelable(false)
                .show();
        // All photos go under the fujian part, with the text and coordinates sent as plain form
        // fields.
        OkHttpUtils.post()//
                .addFiles("fujian", fileMap)
                .url("http://api.example:8089/ext/Jiaoliu?action=create")
                .params(params)
                .build()//
                .execute(new MyStringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.with(getBaseContext()).show("提交失败，请重试");
                        loadingDialog.dismiss();


                    }

                    // Any response counts as success and closes the screen; the body is not
                    // inspected.
                    @Override
                    public void onResponse(Object response) {
                        loadingDialog.dismiss();
                        finish();
                    }
                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locService.unregisterListener(listener);
        locService.stop();
    }
}
