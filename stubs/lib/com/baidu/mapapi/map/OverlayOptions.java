// Small stand-in for the Baidu map SDK (not the library's code), written from its callers.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
