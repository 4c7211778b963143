/*
 * Builds a form inside a LinearLayout from a server Data description and submits it. addViews
 * clears the layout and takes the form's parameters and field list. It then adds one view per
 * field, chosen by field id, formula marker or field name, and ends with a submit button that
 * calls workFormSubmit. addMoreViews appends further fields to a given layout and merges their
 * parameters into the existing ones, without clearing the layout or adding a button. The inherited
 * views list and formParams map are handed to each view factory.
 */
package com.evlenia.activity.live;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evlenia.R;
import com.evlenia.base.view.ButtonView;
import com.evlenia.base.view.SeelctView;
import com.evlenia.base.view.ViewUtil;
import com.evlenia.model.base.Data;
import com.evlenia.model.base.Formfield;

public class CreateBuilder extends ViewBuilder {
    LinearLayout mLayout;
    public CreateBuilder(Context context, LinearLayout mLayout) {
        super(context);
        this.mLayout=mLayout;
        submiturl="http://forms.example:8089/formdata.do";
    }
    @Override
    public void addViews(Data jsondata) {
        // Clearing first lets addViews run again on the same layout without stacking a second copy
        // of the form.
        mLayout.removeAllViews();
        formParams = jsondata.getFormparams();
        fileds = jsondata.getFormfields();
        View view;
        for (Formfield filed : fileds) {
            // Field ids are checked before formulas. This id gets a post selector, and the next id
            // gets no view at all.
            if (filed.getId().equals("ut_daiban_shoulibumen")) {
                view = SeelctView.addSelectPost(context, filed, views, formParams);
                mLayout.addView(view);
            }
            else if (filed.getId().equals("ut_hzdd_status")) {

            } else {
                // A null formula falls through to the field-name switch. A formula containing this
                // marker gets a village selector, and one containing the next marker gets a town
                // view.
                if (filed.getFormula()!=null&&filed.getFormula().indexOf("4029c4874d4accfe014d4b0f2b8e00d8")>-1) {//村
                    view = SeelctView.addSelectVillageView(context, filed, views, formParams);
                    mLayout.addView(view);

                }
                else if (filed.getFormula()!=null&&filed.getFormula().indexOf("4029c4874d4accfe014d4b0e41be00d0")>-1) {//乡镇
                    view = ViewUtil.addTownView(context, filed, formParams);
                    mLayout.addView(view);

                }
                    else {

                    // A switch on a String throws NullPointerException if getFieldname() returns
                    // null.
                    switch (filed.getFieldname()) {

                        case "xiangzhen":
                            view = ViewUtil.addTownView(context, filed, formParams);
                            mLayout.addView(view);
                            break;

                        default:

                            view = ViewUtil.baseHtmlType(context, filed, views, formParams,uploadPhoto);
                            mLayout.addView(view);

                            break;

                    }
                }
            }

        }
        // The submit button is added last so it sits below every field.
        view = ButtonView.addButtonView(context);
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
     * Unlike addViews, no field-id cases are checked here, so ids handled specially there get the
     * formula, name or generic view instead.
     */
    public void addMoreViews(Data jsondata, LinearLayout mLayout) {

        // putAll merges: keys from the new data overwrite existing ones with the same name, and
        // earlier parameters stay.
        formParams.putAll(jsondata.getFormparams());
        fileds = jsondata.getFormfields();
        for (Formfield filed : fileds) {
            View view;
            if (filed.getFormula()!=null&&filed.getFormula().indexOf("4029c4874d4accfe014d4b0f2b8e00d8")>-1) {//选择村
                view = SeelctView.addSelectVillageView(context, filed, views, formParams);
                mLayout.addView(view);
            }
            else if (filed.getFormula()!=null&&filed.getFormula().indexOf("4029c4874d4accfe014d4b0e41be00d0")>-1) {//乡镇
                view = ViewUtil.addTownView(context, filed, formParams);
                mLayout.addView(view);

            } else  {
                switch (filed.getFieldname()) {
                    case "xiangzhen":
                        view = ViewUtil.addTownView(context, filed, formParams);
                        mLayout.addView(view);
                        break;
                    default:
                        view = ViewUtil.baseHtmlType(context, filed, views, formParams,uploadPhoto);
                        mLayout.addView(view);

                        break;
                }

            }
        }
    }
}
