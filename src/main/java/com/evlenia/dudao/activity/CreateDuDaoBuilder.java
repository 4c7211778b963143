/*
 * Builds the entry form for a new record from a server-supplied form description. addViews clears
 * the container, takes the parameter map and field list from the Data, puts a map view first, then
 * handles each field by its id. A field either becomes a view, is written straight into
 * formParams, or is skipped. Views bind their values into that shared formParams map. NewDuDaoAct
 * creates this builder and writes location, media and river choices into the same map. The submit
 * button appended last calls workFormSubmit.
 */
package com.evlenia.dudao.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.evlenia.R;
import com.evlenia.activity.live.ViewBuilder;
import com.evlenia.base.utils.Storage;
import com.evlenia.base.view.AudioView3;
import com.evlenia.base.view.ButtonView;
import com.evlenia.base.view.MapView;
import com.evlenia.base.view.SeelctView;
import com.evlenia.base.view.TextAreaView;
import com.evlenia.base.view.ViewUtil;
import com.evlenia.model.base.Data;
import com.evlenia.model.base.Formfield;
import com.evlenia.xunhe.model.MyRiver;

public class CreateDuDaoBuilder extends ViewBuilder {
    /**
     * Container owned by the calling activity, which addViews empties and refills.
     */
    LinearLayout mLayout;
    MyRiver.ResultBean myRiver;
    /**
     * Location known at construction. It is used only for ut_xchd_zuobiao, and that field is
     * skipped when it is null.
     */
    BDLocation location;

    public CreateDuDaoBuilder(Context context, LinearLayout mLayout, BDLocation location) {
        super(context);
        this.mLayout = mLayout;
        this.location = location;
        submiturl = "http://tzhz.example:8089//ext/Hzdd?action=create";
    }


    @Override
    public void addViews(Data jsondata) {
        // Cleared first so a repeated call replaces the form instead of stacking a second copy
        // under the first.
        mLayout.removeAllViews();
        // Values the response already carries stay in the map; each put below adds to or overrides
        // them.
        formParams = jsondata.getFormparams();
        fileds = jsondata.getFormfields();
        // The map view is always the first child, above every field view.
        mLayout.addView(MapView.createWebViewForDudao(context, "", ""));
        // Field order in the response decides the on-screen order of the views added in this loop.
        for (Formfield filed : fileds) {
            View addView;
            // Switching on a String calls the id's hashCode, so every field needs a non-null id.
            switch (filed.getId()) {
                case "ut_hzdd_hdmc":
                    addView = SeelctView.addSelectRiver(context, filed, views, formParams);
                    mLayout.addView(addView);
                    break;
                case "ut_hzdd_shipin":
                    addView = AudioView3.addView(context, filed, formParams);
                    mLayout.addView(addView);
                    break;
                case "ut_hzdd_p1":
                    // The label is replaced before the view is built, so the new text is what the
                    // view shows.
                    filed.setLabelname("常见问题");
                    addView = SeelctView.createWtDudaoView(context, filed, formParams);
                    mLayout.addView(addView);
                    break;
                case "ut_xchd_qtwt":
                    addView = TextAreaView.addTextAreaView(context, filed, views, formParams);
                    mLayout.addView(addView);
                    break;
                case "ut_xchd_xcry":
                    // Filled from the stored user instead of being shown as an input, so it cannot
                    // be edited here.
                    formParams.put(filed.getId(), Storage.getUserInfo().getUsername());
                    break;
                case "ut_xchd_didian":
                    // Sent empty so that the key is still present in the submitted parameters.
                    formParams.put("ut_xchd_didian", "");
                    break;
                case "ut_xchd_orgid":
                    formParams.put(filed.getId(), myRiver.getORGID());
                    break;
                case "ut_xchd_leixing":
                    formParams.put(filed.getId(), myRiver.getTYPE());
                    break;
                case "ut_xchd_zuobiao":
                    if (location != null) {
                        // Longitude comes first, e.g. longitude 120.1 and latitude 28.6 give
                        // "120.1,28.6".
                        formParams.put("ut_xchd_zuobiao", location.getLongitude() + "," + location.getLatitude());
                    }
                    break;
                // Every id from here down to ut_hzdd_orgid gets neither a view nor a value from
                // this method. ut_hzdd_zuobiao, for example, is filled later by the activity's
                // location listener, and ut_hzdd_shipin has its own view above.
                case "ut_xchd_riqi"://xc去掉
                case "ut_xchd_jiluren"://xc去掉
                case "ut_xchd_hmpfwqk":
                case "ut_xchd_hzzawqk":
                case "ut_xchd_hawjqk":
                case "ut_xchd_hdyjqk":
                case "ut_xchd_hdywqk":
                case "ut_xchd_styy":
                case "ut_xchd_pskwbs":
                case "ut_xchd_wtclqk":

                case "ut_hzdd_p2":
                case "ut_hzdd_p3":
                case "ut_hzdd_p4":
                case "ut_hzdd_p5":
                case "ut_hzdd_p6":
                case "ut_hzdd_p7":
                case "ut_hzdd_status":
                case "ut_hzdd_riqi":
                case "ut_hzdd_shijian":
                case "ut_hzdd_userid":
                case "ut_hzdd_zuobiao":
                case "ut_hzdd_orgid":
                    break;
                default:
                    // Any id not listed above falls back to a generic view that ViewUtil picks
                    // from the field description; it also gets the inherited uploadPhoto.
                    addView = ViewUtil.baseHtmlType(context, filed, views, formParams, uploadPhoto);
                    mLayout.addView(addView);
                    break;
            }
        }
        // Put after the loop, so it overrides any value the response or a field wrote under this
        // key.
        formParams.put("ut_xchd_istrue", "4029c4875455b1d001545b8194c302b1");
        // Appended last so the submit button sits below every field.
        View addButtonView3 = ButtonView.addButtonView3(context);
        mLayout.addView(addButtonView3);
        Button buton = (Button) addButtonView3.findViewById(R.id.base_submit_btn);
        buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workFormSubmit();
            }
        });
    }


}
