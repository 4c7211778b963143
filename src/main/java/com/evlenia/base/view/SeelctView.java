/*
 * Builds clickable selection rows for a dynamic form. Each factory inflates a layout, sets its
 * label through ViewUtil.setLabel and attaches a click listener. Two factories open a multi-choice
 * dialog that writes flag entries into the shared formParams map and shows the checked texts. The
 * other three put the value TextView into the views map under the field id, then start an activity
 * for a result with the id passed as "formid", so the result handler can find the view and fill
 * it. The maps are changed later from listeners, not while the row is built.
 */
package com.evlenia.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evlenia.R;
import com.evlenia.activity.home.SelectUnicomAct;
import com.evlenia.base.config.Constant;
import com.evlenia.base.utils.Storage;
import com.evlenia.model.base.Formfield;
import com.evlenia.ziliao.activity.ListForDuBanAct;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

public class SeelctView {

    /**
     * Clicks are taken by the second label (base_lablename2), not by the value field. The chosen
     * texts are shown in et.
     */
    public static View createWtDudaoView(final Context context, Formfield formfield, final Map<String, String> formParams) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_select_xh, null);
        //设置label名称
        ViewUtil.setLabel(formfield, layout);
        final TextView et = (TextView) layout.findViewById(R.id.base_field);
        TextView textView = (TextView) layout.findViewById(R.id.base_lablename2);
        View.OnClickListener selectP = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keys are matched to dialog rows by position, so row 0 sets ut_hzdd_p1 and row 6
                // sets ut_hzdd_p7.
                final String[] itemsname = {"ut_hzdd_p1", "ut_hzdd_p2", "ut_hzdd_p3", "ut_hzdd_p4", "ut_hzdd_p5", "ut_hzdd_p6", "ut_hzdd_p7"};
                showDialog(itemsname, context, formParams, et);
            }
        };
        textView.setOnClickListener(selectP);

        return layout;
    }

    /**
     * The rows shown come from the R.array.wtitems resource, while the keys come from itemsname.
     * Each index in which is used as a position in itemsname.
     */
    private static void showDialog(final String[] itemsname, Context context, final Map<String, String> formParams, final TextView et) {
        new MaterialDialog.Builder(context)
                .title("常见问题")
                .items(R.array.wtitems)
                .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        // All keys are reset to "" first, so a row unchecked since the last
                        // confirmation loses its earlier "1".
                        for (String item : itemsname) {
                            formParams.put(item, "");
                        }

                        // If rows 0 and 2 are checked, which is {0, 2}, and only the first and
                        // third keys get "1". The others stay "".
                        for (int i = 0; i < which.length; i++) {
                            String id = itemsname[which[i]];
                            formParams.put(id, "1");
                        }
                        // text holds the labels of the checked rows. With labels A and B the field
                        // shows "A,  B". With no rows checked it shows an empty string.
                        List list = Arrays.asList(text);
                        et.setText(StringUtil.join(list, ",  "));
                        return true;
                    }
                })
                .positiveText("确定")
                .show();
    }

    public static View createWtView(final Context context, Formfield formfield, final Map<String, String> formParams) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_select_xh, null);
        //设置label名称
        ViewUtil.setLabel(formfield, layout);
        final TextView et = (TextView) layout.findViewById(R.id.base_field);
        TextView textView = (TextView) layout.findViewById(R.id.base_lablename2);
        View.OnClickListener selectP = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fixed value is stored under ut_xchd_istrue on every click, before the dialog
                // opens. It is stored even if the dialog is closed without confirming.
                formParams.put("ut_xchd_istrue", "4029c4875455b1d001545b8194c302b1");
                final String[] itemsname = {"ut_xchd_hmpfwqk", "ut_xchd_hzzawqk", "ut_xchd_hawjqk", "ut_xchd_hdyjqk", "ut_xchd_hdywqk", "ut_xchd_styy", "ut_xchd_pskwbs"};
                showDialog(itemsname, context, formParams, et);
            }
        };
        textView.setOnClickListener(selectP);

        return layout;
    }


    /**
     * This row shows a stored value, or otherwise the logged-in user's organisation. A different
     * one is picked in an activity started for a result.
     */
    public static View addSelectVillageView(final Context context, final Formfield formfield, Map<String, View> views, Map<String, String> formParams) {

        View layout = LayoutInflater.from(context).inflate(R.layout.base_select, null);

        //设置label名称
        ViewUtil.setLabel(formfield, layout);
        TextView et = (TextView) layout.findViewById(R.id.base_field);
        // The TextView is registered so the activity result handler can write the picked name back
        // into it.
        views.put(formfield.getId(), et);
        // A non-blank stored value wins: its showValue is displayed and its value is submitted.
        // Otherwise the display name and submitted id both come from the user info in Storage.
        boolean stored = !StringUtil.isBlank(formfield.getValue());
        et.setText(stored ? formfield.getShowValue() : Storage.getUserInfo().getOrgname());
        formParams.put(formfield.getId(), stored ? formfield.getValue() : Storage.getUserInfo().getOrgid());
        Button button = (Button) layout.findViewById(R.id.village_select);
        View.OnClickListener selectP = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent villageSelectIntent = new Intent(context, SelectUnicomAct.class);
                // The field id goes with the request, so the result can be routed to this field's
                // entry in views and formParams.
                villageSelectIntent.putExtra("formid", formfield.getId());
                ((Activity) context).startActivityForResult(villageSelectIntent, Constant.SELECT_VILLAGES);
            }
        };
        button.setOnClickListener(selectP);

        return layout;
    }

    /**
     * Unlike the organisation row, this one ignores any stored field value. It always starts from
     * the user's post name and post id.
     */
    public static View addSelectPost(final Context context, final Formfield formfield, Map<String, View> views, Map<String, String> formParams) {

        View layout = LayoutInflater.from(context).inflate(R.layout.base_select, null);

        //设置label名称
        ViewUtil.setLabel(formfield, layout);
        TextView et = (TextView) layout.findViewById(R.id.base_field);
        views.put(formfield.getId(), et);
        et.setText(Storage.getUserInfo().getPostname());
        formParams.put(formfield.getId(), Storage.getUserInfo().getPostid());
        Button button = (Button) layout.findViewById(R.id.village_select);
        View.OnClickListener selectP = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent villageSelectIntent = new Intent(context, SelectUnicomAct.class);
                villageSelectIntent.putExtra("formid", formfield.getId());
                ((Activity) context).startActivityForResult(villageSelectIntent, Constant.SELECT_VILLAGES);
            }
        };
        button.setOnClickListener(selectP);
        return layout;
    }

    /**
     * No text is set here and nothing is put into formParams. The field stays empty until the
     * activity result fills it in.
     */
    public static View addSelectRiver(final Context context, final Formfield formfield, Map<String, View> views, Map<String, String> formParams) {

        View layout = LayoutInflater.from(context).inflate(R.layout.base_select, null);

        //设置label名称
        ViewUtil.setLabel(formfield, layout);
        TextView et = (TextView) layout.findViewById(R.id.base_field);
        views.put(formfield.getId(), et);
        Button button = (Button) layout.findViewById(R.id.village_select);
        View.OnClickListener selectP = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent villageSelectIntent = new Intent(context, ListForDuBanAct.class);
                villageSelectIntent.putExtra("formid", formfield.getId());
                ((Activity) context).startActivityForResult(villageSelectIntent, 11);
            }
        };
        button.setOnClickListener(selectP);

        return layout;
    }
}
