package com.evlenia.activity.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlenia.R;
import com.evlenia.base.config.ConstantPartOfURL;

/**
 * 便民服务文档：网页显示一篇文档
 */
public class HybridActivity extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hybrid);
        initToolbar("便民服务");
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("http://server.example:8089/" + ConstantPartOfURL.URL_CONVENIENCE_SERVICES + "id=" + getIntent().getStringExtra("processid"));
    }
}
