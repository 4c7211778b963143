package com.evlenia.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 简单列表对话框的一行:图标和文字
 */
public class MaterialSimpleListItem {
    private Drawable icon;
    private CharSequence content;

    private MaterialSimpleListItem(Builder builder) {
        this.icon = builder.icon;
        this.content = builder.content;
    }

    public Drawable getIcon() {
        return icon;
    }

    public CharSequence getContent() {
        return content;
    }

    public static class Builder {
        private Context context;
        private Drawable icon;
        private CharSequence content;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder icon(int iconRes) {
            this.icon = ContextCompat.getDrawable(context, iconRes);
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public MaterialSimpleListItem build() {
            return new MaterialSimpleListItem(this);
        }
    }
}
