/*
 * Builds an Android workflow form inside a LinearLayout supplied by the caller, using a Data
 * payload. Each Formfield is routed to one widget factory: a village picker, a town picker, a
 * single-person picker or a generic HTML-type view. Any comments and a submit button are appended
 * after the fields. The inherited state formParams, fileds, views and uploadPhoto is filled here
 * and shared with those factories. The views must therefore be built before the submit button's
 * handler runs workFormSubmit. addViews3 reuses the routing with extra per-field rules through
 * 转换数据, and addViewsTousu renders a complaint as read-only text rows plus a photo strip.
 */
package com.evlenia.workflow;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.socks.library.KLog;
import com.evlenia.R;
import com.evlenia.activity.live.ViewBuilder;
import com.evlenia.base.view.BaseTextView;
import com.evlenia.base.view.ButtonView;
import com.evlenia.base.view.PhotoView;
import com.evlenia.base.view.SeelctView;
import com.evlenia.base.view.TextAreaView;
import com.evlenia.base.view.ViewUtil;
import com.evlenia.gg.model.Tousu;
import com.evlenia.model.base.BaseComment;
import com.evlenia.model.base.Data;
import com.evlenia.model.base.Formfield;
import com.evlenia.model.base.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建流程表单 表单视图构建器
 */
public class CreateWorkflowBuilder extends ViewBuilder {

    /**
     * The container that every view built here is appended to.
     */
    LinearLayout mLayout;

    public CreateWorkflowBuilder(Context context,
                                 LinearLayout mLayout) {
        super(context);
        this.mLayout = mLayout;
        // Fixes the inherited submiturl for this builder at construction, before any form is
        // built.
        submiturl = "http://workflow.example:8089/workflow.do?action=operate";
    }

