// Small stand-in for the Baidu location SDK (not the library's code), written from its callers.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
