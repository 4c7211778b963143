/*
 * Opens a form for a new entry. It passes processid, directoryid, editmode, sbsx and sx from the
 * launching Intent to the createForm request and renders the returned definition with a
 * CreateBuilder. It also shows an up button in the action bar and reads a river parcel from the
 * Intent.
 */
package com.evlenia.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;
import com.evlenia.base.utils.FormUtil;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.ApiService;
import com.evlenia.interfaces.StringConverterFactory;
import com.evlenia.model.base.Data;
import com.evlenia.xunhe.model.MyRiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewAct extends BaseAct {
   private String pageTag;
    MyRiver.ResultBean river;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        ButterKnife.bind(this);
        initToolbar("新增");
       // getSupportActionBar returns null when no action bar is set, so these calls rely on
       // initToolbar having set one up.
       getSupportActionBar().setHomeButtonEnabled(true);
       getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        String processid = intent.getStringExtra("processid");
        String directoryid = intent.getStringExtra("directoryid");
        // Unlike EditAct, editmode comes from the caller. Any missing extra arrives as null and is
        // passed on unchanged.
        String editmode=intent.getStringExtra("editmode");
        String sbsx=intent.getStringExtra("sbsx");
        String sx=intent.getStringExtra("sx");
        river = getIntent().getParcelableExtra("river");
        LinearLayout mLayout = (LinearLayout) findViewById(R.id.base);
        // Assigned before initView because the response callback renders through viewBuilder.
        viewBuilder=new CreateBuilder(this,mLayout);
        initView(processid,directoryid,editmode,sbsx,sx);
    }

    private void initView(String processid, String directoryid,String editmode,String sbsx,String sx) {
        Call<String> call = ApiService.create(new StringConverterFactory()).createForm(directoryid, editmode, processid,sbsx,sx);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Data data = FormUtil.getData(response, 0);
                // addViews removes all existing views first, so a response replaces anything
                // already in the layout.
                viewBuilder.addViews(data);
                hideProgressBar();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The progress bar is hidden on both paths, so a failed request does not leave it
                // showing.
                hideProgressBar();
                ToastUtil.with(NewAct.this).show("登陆失败，请稍后");

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



}