    @Override
    public void addViews(Data jsondata) {
        // Clearing first lets repeated calls replace the form instead of stacking copies.
        // addViews3 and addViewsTousu do not clear, so they append to whatever is already shown.
        mLayout.removeAllViews();
        formParams = jsondata.getFormparams();
        fileds = jsondata.getFormfields();
        View view;
        // Each field yields exactly one view. The formula checks are tested first, then the
        // person-picker conditions, and only a field that matches none of them falls through to
        // the fieldname switch.
        for (Formfield filed : fileds) {
            //选择村
            if (filed.getFormula() != null
                    && filed.getFormula().indexOf("4029c4874d4accfe014d4b0f2b8e00d8") > -1) {
                view = SeelctView.addSelectVillageView(context, filed, views, formParams);
                mLayout.addView(view);
            }
            //选择乡镇
            else if (filed.getFormula() != null
                    && filed.getFormula().indexOf("4029c4874d4accfe014d4b0e41be00d0") > -1) {
                view = ViewUtil.addTownView(context, filed, formParams);
                mLayout.addView(view);
            }
            //单选人员
            else if (filed.getDisplaymode() != null
                    && !filed.getDisplaymode().equals("1")//非只读
                    && filed.getDisplaytype() == Formfield.HTML_BROWSER_BOX
                    && filed.getDatatype().equals(String.valueOf(Formfield.TYPE_INTEGER))
                    ) {
                // Reached only when displaymode is present and not "1", displaytype is
                // HTML_BROWSER_BOX, and datatype equals TYPE_INTEGER written as a string.
                view = ViewUtil.addSelectPersonView(context, filed, views);
                mLayout.addView(view);
            } else {
                // "xiangzhen" gets the town picker even without a matching formula. Every other
                // name goes to baseHtmlType together with formParams and uploadPhoto.
                switch (filed.getFieldname()) {
                    case "xiangzhen":
                        view = ViewUtil.addTownView(context, filed, formParams);
                        mLayout.addView(view);
                        break;
                    default:
                        view = ViewUtil.baseHtmlType(context, filed, views, formParams, uploadPhoto);
                        mLayout.addView(view);
                        break;
                }
            }
        }
        //添加历史评论
        final List<BaseComment> comments = jsondata.getComments();
        // A null list skips the comments section, but an empty list still adds it.
        if (comments != null) {
            view = ViewUtil.addComment(context, comments);
            mLayout.addView(view);
        }
        view = ButtonView.addButtonView(context);//提交按钮
        mLayout.addView(view);
        // The button is looked up by id inside the inflated button view, and a click starts
        // workFormSubmit.
        Button buton = (Button) view.findViewById(R.id.base_submit_btn);
        buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workFormSubmit();
            }
        });
    }

    /**
     * Unlike addViews, the layout is not cleared. The fields are built by 转换数据, and only the
     * submit button is appended here.
     */
    public void addViews3(Data jsondata) {
        转换数据(jsondata);
        View view;
        view = ButtonView.addButtonView(context);//提交按钮
        mLayout.addView(view);
        Button buton = (Button) view.findViewById(R.id.base_submit_btn);
        buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workFormSubmit();
            }
        });
    }

    /**
     * Adds five fixed label and value rows and no submit button. A photo section follows only when
     * the complaint has a non-empty files string.
     */
    public void addViewsTousu(Tousu tousu) {
        View view = BaseTextView.addTextView(context, "河道名称", tousu.getHdmc());
        mLayout.addView(view);

        view = BaseTextView.addTextView(context, "河道别名", tousu.getHdbm());
        mLayout.addView(view);

        view = BaseTextView.addTextView(context, "投诉内容", tousu.getContent());
        mLayout.addView(view);

        view = BaseTextView.addTextView(context, "时间", tousu.getCtime());
        mLayout.addView(view);

        view = BaseTextView.addTextView(context, "投诉人", tousu.getUsername());
        mLayout.addView(view);



        // Builds a local Formfield so that PhotoView gets a label and an id, since no server field
        // exists for these photos.
        Formfield filed = new Formfield();
        filed.setLabelname("投诉图片");
        filed.setId("f123213");
        Photo photo = null;
        List<String> lists = null;
        if (tousu.getFiles() != null && tousu.getFiles().length() > 0) {
            lists = new ArrayList<>();
            // Splitting on commas turns "a.jpg,b.jpg" into two entries. A trailing comma adds no
            // empty entry, because String.split drops trailing empty strings.
            String[] data = tousu.getFiles().split(",");
            for (String file : data) {
                lists.add(file);
            }
            photo = new Photo(context, filed.getId(), false);
            photo.getSelectedPhotos().addAll(lists);
            KLog.d("......................." + lists);
            view = PhotoView.addPhotoView(context, photo, filed);
            mLayout.addView(view);
        }

    }

    /**
     * Differs from addViews in four ways. It does not clear the layout or add a button. A
     * displaymode of "2" goes straight to baseHtmlType before the name switch. fromid, chuliren
     * and riqi render nothing, and cljg gets a text area with one preset choice.
     */
    private void 转换数据(Data jsondata) {
        formParams = jsondata.getFormparams();
        fileds = jsondata.getFormfields();
        View view;
        for (Formfield filed : fileds) {
            //选择村
            if (filed.getFormula() != null
                    && filed.getFormula().indexOf("4029c4874d4accfe014d4b0f2b8e00d8") > -1) {
                view = SeelctView.addSelectVillageView(context, filed, views, formParams);
                mLayout.addView(view);
            }
            //选择乡镇
            else if (filed.getFormula() != null
                    && filed.getFormula().indexOf("4029c4874d4accfe014d4b0e41be00d0") > -1) {
                view = ViewUtil.addTownView(context, filed, formParams);
                mLayout.addView(view);
            }
            //单选人员
            else if (filed.getDisplaymode() != null
                    && !filed.getDisplaymode().equals("1")//非只读
                    && filed.getDisplaytype() == Formfield.HTML_BROWSER_BOX
                    && filed.getDatatype().equals(String.valueOf(Formfield.TYPE_INTEGER))
                    ) {
                view = ViewUtil.addSelectPersonView(context, filed, views);
                mLayout.addView(view);
            } else if ("2".equals(filed.getDisplaymode())) {
                view = ViewUtil.baseHtmlType(context, filed, views, formParams, uploadPhoto);
                mLayout.addView(view);
            } else {
                switch (filed.getFieldname()) {
                    case "xiangzhen":
                        view = ViewUtil.addTownView(context, filed, formParams);
                        mLayout.addView(view);
                        break;
                    case "fromid":
                    case "chuliren":
                    case "riqi":
                        // These three fields produce no view at all.
                        break;
                    case "cljg":
                        String[] data = {"已处理"};
                        view = TextAreaView.addTextAreaViewWithSelect(context, filed, formParams, data);
                        mLayout.addView(view);
                        break;
                    default:

                        view = ViewUtil.baseHtmlType(context, filed, views, formParams, uploadPhoto);
                        mLayout.addView(view);
                        break;
                }
            }
        }
        //添加历史评论
        final List<BaseComment> comments = jsondata.getComments();
        if (comments != null) {
            view = ViewUtil.addComment(context, comments);
            mLayout.addView(view);
        }
    }
}
