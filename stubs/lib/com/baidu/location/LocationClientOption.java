// Small stand-in for the Baidu location SDK (not the library's code), written from its callers.
package com.baidu.location;

/** The callers only obtain the default option and hand it back; it carries no settings here. */
public class LocationClientOption {
}
