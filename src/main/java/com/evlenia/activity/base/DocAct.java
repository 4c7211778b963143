/*
 * Activity that lists public service categories as eight tiles; tapping a tile opens DocList with
 * a fixed document id and a display title for that category. The layout must contain every id
 * named in the click binding, and the title given to initToolbar sets the screen heading.
 */
package com.evlenia.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlenia.R;

//便民服务界面
public class DocAct extends BaseAct {
    /**
     * The eight tiles are bound so they can receive clicks; this class does not otherwise read
     * these fields.
     */
    @Bind(R.id.layout1) RelativeLayout layout1;
    @Bind(R.id.layout2) RelativeLayout layout2;
    @Bind(R.id.layout3) RelativeLayout layout3;
    @Bind(R.id.layout4) RelativeLayout layout4;
    @Bind(R.id.layout5) RelativeLayout layout5;
    @Bind(R.id.layout6) RelativeLayout layout6;
    @Bind(R.id.layout7) RelativeLayout layout7;
    @Bind(R.id.layout8) RelativeLayout layout8;
    @Bind(R.id.team_members_layout) RelativeLayout teamMembersLayout;
    @Bind(R.id.party_bulid_layout1) CardView partyBulidLayout1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind so that the bound ids can be found.
        setContentView(R.layout.act_doclist);
        ButterKnife.bind(this);
        initToolbar("便民服务");
    }

    /**
     * The id list covers all eight tiles; listing layout8 before layout7 does not affect dispatch.
     */
    @OnClick({R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4, R.id.layout5,
            R.id.layout6, R.id.layout8, R.id.layout7})
    public void onClick(View view) {
        // One intent is built per click and filled by the matching case; DocList reads its docid
        // and title extras.
        Intent intent = new Intent(DocAct.this, DocList.class);
        // Any other view id matches no case, so no activity is started.
        switch (view.getId()) {
            case R.id.layout1:
                // DocList passes docid to getdocs to fetch this category's document list.
                intent.putExtra("docid", "4029c4874d6b679b014d700fe3ce03c2");
                intent.putExtra("title", "民政服务事项");
                startActivity(intent);
                break;
            case R.id.layout2:
                intent.putExtra("docid", "4029c4874d6b679b014d701084ea044e");
                intent.putExtra("title", "人力社保服务事项");
                startActivity(intent);
                break;
            case R.id.layout3:
                intent.putExtra("docid", "4029c4874d6b679b014d7010cb5204da");
                intent.putExtra("title", "计生服务事项");
                startActivity(intent);
                break;
            case R.id.layout4:
                intent.putExtra("docid", "4029c4874d6b679b014d7010ff1f0567");
                intent.putExtra("title", "农业服务事项");
                startActivity(intent);
                break;
            case R.id.layout5:
                intent.putExtra("docid", "4029c4874d6b679b014d7011353205f3");
                intent.putExtra("title", "林业服务事项");
                startActivity(intent);
                break;
            case R.id.layout6:
                intent.putExtra("docid", "4029c4874d6b679b014d701170120682");
                intent.putExtra("title", "国土资源服务事项");
                startActivity(intent);
                break;
            case R.id.layout7:
                intent.putExtra("docid", "4029c4874d6b679b014d7011b124070e");
                intent.putExtra("title", "公安服务事项");
                startActivity(intent);
                break;
            case R.id.layout8:
                intent.putExtra("docid", "4029c4874d6b679b014d7011ec39079b");
                intent.putExtra("title", "工商服务事项");
                startActivity(intent);
                break;
        }
    }
}
