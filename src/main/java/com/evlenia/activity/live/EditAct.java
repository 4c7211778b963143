/*
 * Opens an existing form for editing. It reads processid and directoryid from the launching
 * Intent, requests the form definition with edit mode "1", and renders it through a CreateBuilder
 * on the base layout. The builder is stored in the inherited viewBuilder before the request
 * starts, because the response callback renders through it.
 */
package com.evlenia.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;
import com.evlenia.base.utils.FormUtil;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.ApiService;
import com.evlenia.interfaces.StringConverterFactory;
import com.evlenia.model.base.Data;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditAct extends BaseAct {
    private String pageTag;
    String processid = "";
    String directoryid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        ButterKnife.bind(this);
        initToolbar("编辑");
        Intent intent = getIntent();
        processid = intent.getStringExtra("processid");
        directoryid = intent.getStringExtra("directoryid");
        LinearLayout mLayout = (LinearLayout) findViewById(R.id.base);
        viewBuilder = new CreateBuilder(this, mLayout);
        // The last two createForm arguments are null here, while NewAct passes its sbsx and sx
        // extras in those slots.
        initView(processid, directoryid, "1");
    }

    private void initView(String processid, String directoryid, String editmode) {
        Call<String> call = ApiService.create(new StringConverterFactory()).createForm(directoryid, editmode, processid,null,null);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The parsed Data goes straight to addViews, which clears the layout and rebuilds
                // the whole form.
                Data data = FormUtil.getData(response, 0);
                Log.d("data1", "" + data);
                 viewBuilder.addViews(data);
                 hideProgressBar();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Both callbacks hide the progress bar, so it never stays visible after the
                // request ends.
                ToastUtil.with(EditAct.this).show("登陆失败，请稍后");
                hideProgressBar();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
