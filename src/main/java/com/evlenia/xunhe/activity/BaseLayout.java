/*
 * Builds the bottom bar for a river patrol record, which has two buttons. The first hands the
 * record to ChuliService as a self-handle action, and the second as a report action. Both actions
 * pass the same processid.
 */
package com.evlenia.xunhe.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.evlenia.R;
import com.evlenia.xunhe.interfaces.ChuliService;

import java.util.Map;

/**
 * 河长巡查办理---底部的处理和上报按钮
 */
public class  BaseLayout {





    /**
     * The processid is read from formParams once, when the view is built, and captured by both
     * listeners. Later changes to the map do not reach the buttons, and a missing key passes null.
     * The layout is inflated with no parent, so the caller has to attach it.
     */
    public  static View createWtView(final Context context, Map<String,String>formParams  ) {
        View  layout = LayoutInflater.from(context).inflate(R.layout.item_xchd_button, null);
        Button zixingbutton= (Button) layout.findViewById(R.id.base_zixing_btn);
        Button shangbaobutton= (Button) layout.findViewById(R.id.base_shangbao_btn);
        final    String   processid=formParams.get("processid");
        zixingbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//自行处理
                ChuliService.chuli(context,ChuliService.HANDACTION_CHULI,processid);
            }
        });
        //上报
        shangbaobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChuliService.chuli(context,ChuliService.HANDACTION_REPORT,processid);
            }
        });

        return  layout;
    }

}
