package com.evlenia.activity.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlenia.R;
import com.evlenia.base.config.ConstantPartOfURL;
import com.evlenia.hybrid.UrlHandler;

/**
 * 便民服务文档：网页显示一篇文档;文档里的电话、短信、邮件链接交给系统的拨号、短信、邮件
 */
public class HybridActivity extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hybrid);
        initToolbar("便民服务");
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String scheme = Uri.parse(url).getScheme();
                if (UrlHandler.TEL.equals(scheme) || UrlHandler.SMSTO.equals(scheme) || UrlHandler.MAILTO.equals(scheme)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl("http://server.example:8089/" + ConstantPartOfURL.URL_CONVENIENCE_SERVICES + "id=" + getIntent().getStringExtra("processid"));
    }
}
