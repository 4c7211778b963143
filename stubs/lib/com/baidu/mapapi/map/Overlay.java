// Small stand-in for the Baidu map SDK (not the library's code), written from its callers.
package com.baidu.mapapi.map;

/** What BaiduMap.addOverlay placed on the map, made from the options given. */
public class Overlay {
    final OverlayOptions options;

    Overlay(OverlayOptions options) {
        this.options = options;
    }
}
