package com.evlenia.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evlenia.R;
import com.evlenia.activity.live.ViewBuilder;
import com.evlenia.adapter.PhotoAdapter;
import com.evlenia.base.config.Constant;
import com.evlenia.model.base.Photo;

import java.util.ArrayList;

/**
 * 页面基类:标题栏、加载提示,以及把选择页面的结果填回表单
 */
public class BaseAct extends AppCompatActivity {
    protected Toolbar toolbar;
    protected ViewBuilder viewBuilder;

    protected void initToolbar(String title) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    protected void hideProgressBar() {
        findViewById(R.id.loading).setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null || viewBuilder == null) {
            return;
        }
        String formid = data.getStringExtra("formid");
        switch (requestCode) {
            case Constant.SELECT_VILLAGES: // 选择村/部门
            case Constant.SELECT_PERSONS: // 选择人员
                viewBuilder.getFormParams().put(formid, data.getStringExtra("KEY_SELECTED"));
                ((TextView) viewBuilder.getViewById(formid)).setText(data.getStringExtra("NAME_SELECTED"));
                break;
            case PhotoAdapter.REQUEST_CODE_AD: // 选择照片
            case PhotoAdapter.REQUEST_CODE_PV: // 预览照片(可删除)
                Photo photo = viewBuilder.getUploadPhotoById(formid);
                ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photo != null && paths != null) {
                    photo.getSelectedPhotos().clear();
                    photo.getSelectedPhotos().addAll(paths);
                    photo.getPhotoAdapter().notifyDataSetChanged();
                }
                break;
        }
    }
}
