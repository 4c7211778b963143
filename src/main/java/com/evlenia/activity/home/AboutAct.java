package com.evlenia.activity.home;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;

//关于
public class AboutAct extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);
        initToolbar("关于");
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.sc_about_version, version));
    }
}
