package com.evlenia.audio;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;
import com.evlenia.audio.view.AudioRecordButton;
import com.evlenia.base.utils.EventUtil;
import com.evlenia.xunhe.events.ZhaopianEvent;

/**
 * 录音：按住按钮录音，录好后把文件路径发给表单并关闭
 */
public class NewAct extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_audio_new);
        initToolbar("录音");
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 1);
        }
        AudioRecordButton button = (AudioRecordButton) findViewById(R.id.id_record_button);
        button.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                EventUtil.sendEvent(new ZhaopianEvent(filePath));
                finish();
            }
        });
    }
}
