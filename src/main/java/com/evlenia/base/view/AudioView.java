/*
 * Builds an audio-recording form field: it inflates the layout, sets the label, and connects the
 * record button to a list of recordings. Each finished recording is appended to the list's adapter
 * as a RecorderData entry. Its file path is also written into formParams under the field id, so
 * the list shows every recording made in this view while the map keeps only the latest path.
 */
package com.evlenia.base.view;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;

import com.evlenia.R;
import com.evlenia.audio.adapter.AudioAdapter;
import com.evlenia.audio.model.RecorderData;
import com.evlenia.audio.view.AudioRecordButton;
import com.evlenia.model.base.Formfield;

import java.util.Map;

public class AudioView {
    public static View create(final Context context, final Formfield filed, final Map<String, String> formParams) {
        View fujianlayout = LayoutInflater.from(context).inflate(R.layout.base_audio, null);
        ViewUtil.setLabel(filed, fujianlayout);
        final RecyclerView mRecyclerView = (RecyclerView) fujianlayout.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Declared final so the record listener below appends to the same adapter that the list
        // displays.
        final  BGARecyclerViewAdapter mRecyclerViewAdapter = new AudioAdapter(mRecyclerView);
        mRecyclerViewAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
            }
        });
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        AudioRecordButton mAudioRecordButton = (AudioRecordButton) fujianlayout.findViewById(R.id.id_record_button);
        AudioRecordButton.AudioFinishRecorderListener listener=new AudioRecordButton.AudioFinishRecorderListener(){
            @Override
            public void onFinish(float seconds, String filePath) {

                RecorderData recorder=new RecorderData(seconds,filePath);
                // put replaces any earlier value, so after two recordings formParams holds only
                // the second file path for this field.
                formParams.put(filed.getId(), filePath);
                mRecyclerViewAdapter.addLastItem(recorder);
                // A full refresh after the append keeps the list drawn in step with the adapter's
                // data.
                mRecyclerViewAdapter.notifyDataSetChanged();
            }
        };
        mAudioRecordButton.setAudioFinishRecorderListener(listener);
        return fujianlayout;
    }

}
