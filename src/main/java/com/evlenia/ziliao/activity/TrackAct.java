/*
 * Opens a map page in a WebView with JavaScript and DOM storage turned on, and passes the
 * processid extra as the page's query.
 */
package com.evlenia.ziliao.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;

/**
 * 地图上显示一个点，processid 为 "lat=..&lng=.."
 */
public class TrackAct extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_track);
        initToolbar("位置");
        WebView webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The extra is spliced in unencoded before zoom and p_type: "lat=30.2&lng=120.1" becomes
        // "...map.html?lat=30.2&lng=120.1&zoom=15&p_type=baidu".
        webView.loadUrl("http://maps.example//zhswriver/web/html/map.html?" + getIntent().getStringExtra("processid") + "&zoom=15&p_type=baidu");
    }
}
