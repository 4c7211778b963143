/*
 * Holds a video URI string and a screenshot string, set by the constructor or setters and read
 * back by getters; neither value is checked, so either may be null.
 */
package com.shuyu.videorecord;

public class CameraEvent {
    private String VIDEO_URI;
    private String VIDEO_SCREENSHOT;

    public String getVIDEO_URI() {
        return VIDEO_URI;
    }

    public void setVIDEO_URI(String VIDEO_URI) {
        this.VIDEO_URI = VIDEO_URI;
    }

    public String getVIDEO_SCREENSHOT() {
        return VIDEO_SCREENSHOT;
    }

    public void setVIDEO_SCREENSHOT(String VIDEO_SCREENSHOT) {
        this.VIDEO_SCREENSHOT = VIDEO_SCREENSHOT;
    }

    public CameraEvent(String VIDEO_URI, String VIDEO_SCREENSHOT) {

        this.VIDEO_URI = VIDEO_URI;
        this.VIDEO_SCREENSHOT = VIDEO_SCREENSHOT;
    }
}
