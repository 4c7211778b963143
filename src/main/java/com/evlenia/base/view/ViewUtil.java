/*
 * Maps form fields to row views by display type, and supplies the shared label setup used by every
 * row factory. Other factories fill rows from the logged-in user's stored info and record the
 * matching id in formParams. Another starts a person picker for a result. The rest build a date
 * dialog that writes both the view and formParams, and a comment list. formParams, views and
 * uploadPhoto are caller-owned maps that the factories fill in as side effects.
 */
package com.evlenia.base.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.evlenia.App;
import com.evlenia.R;
import com.evlenia.activity.home.SelectPersonAct;
import com.evlenia.adapter.CommentViewAdapter;
import com.evlenia.base.config.Constant;
import com.evlenia.base.utils.Storage;
import com.evlenia.base.utils.TimeUtil;
import com.evlenia.model.base.BaseComment;
import com.evlenia.model.base.Formfield;
import com.evlenia.model.base.Photo;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class ViewUtil {

    /**
     * Multi-line text and formatted text both go to the same text-area factory. Display types that
     * are not listed fall back to the single-line text view.
     */
    public static View baseHtmlType(Context context, Formfield filed, Map<String, View> views, Map<String, String> formParams, Map<String, Photo> uploadPhoto) {

        View layout;

        switch (filed.getDisplaytype()) {
            case Formfield.HTML_SINGLE_TEXT:
                layout = BaseTextView.addTextviewView(context, filed, formParams);
                break;
            case Formfield.HTML_MULTI_TEXT:
                layout = TextAreaView.addTextAreaView(context, filed, views, formParams);
                break;
            case Formfield.HTML_FORMAT_TEXT:
                layout = TextAreaView.addTextAreaView(context, filed, views, formParams);
                break;
            case Formfield.HTML_CHECKBOX://CheckBoxView
                layout = CheckBoxView.create(context, filed, formParams);
                break;
            case Formfield.HTML_SELECT_ITEM://下拉框SpinnerView
                layout = SpinnerView.addSpinnerView(context, filed, formParams);
                break;
            case Formfield.HTML_BROWSER_BOX://textview
                layout = BaseTextView.addTextView(context, filed);
                break;
            case Formfield.HTML_ATTACHMENT://照片
                // The Photo is loaded from the field's current formParams value and kept in
                // uploadPhoto under the field id, so the caller can reach it after the row is
                // built.
                Photo photo = new Photo(context, filed.getId(), true);
                photo.addPhotos(formParams.get(filed.getId()), formParams);
                uploadPhoto.put(filed.getId(), photo);
                layout = PhotoView.create(context, filed, photo, formParams);
                break;
            default://默认的时候
                layout = BaseTextView.addTextviewView(context, filed, formParams);
                break;

        }
        return layout;

    }

    /**
     * 设置label 名称
     *
     * @param formfield
     * @param layout
     */
    public static void setLabel(Formfield formfield, View layout) {
        // Every inflated layout must contain base_lablename. The colour is read through the
        // application instance rather than the passed context.
        TextView label = (TextView) layout.findViewById(R.id.base_lablename);
        label.setTextColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
        label.setText(formfield.getLabelname());
    }

    public static View addSelectPersonView(final Context context, final Formfield formfield, Map<String, View> views) {

        View layout = LayoutInflater.from(context).inflate(R.layout.base_select, null);
        //设置label名称
        ViewUtil.setLabel(formfield, layout);
        TextView et = (TextView) layout.findViewById(R.id.base_field);
        // The TextView is registered under the field id so the SELECT_PERSONS result handler can
        // fill in the chosen person.
        views.put(formfield.getId(), et);
        Button button = (Button) layout.findViewById(R.id.village_select);
        View.OnClickListener selectP = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent villageSelectIntent = new Intent(context, SelectPersonAct.class);
                villageSelectIntent.putExtra("formid", formfield.getId());
                ((Activity) context).startActivityForResult(villageSelectIntent, Constant.SELECT_PERSONS);
            }
        };
        button.setOnClickListener(selectP);
        return layout;
    }

    /**
     * 创建者view
     *
     * @param context
     * @param formfield
     * @return
     */
    public static View addCuserView(Context context, final Formfield formfield, final Map<String, String> formParams) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textview1, null);
        //设置label名称
        ViewUtil.setLabel(formfield, layout);
        TextView t = (TextView) layout.findViewById(R.id.base_field);
        t.setText(Storage.getUserInfo().getUsername());
        // The user's name is shown but the user id is submitted. Both come from Storage when the
        // row is built.
        formParams.put(formfield.getId(), Storage.getUserInfo().getUserid());
        return layout;
    }

    public static View addVillageView(Context context, final Formfield formfield, final Map<String, String> formParams) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textview1, null);
        //设置label名称
        ViewUtil.setLabel(formfield, layout);
        TextView t = (TextView) layout.findViewById(R.id.base_field);
        t.setText(Storage.getUserInfo().getOrgname());
        formParams.put(formfield.getId(), Storage.getUserInfo().getOrgid());
        return layout;
    }

    public static View addTownView(Context context, final Formfield formfield, final Map<String, String> formParams) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textview1, null);
        //设置label名称
        ViewUtil.setLabel(formfield, layout);
        TextView t = (TextView) layout.findViewById(R.id.base_field);
        t.setText(Storage.getUserInfo().getCorgname());
        formParams.put(formfield.getId(), Storage.getUserInfo().getCorgid());
        return layout;
    }

    /**
     * Display only: v is shown when the stored value equals s, and otherwise the row is blank. For
     * example, s "1" and v "Yes" with a stored "1" shows "Yes". A missing entry compares unequal,
     * and s must not be null.
     */
    public static View SpView(Context context, Formfield formfield, final Map<String, String> formParams, String s, String v) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textview1, null);
        //设置label名称
        ViewUtil.setLabel(formfield, layout);
        TextView t = (TextView) layout.findViewById(R.id.base_field);
        if (s.equals(formParams.get(formfield.getId()))) {
            t.setText(v);
        } else {
            t.setText("");
        }

        return layout;
    }

    /**
     * Opposite of SpView: s is shown as text, and v is written into formParams under the field id
     * as the submitted value.
     */
    public static View addSpView(Context context, final Formfield formfield, final Map<String, String> formParams, String s, String v) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textview1, null);
        //设置label名称
        ViewUtil.setLabel(formfield, layout);
        TextView t = (TextView) layout.findViewById(R.id.base_field);
        t.setText(s);

        formParams.put(formfield.getId(), v);
        return layout;
    }

    public static Dialog onCreateTimeDialog(Context context, final EditText editText, final String id, final Map<String, String> formParams) {
        // One Calendar is shared by the dialog and the listener. The picker opens on the date it
        // was created with, and each pick sets the date on that same instance.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker's month is zero-based like Calendar's, so it is passed through
                // unchanged.
                calendar.set(year, month, dayOfMonth);
                editText.setText(TimeUtil.getDateByStrTo(calendar.getTime()));
                // The text shown in the EditText and the value stored under id come from the same
                // date format.
                formParams.put(id, TimeUtil.getDateByStrTo(calendar.getTime()));

            }
        };

        Dialog dialog = new DatePickerDialog(context, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return dialog;
    }

    /**
     * 评论列表
     *
     * @param context
     * @param comments
     * @return
     */
    public static View addComment(Context context, List<BaseComment> comments) {

        View fujianlayout = LayoutInflater.from(context).inflate(R.layout.base_commnet, null);
        RecyclerView recyclerView = (RecyclerView) fujianlayout.findViewById(R.id.base_commnet);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final CommentViewAdapter commentViewAdapter = new CommentViewAdapter(recyclerView);
        recyclerView.setAdapter(commentViewAdapter);
        // The comments go to the adapter through addNewDatas, and notifyDataSetChanged then
        // redraws the list.
        commentViewAdapter.addNewDatas(comments);
        commentViewAdapter.notifyDataSetChanged();

        return fujianlayout;
    }
}
