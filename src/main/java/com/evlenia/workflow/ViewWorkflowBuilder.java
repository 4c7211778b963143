/*
 * Renders workflow form fields as Android views into a given LinearLayout, choosing a widget for
 * each field from its formula, display settings and name. The parent ViewBuilder supplies context,
 * the views and uploadPhoto helpers, and the formParams and fileds fields that each render method
 * overwrites from its Data. addViews rebuilds the layout from scratch, while addViews3 and
 * addViewsTousu only append. That lets callers stack complaint rows and form fields in one layout.
 */
package com.evlenia.workflow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.evlenia.activity.live.ViewBuilder;
import com.evlenia.base.view.BaseTextView;
import com.evlenia.base.view.SeelctView;
import com.evlenia.base.view.ViewUtil;
import com.evlenia.gg.model.Tousu;
import com.evlenia.model.base.BaseComment;
import com.evlenia.model.base.Data;
import com.evlenia.model.base.Formfield;

import java.util.List;

public class ViewWorkflowBuilder extends ViewBuilder {

    LinearLayout mLayout;

    public ViewWorkflowBuilder(Context context, LinearLayout mLayout) {
        super(context);
        this.mLayout = mLayout;
        // Sets the inherited submit address to the workflow operate action.
        submiturl="http://workflow-server.example:8089/workflow.do?action=operate";
    }


    @Override
    public void addViews(Data jsondata) {
        // Earlier views are cleared first, so calling this again replaces the whole form.
        mLayout.removeAllViews();
        formParams = jsondata.getFormparams();
        fileds = jsondata.getFormfields();
        View addView;
        for (Formfield filed : fileds) {
            //列表成员选择
            //部分属性是 选择成级联属性
            if (filed.getFormula() != null && filed.getFormula().indexOf("4029c4874d4accfe014d4b0f2b8e00d8") > -1) {
                //选择村
                addView = SeelctView.addSelectVillageView(context, filed, views, formParams);
                mLayout.addView(addView);
                continue;
            } else if (filed.getFormula() != null && filed.getFormula().indexOf("4029c4874d4accfe014d4b0e41be00d0") > -1) {
                //选择乡镇
                addView = ViewUtil.addTownView(context, filed, formParams);
                mLayout.addView(addView);
                continue;
            } else if (filed.getDisplaymode() != null && !filed.getDisplaymode().equals("1") && filed.getDisplaytype() == Formfield.HTML_BROWSER_BOX && filed.getDatatype().equals(String.valueOf(Formfield.TYPE_INTEGER))) {
                addView = ViewUtil.addSelectPersonView(context, filed, views);
                mLayout.addView(addView);
                continue;
            }

            switch (filed.getFieldname()) {
                case "xiangzhen":
                    //乡镇
                    addView = ViewUtil.addTownView(context, filed, formParams);
                    mLayout.addView(addView);
                    break;
                default://默认 八大控件 ，以及多图选择
                    addView = ViewUtil.baseHtmlType(context, filed, views, formParams, uploadPhoto);
                    mLayout.addView(addView);
                    break;
            }
        }
        // The comment history, when present, is always appended after all the fields.
        List<BaseComment> comments = jsondata.getComments();
        if (comments!=null) {
            addView = ViewUtil.addComment(context, comments);
            mLayout.addView(addView);
        }
    }

    public void addViews3(Data jsondata) {
        f转换数据(jsondata);
    }
    /**
     * Adds five labelled text rows in a fixed order: river name, river alias, complaint content,
     * time and complainant.
     */
    public void addViewsTousu(Tousu tousu) {
        View mc= BaseTextView.addTextView(context,"河道名称",tousu.getHdmc());
        mLayout.addView(mc);
        View bm= BaseTextView.addTextView(context,"河道别名",tousu.getHdbm());
        mLayout.addView(bm);
        View neirong= BaseTextView.addTextView(context,"投诉内容",tousu.getContent());
        mLayout.addView(neirong);
        View shijian= BaseTextView.addTextView(context,"时间",tousu.getCtime());
        mLayout.addView(shijian);
        View renyuan= BaseTextView.addTextView(context,"投诉人",tousu.getUsername());
        mLayout.addView(renyuan);

    }
    private void f转换数据(Data jsondata) {
        // There is no removeAllViews here, so fields are appended below whatever the layout
        // already holds.
        formParams = jsondata.getFormparams();
        fileds = jsondata.getFormfields();
        View addView;
        for (Formfield filed : fileds) {
            //列表成员选择
            //部分属性是 选择成级联属性
            if (filed.getFormula() != null && filed.getFormula().indexOf("4029c4874d4accfe014d4b0f2b8e00d8") > -1) {
                //选择村
                addView = SeelctView.addSelectVillageView(context, filed, views, formParams);
                mLayout.addView(addView);
                continue;
            } else if (filed.getFormula() != null && filed.getFormula().indexOf("4029c4874d4accfe014d4b0e41be00d0") > -1) {
                //选择乡镇
                addView = ViewUtil.addTownView(context, filed, formParams);
                mLayout.addView(addView);
                continue;
            } else if (filed.getDisplaymode() != null && !filed.getDisplaymode().equals("1") && filed.getDisplaytype() == Formfield.HTML_BROWSER_BOX && filed.getDatatype().equals(String.valueOf(Formfield.TYPE_INTEGER))) {
                addView = ViewUtil.addSelectPersonView(context, filed, views);
                mLayout.addView(addView);
                continue;
            }
            // Editable fields (display mode "2") bypass the name-based hiding below. Example: a
            // "riqi" field with mode "2" is shown as an input, but with mode "1" it is hidden. A
            // mode "2" field with display type 6 and data type "2" still becomes a person
            // selector, because that check runs first.
            if ("2".equals(filed.getDisplaymode())) {//可编辑
                addView = ViewUtil.baseHtmlType(context, filed, views, formParams, uploadPhoto);
                mLayout.addView(addView);
                continue;
            }
            switch (filed.getFieldname()) {
                case "xiangzhen":
                    //乡镇
                    addView = ViewUtil.addTownView(context, filed, formParams);
                    mLayout.addView(addView);
                    break;
                // Form id, handler and date fields are hidden only when they are not editable.
                case "fromid":
                case "chuliren":
                case "riqi":
                    //表单id、处理人、日期不显示
                    break;
                default://默认 八大控件 ，以及多图选择
                    addView = ViewUtil.baseHtmlType(context, filed, views, formParams, uploadPhoto);
                    mLayout.addView(addView);
                    break;
            }
        }
        List<BaseComment> comments = jsondata.getComments();
        if (comments!=null) {
            addView = ViewUtil.addComment(context, comments);
            mLayout.addView(addView);
        }
    }
}
