/*
 * Inflates fixed button-row layouts and attaches no listeners, so callers find and wire the
 * buttons themselves. Three of the four builders inflate the same base_button3 layout; only
 * addButtonView2 uses base_button2.
 */
package com.evlenia.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.evlenia.R;

public class ButtonView {
    public static View addButtonView(final Context context ) {

        View layout = LayoutInflater.from(context).inflate(R.layout.base_button3, null);
        return layout;
    }

    public static View addButtonView2(final Context context ) {

        View layout = LayoutInflater.from(context).inflate(R.layout.base_button2, null);

        return layout;
    }
    public static View addButtonView4(final Context context ) {

        View layout = LayoutInflater.from(context).inflate(R.layout.base_button3, null);

        return layout;
    }

    public static View addButtonView3(final Context context ) {

        View layout = LayoutInflater.from(context).inflate(R.layout.base_button3, null);

        return layout;
    }
}
