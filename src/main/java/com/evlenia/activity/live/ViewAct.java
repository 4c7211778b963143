package com.evlenia.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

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

/**
 * 查看一条记录（只读）
 */
public class ViewAct extends BaseAct {
    private Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        initToolbar("查看");
        String processid = getIntent().getStringExtra("processid");
        LinearLayout mLayout = (LinearLayout) findViewById(R.id.base);
        viewBuilder = new ProcessBuilder(this, mLayout);
        initView(processid);
    }

    private void initView(String processid) {
        Call<String> call = ApiService.create(new StringConverterFactory()).viewForm(processid);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                data = FormUtil.getData(response, 0);
                viewBuilder.addViews(data);
                hideProgressBar();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtil.with(ViewAct.this).show("加载失败，请稍后");
                hideProgressBar();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_edit) {
            Intent intent = new Intent(this, EditAct.class);
            intent.putExtra("processid", getIntent().getStringExtra("processid"));
            intent.putExtra("directoryid", data.getFormparams().get("directoryid"));
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
