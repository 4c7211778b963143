/*
 * Fills one section row with the section name and a small quality icon picked from the integer
 * quality_now.
 */
package com.evlenia.ziliao.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.ziliao.model.Section;

public class SectionAdapter extends BaseQuickAdapter<Section.ResultBean> {
    public SectionAdapter(Context context) {
        super(context, R.layout.page_view_item_river_duanmian, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Section.ResultBean model) {
        ImageView iv=helper.getView(R.id.tv_shuizhijibie);
        // Values 1 to 5 pick the icon with the same number and 0 picks im_quality_small_6; for
        // example quality_now 3 shows im_quality_small_3, and 0 shows the sixth icon. Any other
        // value matches no case, and no image is set here.
        switch (model.getQuality_now()){
            case 0:
                iv.setImageResource(R.drawable.im_quality_small_6);
                break;
            case 1:
                iv.setImageResource(R.drawable.im_quality_small_1);
                break;
            case 2:
                iv.setImageResource(R.drawable.im_quality_small_2);
                break;
            case 3:
                iv.setImageResource(R.drawable.im_quality_small_3);
                break;
            case 4:
                iv.setImageResource(R.drawable.im_quality_small_4);
                break;
            case 5:
                iv.setImageResource(R.drawable.im_quality_small_5);
                break;
        }
        helper.setText(R.id.tv_shuizhimingzhi,model.getName());
    }
}
