/*
 * Builds a media field with two actions. The capture icon opens a chooser dialog that starts
 * either the video recorder or the audio recorder activity. The play icon opens the video player
 * with the path currently stored in formParams under the field id. The view never writes
 * formParams; it only reads it at the moment play is tapped. Both click handlers cast the context
 * to Activity, so it must be one.
 */
package com.evlenia.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.shuyu.videorecord.RecordActivity;
import com.socks.library.KLog;
import com.evlenia.R;
import com.evlenia.audio.NewAct;
import com.evlenia.audio.VideoPlayerActivity;
import com.evlenia.model.base.Formfield;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AudioView3 {
    public static View addView(final Context context,final Formfield filed,final Map<String, String> formParams) {
        View fujianlayout = LayoutInflater.from(context).inflate(R.layout.base_file_shiping, null);
        ViewUtil.setLabel(filed, fujianlayout);

        ImageView imageView = (ImageView) fujianlayout.findViewById(R.id.button_no_camera);
        imageView.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {

            List<String> items = new ArrayList<String>();
            items.add("视频");
            items.add("录音");
          new MaterialDialog.Builder(context)
                    .title("选择")
                    .items(items)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            // which is the index into items: 0 is the video entry added first and
                            // 1 is the recording entry; any other index does nothing.
                            if (which==1){
                                // 录音
                                Intent intent=new Intent(context, NewAct.class);
                                ((Activity)context).startActivity(intent);
                            }
                            if (which==0){
                                // 视频
                                Intent intent=new Intent(context, RecordActivity.class);
                                ((Activity)context).startActivity(intent);
                            }
                        }
                    }).show();
        }
        });
        ImageView play = (ImageView) fujianlayout.findViewById(R.id.play_img);
        play.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            // The path is read when play is tapped, not when the view is built, so a path stored
            // after creation is still used; with no entry for the id, the extra is null.
            KLog.d(formParams.get(filed.getId()));
            Intent intent=new Intent(context, VideoPlayerActivity.class).putExtra("path",formParams.get(filed.getId()));
            ((Activity)context).startActivity(intent);

        }
        });
        return fujianlayout;
    }
}
