package com.evlenia.workflow.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class Cu5df2u529eu5206u7ec4 extends SectionEntity<Wfprocess.ResultEntity>{

    public Cu5df2u529eu5206u7ec4(boolean isHeader, String header) {

        super(isHeader, header);

    }

    public Cu5df2u529eu5206u7ec4(Wfprocess.ResultEntity chuliListBean) {
        super(chuliListBean);
    }
}
