/*
 * Builds text rows for form fields. The editable variants copy every change of text into
 * formParams under the field id. The read-only variants show the field's showValue, or its value
 * when showValue is empty, and hide the whole row when both are empty. fiterHtmlTag removes
 * opening tags of one name before the rich-text variant renders HTML.
 */
package com.evlenia.base.view;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evlenia.R;
import com.evlenia.model.base.Formfield;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.helper.StringUtil;

public class TextAreaView {

    public static View addTextAreaView2(Context context, final Formfield formfield, Map<String, View> views, final Map<String, String> formParams) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_edittext2, null);
        //设置label名称
        ViewUtil.setLabel(formfield, layout);
        final EditText et = (EditText) layout.findViewById(R.id.base_field);
        // showValue is preferred when it is non-empty, and the raw value is used otherwise.
        // getShowValue must not return null, since length() is called on it.
        et.setText(formfield.getShowValue().length() > 0 ? formfield.getShowValue() : formfield.getValue());
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each change overwrites the entry with the full current text. A field that is
                // never edited gets no entry from this listener.
                formParams.put(formfield.getId(), s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        return layout;
    }

    /**
     * The row can be typed into directly or filled from a dialog of the phrases passed in data.
     */
    public static View addTextAreaViewWithSelect(final Context context, final Formfield formfield, final Map<String, String> formParams, final String[] data) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_edittext_select, null);
        //设置label名称
        ViewUtil.setLabel(formfield, layout);
        final EditText et = (EditText) layout.findViewById(R.id.base_field);
        et.setText(formfield.getShowValue().length() > 0 ? formfield.getShowValue() : formfield.getValue());
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                formParams.put(formfield.getId(), s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        TextView textView2 = (TextView) layout.findViewById(R.id.base_lablename2);
        View.OnClickListener selectP = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(context)
                        .title("常用语")
                        .items(data)
                        .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                List list = Arrays.asList(text);
                                // Confirmed phrases replace the whole text rather than being
                                // appended. Because setText fires the TextWatcher above, the
                                // joined phrases also reach formParams.
                                et.setText(StringUtil.join(list, ",  "));
                                return true;
                            }
                        })
                        .positiveText("确定")
                        .show();
            }
        };
        textView2.setOnClickListener(selectP);

        return layout;
    }

    /**
     * A displaymode of exactly "1" gives a read-only row that adds nothing to formParams. null or
     * any other mode gives the editable row.
     */
    public static View addTextAreaView(Context context, final Formfield formfield, Map<String, View> views, final Map<String, String> formParams) {
        View view;
        if (formfield.getDisplaymode() != null && formfield.getDisplaymode().equals("1")) {
            view = addTextAreaView(context, formfield);
        } else {
            view = addTextAreaView2(context, formfield, views, formParams);
        }

        return view;
    }

    public static View addTextAreaView(Context context, final Formfield formfield) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_edittext1, null);
        //设置label名称
        ViewUtil.setLabel(formfield, layout);
        TextView et = (TextView) layout.findViewById(R.id.base_field);
        String s = formfield.getShowValue().length() > 0 ? formfield.getShowValue() : formfield.getValue();
        // An empty or null text sets the row to GONE, so a read-only field with no value takes up
        // no space.
        if (s != null && s.length() > 0) {
            et.setText(formfield.getShowValue().length() > 0 ? formfield.getShowValue() : formfield.getValue());
        } else {
            layout.setVisibility(View.GONE);
        }

        return layout;
    }

    /**
     * The pattern matches "<", optional spaces, the tag name, at least one space, and everything
     * up to ">". So "a<img src=x>b" with tag "img" becomes "ab". A bare "<img>" does not match
     * because a space is required after the name. The match is case-sensitive, and tag goes into
     * the pattern as regex text.
     */
    public static String fiterHtmlTag(String str, String tag) {
        String regxp = "<\\s*" + tag + "\\s+([^>]*)\\s*>";
        Pattern pattern = Pattern.compile(regxp);
        Matcher matcher = pattern.matcher(str);
        StringBuffer sb = new StringBuffer();
        boolean result1 = matcher.find();
        while (result1) {
            // appendReplacement copies the text before the match into sb and drops the matched
            // tag.
            matcher.appendReplacement(sb, "");
            result1 = matcher.find();
        }
        // appendTail copies whatever follows the last match. A string with no match is returned
        // unchanged.
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static View addTextAreaView3(Context context, final Formfield formfield) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_edittext3, null);
        //设置label名称
        ViewUtil.setLabel(formfield, layout);
        TextView et = (TextView) layout.findViewById(R.id.base_field);
        String s = formfield.getShowValue().length() > 0 ? formfield.getShowValue() : formfield.getValue();
        if (s != null && s.length() > 0) {
            // Image tags are stripped before Html.fromHtml, so only the remaining markup is
            // rendered as styled text.
            et.setText(Html.fromHtml(fiterHtmlTag(s, "img")));
        } else {
            layout.setVisibility(View.GONE);
        }

        return layout;
    }
}
