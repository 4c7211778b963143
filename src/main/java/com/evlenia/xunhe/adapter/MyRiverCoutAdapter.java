/*
 * Renders each MyRiver.ResultBean as a row with HDBM and HDMC text and a CustomProgressBar whose
 * caption, maximum and value come from the bean's derived count methods. Each bind draws a random
 * colour from a fixed palette, so a row can change colour when it is rebound.
 */
package com.evlenia.xunhe.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.widget.CustomProgressBar;
import com.evlenia.xunhe.model.MyRiver;

import java.util.ArrayList;
import java.util.Random;

public class MyRiverCoutAdapter extends BaseQuickAdapter<MyRiver.ResultBean> {

    /**
     * Palette of ten hex colours filled in the constructor; convert picks an index with
     * nextInt(10), so the list must keep at least ten entries.
     */
    public ArrayList<String> colors = new ArrayList<>();
    Random r = new Random();
    public MyRiverCoutAdapter(Context context) {
        super(context, R.layout.page_view_item_riverf, null);
        colors.add("#6dabe9");
        colors.add("#fd583d");
        colors.add("#00c68b");
        colors.add("#f28300");
        colors.add("#7186db");
        colors.add("#fbbc05");
        colors.add("#c4a6ea");
        colors.add("#EB7EAA");
        colors.add("#9264cd");
        colors.add("#c7ca3e");
    }


    @Override
    protected void convert(BaseViewHolder helper, MyRiver.ResultBean model) {
        helper.setText(R.id.tv_title2, model.getHDBM())
                .setText(R.id.tv_title, model.getHDMC());
        OnItemChildClickListener listener = new OnItemChildClickListener();
        helper.setOnClickListener(R.id.tv_xhjl, listener);
        helper.setOnClickListener(R.id.progressbar, listener);
        try {
            // Example: XCOUNT "1" on the special river type gives caption "1/2", maximum 2 and
            // progress 1. Any failure here, such as a bad colour string, is only printed, and the
            // text bound above stays.
            CustomProgressBar progressBar = helper.getView(R.id.progressbar);
            progressBar.setProgressDesc(model.getStringCount());
            progressBar.setMaxProgress(model.getMax());
            progressBar.setCurProgress(model.getCount());
            progressBar.setProgressColor(Color.parseColor(colors.get(r.nextInt(10))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
