package com.evlenia.audio.model;

/**
 * 一段录音:时长(秒)和文件路径
 */
public class RecorderData {
    private float time;
    private String filePath;

    public RecorderData(float time, String filePath) {
        this.time = time;
        this.filePath = filePath;
    }

    public float getTime() {
        return time;
    }
}
