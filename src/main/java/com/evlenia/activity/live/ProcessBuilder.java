package com.evlenia.activity.live;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.evlenia.base.view.BaseTextView;
import com.evlenia.base.view.CheckBoxView;
import com.evlenia.base.view.PhotoView;
import com.evlenia.base.view.TextAreaView;
import com.evlenia.base.view.ViewUtil;
import com.evlenia.model.base.BaseComment;
import com.evlenia.model.base.Data;
import com.evlenia.model.base.Formfield;
import com.evlenia.model.base.Photo;

import java.util.List;

/**
 * 只读显示表单，没有提交按钮
 */
public class ProcessBuilder extends ViewBuilder {
    LinearLayout mLayout;

    public ProcessBuilder(Context context, LinearLayout mLayout) {
        super(context);
        this.mLayout = mLayout;
    }

    @Override
    public void addViews(Data jsondata) {
        mLayout.removeAllViews();
        addViews2(jsondata);
    }

    /**
     * 把（关联）表单的字段只读地追加到布局末尾
     */
    public void addViews2(Data jsondata) {
        formParams = jsondata.getFormparams();
        fileds = jsondata.getFormfields();
        View view;
        for (Formfield filed : fileds) {
            switch (filed.getDisplaytype()) {
                case Formfield.HTML_MULTI_TEXT:
                case Formfield.HTML_FORMAT_TEXT:
                    view = TextAreaView.addTextAreaView(context, filed);
                    break;
                case Formfield.HTML_CHECKBOX:
                    view = CheckBoxView.createView(context, filed, formParams, "1");
                    break;
                case Formfield.HTML_SELECT_ITEM:
                    view = BaseTextView.addTextView(context, filed.getLabelname(), selectName(filed));
                    break;
                case Formfield.HTML_ATTACHMENT://照片、附件
                    Photo photo = new Photo(context, filed.getId(), false);
                    photo.addPhotos(formParams.get(filed.getId()), formParams);
                    uploadPhoto.put(filed.getId(), photo);
                    view = PhotoView.addPhotoView(context, photo, filed);
                    break;
                default:
                    view = BaseTextView.addTextView(context, filed);
                    break;
            }
            mLayout.addView(view);
        }
        List<BaseComment> comments = jsondata.getComments();
        if (comments != null) {
            mLayout.addView(ViewUtil.addComment(context, comments));
        }
    }

    //下拉框选中项的名称，"名称JSON数组@@值JSON数组"
    private String selectName(Formfield filed) {
        String selectData = formParams.get(filed.getId() + Data.SELECT);
        if (selectData == null) {
            return filed.getShowValue();
        }
        String[] v = selectData.split("@@");
        Gson gson = new Gson();
        String[] name = gson.fromJson(v[0], String[].class);
        String[] value = gson.fromJson(v[1], String[].class);
        for (int i = 0; i < value.length; i++) {
            if (value[i].equals(filed.getValue())) {
                return name[i];
            }
        }
        return "";
    }
}
