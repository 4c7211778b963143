package com.evlenia;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.evlenia.activity.base.BaseAct;
import com.evlenia.workflow.CreateWorkflowBuilder;

/** Hosts a workflow form as WfprocessAct does (base_act, CreateWorkflowBuilder as the screen's viewBuilder). */
public class WorkflowFormHost extends BaseAct {
    CreateWorkflowBuilder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        builder = new CreateWorkflowBuilder(this, (LinearLayout) findViewById(R.id.base));
        viewBuilder = builder;
    }
}
