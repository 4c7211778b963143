/*
 * Shows a patrol track in a WebView built in code; the processid to show travels in the fragment
 * arguments, which create sets.
 */
package com.evlenia.xunhe.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlenia.base.config.ConstantPartOfURL;

/**
 * 巡查轨迹：网页显示一次巡河的轨迹
 */
public class TrackFragment extends Fragment {

    public static TrackFragment create(String processid) {
        TrackFragment fragment = new TrackFragment();
        Bundle args = new Bundle();
        args.putString("processid", processid);
        // Unlike constructor values, arguments are kept when the system recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The processid is appended after the fixed host and ConstantPartOfURL.URL_TRACK as it is,
        // with no encoding.
        webView.loadUrl("http://server.example:8089/" + ConstantPartOfURL.URL_TRACK + getArguments().getString("processid"));
        return webView;
    }
}
