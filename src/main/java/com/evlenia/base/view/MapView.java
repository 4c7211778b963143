/*
 * Renders location fields stored in formParams as a "lng,lat" string under the field id. create
 * places a marker on an embedded map view and centers the map on it. createImage loads a static
 * map image through Glide, using the raw string as both center and marker. createImageUrl loads a
 * web map page with the pair split into query parameters. createWebViewForDudao only configures a
 * web view.
 */
package com.evlenia.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.socks.library.KLog;
import com.evlenia.R;
import com.evlenia.model.base.Formfield;

import java.util.Map;

public class MapView {
    public static View create(final Context context, final Formfield filed, final Map<String, String> formParams) {
        View fujianlayout = LayoutInflater.from(context).inflate(R.layout.base_map, null);
                com.baidu.mapapi.map.MapView mMapView = (com.baidu.mapapi.map.MapView) fujianlayout.findViewById(R.id.bmapView);
                BaiduMap mBaiduMap = mMapView.getMap();

                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                // The zoom is set before the location is checked, so the map has a fixed scale
                // even when no marker is added.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15.0f));

                String spoint = formParams.get(filed.getId());
                // A comma is required before splitting; a null value or one with no comma leaves
                // the map at its default center with no marker.
                if (spoint != null && spoint.indexOf(",")>-1) {
                String[] points = spoint.split(",");
                // For "116.40,39.91", points[0]=116.40 is the longitude and points[1]=39.91 the
                // latitude; LatLng takes latitude first, hence index 1 before 0. A non-numeric
                // part makes Double.valueOf throw NumberFormatException.
                if (points.length>1) {
                    KLog.d("定位信息" + Double.valueOf(points[1]) + ":" + Double.valueOf(points[0]));
                    LatLng point = new LatLng(Double.valueOf(points[1]), Double.valueOf(points[0]));

                    BitmapDescriptor bitmap = BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_openmap_mark);

                    OverlayOptions option = new MarkerOptions()
                            .position(point)
                            .icon(bitmap);
                    mBaiduMap.addOverlay(option);
                    // The map is centered on the marker after it is added, and the zoom set
                    // earlier is kept.
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));

                }
        }

        return fujianlayout;
    }
    public static View createImage(final Context context, final Formfield filed, final Map<String, String> formParams) {
        View fujianlayout = LayoutInflater.from(context).inflate(R.layout.base_mapimage, null);
        ImageView view = (ImageView) fujianlayout.findViewById(R.id.bmapViewImage);

        String spoint = formParams.get(filed.getId());
        // The stored string is inserted unchanged for both center and markers, so its "lng,lat"
        // order is passed through as is.
        String url="http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE&width=400&height=200&center="
                +spoint
                +"&markers="
                +spoint
                +"&zoom=15&markerStyles=m,A,0xFF0000";
        // The image is cached on disk, and the same drawable is shown while loading and when
        // loading fails.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.staticimage).error(R.drawable.staticimage).into(view);
        return fujianlayout;
    }

    public static View createImageUrl(final Context context, final Formfield filed, final Map<String, String> formParams) {
        View fujianlayout = LayoutInflater.from(context).inflate(R.layout.base_map_webview, null);
        WebView view = (WebView) fujianlayout.findViewById(R.id.guiji);
        try {
            WebSettings webSettings = view.getSettings();
            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // 设置LOAD_NO_CACHE时，不使用缓存，只从网络获取数据。
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            String ua = webSettings.getUserAgentString();
            webSettings.setUserAgentString(ua + "");
            view.setWebChromeClient(new WebChromeClient());
            String linkgeo = formParams.get(filed.getId());
            // A null value or one with no comma throws here or at geo[1]; the catch below swallows
            // it, and the layout is returned with no page loaded.
            String[] geo = linkgeo.split(",");

            KLog.d("经纬度"+geo[0]);
        // As in create, index 1 becomes lat and index 0 becomes lng.
        String url=  "http://maps.example//zhswriver/web/html/map.html?lat="+geo[1]+"&lng="+geo[0]+"&zoom=15&p_type=baidu";
       view.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fujianlayout;
    }


    public static View createWebViewForDudao(final Context context,String lng,String lat) {
        View fujianlayout = LayoutInflater.from(context).inflate(R.layout.base_map_webview_dudao, null);
        WebView view = (WebView) fujianlayout.findViewById(R.id.guiji);
        try {
            // This applies the same settings as createImageUrl but loads no URL, so the returned
            // web view has no content yet.
            WebSettings webSettings = view.getSettings();
            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            String ua = webSettings.getUserAgentString();
            webSettings.setUserAgentString(ua + "");
            view.setWebChromeClient(new WebChromeClient());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fujianlayout;
    }
}
