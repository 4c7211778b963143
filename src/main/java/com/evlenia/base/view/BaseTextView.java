/*
 * Creates text-style form field views from a Formfield. The dispatcher picks a read-only label
 * when displaymode is "1", a date view for single-line date fields, and an editable text box
 * otherwise. The editable and date variants pass formParams along so the value ends up under the
 * field id. The other public builders show a fixed label and value pair, or a phone number that
 * opens the dialer when tapped.
 */
package com.evlenia.base.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlenia.App;
import com.evlenia.R;
import com.evlenia.model.base.Formfield;

import java.util.Map;

public class BaseTextView {
    public static View addTextviewView(final Context context,final Formfield formfield,final Map<String, String> formParams) {
        // The null check runs before equals, so a field with no display mode takes the editable
        // path instead of throwing.
        if (formfield.getDisplaymode()!=null&& formfield.getDisplaymode().equals("1")){
            return    addTextView(context,formfield);
        }else {
            // The date type is compared with the string form of TYPE_DATE, and both it and the
            // single-line display type must match; otherwise the plain editable view is used.
            if (formfield.getDatatype().equals(String.valueOf(Formfield.TYPE_DATE))&&formfield.getDisplaytype()==Formfield.HTML_SINGLE_TEXT) {
                return addTimeView(context,formfield,formParams);
            } else {
                return getEditView(context,formfield,formParams);
            }
        }
    }
    @NonNull
    private static View getEditView(final Context context,final Formfield formfield,final Map<String, String> formParams) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textview, null);
        ViewUtil.setLabel(formfield, layout);
        EditText et = (EditText) layout.findViewById(R.id.base_field);
        // The display value is preferred when it is non-empty, so a field whose showValue is ""
        // shows its raw value; getShowValue must not return null here.
        et.setText(formfield.getShowValue().length()>0 ? formfield.getShowValue():formfield.getValue());
        et.addTextChangedListener(new TextWatcher() { @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every keystroke, so formParams always holds the full current text,
                // not only the last change.
                formParams.put(formfield.getId(), s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return layout;
    }

    public static View addTextView(Context context,Formfield formfield) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textview1, null);
        ViewUtil.setLabel(formfield, layout);

        TextView textView = (TextView) layout.findViewById(R.id.base_field);
        textView.setText(formfield.getShowValue().length()>0 ? formfield.getShowValue():formfield.getValue());
        return layout;
    }

    public static View addTextView(Context context, String left, String right) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textview1, null);
        TextView lable = (TextView) layout.findViewById(R.id.base_lablename);
        // The label color comes from the App instance's resources rather than from the context
        // that was passed in.
        lable.setTextColor(App.getInstance().getResources().getColor(R.color.colorPrimary ));
        lable.setText(left);
        TextView textView = (TextView) layout.findViewById(R.id.base_field);
        textView.setText(right);
        return layout;
    }

    public static View addPhoneTextView(final Context context, final Formfield formfield) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textview1, null);
        ViewUtil.setLabel(formfield, layout);

        TextView textView = (TextView) layout.findViewById(R.id.base_field);
        textView.setText( formfield.getValue());
        // Only values longer than five characters become tappable: "12345" is shown but inert,
        // while "123456" opens the dialer with tel:123456.
        if (formfield.getValue()!=null && formfield.getValue().length()>5){
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // ACTION_DIAL only fills in the dialer; the user still places the call.
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:"+formfield.getValue()));
                        context.startActivity(intent);
                    }
                });
        }
        return layout;
    }

    public static View addTimeView(final Context context, final Formfield formfield, final Map<String, String> formParams) {
        // The editable layout is used because the focus listener below casts the field to
        // EditText.
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textview, null);
        ViewUtil.setLabel(formfield, layout);
        TextView textView = (TextView) layout.findViewById(R.id.base_field);
        textView.setText( formfield.getValue());
        textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override  public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                            // The dialog is built and shown each time the field gains focus, and
                            // the field id and formParams are handed to the helper.
                            ViewUtil.onCreateTimeDialog(context ,(EditText) v , formfield.getId(), formParams).show();

                }
            } });

        return layout;
    }
}
