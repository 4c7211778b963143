// Small stand-in for the Baidu map SDK (not the library's code), written from its callers.
package com.baidu.mapapi.map;

/** An icon for an overlay, named by its drawable resource. */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
