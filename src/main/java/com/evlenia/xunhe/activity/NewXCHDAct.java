/*
 * Builds a patrol problem form from a server description and fills in media captured elsewhere.
 * onCreate reads the form keys, the river and the current location from the intent and gives the
 * river and location to a CreateXCHDBuilder. It then requests the form with createForm and passes
 * the parsed Data to the builder's addViews. Bus events also drive the page: a String event shows
 * that text and closes the page, while photo or video events store the media in the builder's form
 * parameters. The bus registration made in onCreate is undone in onDestroy.
 */
package com.evlenia.xunhe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.shuyu.videorecord.CameraEvent;
import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;
import com.evlenia.base.utils.EventUtil;
import com.evlenia.base.utils.FormUtil;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.ApiService;
import com.evlenia.interfaces.StringConverterFactory;
import com.evlenia.model.base.Data;
import com.evlenia.xunhe.events.ZhaopianEvent;
import com.evlenia.xunhe.model.MyRiver;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 添加自己页面
 * <p/>
 */
public class NewXCHDAct extends BaseAct {


    private String pageTag;
    MyRiver.ResultBean river;
    BDLocation location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        ButterKnife.bind(this);
        initToolbar("问题");
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        String processid = intent.getStringExtra("processid");
        String directoryid = intent.getStringExtra("directoryid");
        String editmode = intent.getStringExtra("editmode");
        String sbsx = intent.getStringExtra("sbsx");
        String sx = intent.getStringExtra("sx");
        // Read as Parcelable extras and handed to CreateXCHDBuilder as given.
        river = getIntent().getParcelableExtra(MyRiver.ResultBean.KEY);
        location = getIntent().getParcelableExtra("culocation");
        LinearLayout mLayout = (LinearLayout) findViewById(R.id.base);

        // viewBuilder is not declared here, so it comes from BaseAct. It must be set before
        // initView runs, because the response callback calls addViews on it.
        viewBuilder = new CreateXCHDBuilder(this, mLayout, river, location);
        initView(processid, directoryid, editmode, sbsx, sx);

        // The subscriber methods below only receive events posted after this call.
        EventUtil.register(this);
    }

    private void initView(String processid, String directoryid, String editmode, String sbsx, String sx) {
        // The five intent extras go straight to createForm; StringConverterFactory gives back the
        // raw body as a String for FormUtil.getData to parse.
        Call<String> call = ApiService.create(new StringConverterFactory()).createForm(directoryid, editmode, processid, sbsx, sx);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Entry 0 of the parsed response becomes the Data that addViews lays out; the base
                // activity's progress bar is hidden only after the views are added.
                Data data = FormUtil.getData(response, 0);
                Log.d("data1", data + "");
                viewBuilder.addViews(data);
                hideProgressBar();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideProgressBar();
                ToastUtil.with(NewXCHDAct.this).show("登陆失败，请稍后");
            }
        });
    }


    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no bus event reaches an activity that is being
        // destroyed.
        EventUtil.unregister(this);
        super.onDestroy();
    }


    //显示提示后关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rload(String data) {
        // Any String posted on the bus while this page is registered shows as a toast on the main
        // thread and closes the page.
        ToastUtil.with(this).show(data);
        finish();
    }


    //获取照片
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void zhaop(ZhaopianEvent event) {
        // Photos and videos share the key ut_xchd_yinpin, so the value of whichever event arrives
        // last is the one kept; both events swap the play_img icon.
        viewBuilder.getFormParams().put("ut_xchd_yinpin",event.getData());
        ((ImageView) findViewById(R.id.play_img)).setImageResource(R.drawable.video_windowsmedia);
    }

    //获取录像视频
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void camera(CameraEvent event) {
        viewBuilder.getFormParams().put("ut_xchd_yinpin",event.getVIDEO_URI());
        ((ImageView) findViewById(R.id.play_img)).setImageResource(R.drawable.video_windowsmedia);
    }


}
