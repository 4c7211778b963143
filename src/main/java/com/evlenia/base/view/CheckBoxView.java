/*
 * Builds checkbox form fields backed by formParams. create shows an editable box that is checked
 * when the stored value is "1", and writes "1" or a single space back on each toggle. createView
 * shows a disabled box that is checked only when the stored value equals the given string.
 * createAll shows a fixed "问题" label beside a text value.
 */
package com.evlenia.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evlenia.R;
import com.evlenia.model.base.Formfield;

import java.util.Map;

public class CheckBoxView {
    public static View create(final Context context, final Formfield formfield, final Map<String, String> formParams) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_checkbox, null);
        ViewUtil.setLabel(formfield, layout);
        CheckBox checkBox= (CheckBox) layout.findViewById(R.id.base_field);
        // Calling equals on the literal handles a missing key: null gives an unchecked box.
        checkBox.setChecked("1".equals(formParams.get(formfield.getId())));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                formParams.put(formfield.getId(), "1");
            }else{
                // Unchecking stores a single space rather than removing the key, so the field
                // stays present in formParams.
                formParams.put(formfield.getId(), " ");
            }
        }
        });
        return layout;
    }

    public static View createView(final Context context,final Formfield formfield,final Map<String, String> formParams,String checkV) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_checkbox, null);
        ViewUtil.setLabel(formfield, layout);
        CheckBox checkBox= (CheckBox) layout.findViewById(R.id.base_field);
        // checkV must not be null because equals is called on it; a missing stored value just
        // leaves the box unchecked.
        if (checkV.equals(formParams.get(formfield.getId()))) {
            checkBox.setChecked(true);
        }
        // The box is disabled and has no listener, so this variant never changes formParams.
        checkBox.setEnabled(false);

        return layout;
    }

    public static View createAll(final Context context, String data) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textview1, null);
        TextView lable = (TextView) layout.findViewById(R.id.base_lablename);
        lable.setTextColor(context.getResources().getColor(R.color.colorPrimary ));
        lable.setText("问题");
        TextView textView = (TextView) layout.findViewById(R.id.base_field);
        textView.setText(data);
        return layout;
    }
}
