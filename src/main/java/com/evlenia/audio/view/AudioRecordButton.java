package com.evlenia.audio.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;
import java.io.IOException;

/**
 * 按住录音,松开结束,录好后回调时长和文件路径
 */
public class AudioRecordButton extends Button {
    private static final String TAG = AudioRecordButton.class.getSimpleName();
    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private CharSequence normalText;

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_UP:
                stop(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stop(false);
                break;
        }
        super.onTouchEvent(event);
        return true;
    }

    private void start() {
        file = new File(getContext().getFilesDir(), System.currentTimeMillis() + ".mp4");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // 没有录音权限或麦克风被占用
            Log.e(TAG, "record failed", e);
            recorder.release();
            recorder = null;
            return;
        }
        startTime = System.currentTimeMillis();
        normalText = getText();
        setText("松开 结束");
    }

    private void stop(boolean finish) {
        if (recorder == null) {
            return;
        }
        float seconds = (System.currentTimeMillis() - startTime) / 1000f;
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 按得太短,没有录到内容
            recorded = false;
        }
        recorder.release();
        recorder = null;
        setText(normalText);
        if (finish && recorded && listener != null) {
            listener.onFinish(seconds, file.getAbsolutePath());
        } else {
            file.delete();
        }
    }
}
