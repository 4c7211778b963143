/*
 * Adapts Wfprocess.ResultEntity to a sectioned list: one constructor makes a header row with a
 * title, the other makes a content row.
 */
package com.evlenia.workflow.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class C已办分组 extends SectionEntity<Wfprocess.ResultEntity>{

    public C已办分组(boolean isHeader, String header) {

        super(isHeader, header);

    }

    public C已办分组(Wfprocess.ResultEntity chuliListBean) {
        super(chuliListBean);
    }
}
