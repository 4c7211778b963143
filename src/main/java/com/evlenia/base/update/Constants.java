/*
 * String keys for update data; the download URL key labels the APK link sent to DownloadService.
 */
package com.evlenia.base.update;

public class Constants {
    public static final String APK_DOWNLOAD_URL = "URL";
    public static final String APK_VERSION_CODE = "VERSION";
    public static final String APK_UPDATE_CONTENT = "EXPLAIN";
}
