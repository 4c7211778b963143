/*
 * Lets the user choose one sub-organization of the stored user and returns its id and name to the
 * caller at once. Tabs are built from the sub-organization names, and the first tab, or the tab
 * the user selects, is passed to getData as an "Org_"-prefixed id. Tapping a list row ends the
 * screen with that row's data.
 */
package com.evlenia.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;
import com.evlenia.adapter.GovernOrVillagesListAdp;
import com.evlenia.base.utils.Storage;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.OnLoadCompleteListener;
import com.evlenia.interfaces.OrgService;
import com.evlenia.model.GovernOrVillagesVo;

import java.util.ArrayList;
import java.util.List;

public class SelectUnicomAct extends BaseAct implements AdapterView.OnItemClickListener {
    public static final String ISSELETED = "isSeleted";
    private String search_keyword;
    private String title_text;
    private int year, month, day;
    private String node;
    private String pageTag;
    private String selectedPerson;
    private View datepick;
    private ListView unicom_lv;
    private CommonTabLayout mTabLayout_3;

    private String selectid = "";
    private String intentTag = "1";
    /**
     * Field initializers run while the activity object is being built, before onCreate, so the
     * user info must already be stored when this screen starts.
     */
    final String[] mTitles = Storage.getUserInfo().getSuborgsName();
    final String[] ids = Storage.getUserInfo().getSuborgs();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unicom_act);
        ButterKnife.bind(this);

        // These views have no @Bind, so they are looked up by hand after setContentView.
        mTabLayout_3 = (CommonTabLayout) findViewById(R.id.tl_3);
        unicom_lv = (ListView) findViewById(R.id.unicom_list);
        initToolbar("选择");


        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout_3.setTabData(mTabEntities);

        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ToastUtil.with(SelectUnicomAct.this).show("" + position);
                // tab i loads ids[i], with the same "Org_" prefix that onItemClick later strips.
                getData("Org_" + ids[position]);
            }

            @Override
            public void onTabReselect(int position) {
                ToastUtil.with(SelectUnicomAct.this).show("" + position);
                getData("Org_" + ids[position]);
            }
        });


        // The caller's formid, or null if none was sent, is echoed back in the result.
        selectid = getIntent().getStringExtra("formid");
        unicom_lv.setOnItemClickListener(this);
        // Opening loads the first tab, which needs a non-empty ids array.
        getData("Org_" + ids[0]);

    }


    private void getData(String id) {
        OrgService.children(id, new OnLoadCompleteListener<List<GovernOrVillagesVo>>() {
            @Override
            public void loadComplete(List<GovernOrVillagesVo> list) {
                unicom_lv.setAdapter(new GovernOrVillagesListAdp(list, intentTag, SelectUnicomAct.this));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GovernOrVillagesVo governOrVillagesVo = (GovernOrVillagesVo) parent.getAdapter().getItem(position);
        Intent intent = new Intent();
        // Same extra names as the SelectPersonAct constants, so a caller can read either screen's
        // result with the same keys; "Org_15" is returned as "15".
        intent.putExtra("KEY_SELECTED", governOrVillagesVo.getId().replace("Org_", ""));
        intent.putExtra("NAME_SELECTED", governOrVillagesVo.getText());
        intent.putExtra("formid", selectid);
        setResult(Activity.RESULT_OK, intent);
        // One tap chooses one organization: RESULT_OK is set and the screen closes immediately.
        finish();
    }
}
