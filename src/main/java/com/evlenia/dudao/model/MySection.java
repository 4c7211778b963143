/*
 * Wraps a MultipleItem for a sectioned list, either as a header row with a title or as a content
 * row.
 */
package com.evlenia.dudao.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<MultipleItem> {

    public MySection(boolean isHeader, String header, boolean isMroe) {
        super(isHeader, header );
    }

    public MySection(MultipleItem t) {
        super(t);
    }
}
