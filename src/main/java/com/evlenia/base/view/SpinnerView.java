/*
 * Turns a form field into a drop-down whose entries are stored in formParams under "<field
 * id>+select" as two JSON string arrays joined by "@@". The first array holds display names and
 * the second holds the submitted values at matching indexes. The current value selects the
 * matching entry, and each later selection writes the value back under the field id.
 */
package com.evlenia.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.evlenia.R;
import com.evlenia.model.base.Formfield;

import java.util.Map;

public class SpinnerView {
    public static View addSpinnerView(Context context, final Formfield formfield, final Map<String, String> formParams) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_spinner, null);
        ViewUtil.setLabel(formfield, layout);
        final Spinner spinner = (Spinner) layout.findViewById(R.id.base_field);
        KLog.d(formfield.getId());
        // "名称JSON数组@@值JSON数组"
        String selectData = formParams.get(formfield.getId() + "+select");
        // For example, '["Yes","No"]@@["1","0"]' splits into the names {"Yes","No"} and the values
        // {"1","0"}. The string must contain "@@", or v[1] does not exist.
        String[] v = selectData.split("@@");
        Gson gson = new Gson();
        final String[] name = gson.fromJson(v[0], String[].class);
        final String[] value = gson.fromJson(v[1], String[].class);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item, name);
        spinner.setAdapter(arrayAdapter);
        // The first index whose value equals the stored value is selected. If none matches, the
        // spinner keeps its default position.
        for (int i = 0; i < value.length; i++) {
            if (value[i].equals(formParams.get(formfield.getId()))) {
                spinner.setSelection(i, true);
                break;
            }
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The position in the spinner indexes value, not name, so "No" in the example
                // stores "0".
                formParams.put(formfield.getId(), value[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        return layout;
    }
}
