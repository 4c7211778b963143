/*
 * Lets the user pick several people from the sub-organizations of the stored user and returns the
 * picks to the activity that started it. Tabs come from the user's sub-organization names; the
 * first tab, and each tab the user selects, is passed to getData as an "Org_"-prefixed id. Tapping
 * a row in the list sends a PageService query for that organization. The answer arrives through
 * onLoadListener, which hands it to the main thread so onViewCreated can draw it as toggleable
 * tags. Tapped tags collect in `selected`, and the submit menu item turns them into comma-joined
 * result extras, with the caller's formid sent back unchanged.
 */
package com.evlenia.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;
import com.evlenia.adapter.GovernOrVillagesListAdp;
import com.evlenia.base.utils.Storage;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.OnLoadCompleteListener;
import com.evlenia.interfaces.OrgService;
import com.evlenia.interfaces.PageService;
import com.evlenia.model.GovernOrVillagesVo;
import com.evlenia.model.base.ListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class SelectPersonAct extends BaseAct implements AdapterView.OnItemClickListener {

    /**
     * Result extra holding the getAuthor values of the picked items, comma-joined; NAME_SELECTED
     * holds their getProcessid values in the same order, so the two lists line up by position.
     */
    public static final String KEY_SELECTED = "KEY_SELECTED";
    public static final String NAME_SELECTED = "NAME_SELECTED";

    @Bind(R.id.tl_3)
    CommonTabLayout mTabLayout_3;
    @Bind(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;

    @Bind(R.id.unicom_list)
    ListView unicom_lv;
    /**
     * Bound to the main looper so that loadComplete, which may be called off the main thread, can
     * still hand its list to view code safely.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * LinkedHashSet keeps tap order, so both result strings follow the order the user picked in; a
     * repeated add of an equal ListItem is ignored.
     */
    private LinkedHashSet<ListItem> selected = new LinkedHashSet<>();
    private String intentTag = "1";
    /**
     * formid supplied by the caller, echoed back in the result so the caller can tell which of its
     * fields the selection belongs to.
     */
    private String selectid = "";

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select);
        // bind must run after setContentView, because it looks up the views in the layout just
        // inflated; tabInit below needs mTabLayout_3 to be bound already.
        ButterKnife.bind(this);

        initToolbar("人员选择");
        tabInit();
        unicom_lv.setOnItemClickListener(this);
        // getStringExtra returns null when the caller sent no formid, and that null is then
        // returned as the result's formid.
        selectid = getIntent().getStringExtra("formid");
    }


    private void tabInit() {

        // Titles and ids are parallel arrays: tab i shows mTitles[i] and loads ids[i], so ids must
        // have at least as many entries as there are titles.
        final String[] mTitles = Storage.getUserInfo().getSuborgsName();
        final String[] ids = Storage.getUserInfo().getSuborgs();

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout_3.setTabData(mTabEntities);

        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Adds the "Org_" prefix that the click handlers later strip again, e.g. ids[2] =
                // "15" gives "Org_15".
                getData("Org_" + ids[position]);
            }

            @Override
            public void onTabReselect(int position) {
                getData("Org_" + ids[position]);
            }
        });

        // Loads the first tab when the screen opens; this needs at least one sub-organization, or
        // ids[0] throws.
        getData("Org_" + ids[0]);

    }

    private void getData(String id) {
        OrgService.children(id, new OnLoadCompleteListener<List<GovernOrVillagesVo>>() {
            @Override
            public void loadComplete(List<GovernOrVillagesVo> list) {
                unicom_lv.setAdapter(new GovernOrVillagesListAdp(list, intentTag, SelectPersonAct.this));
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.list_submit, menu);
        // Returning true makes the inflated submit menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_submit:
                onClick();
                break;
            default:
                break;
        }
        // Every item, submit included, still goes through the base handling.
        return super.onOptionsItemSelected(item);
    }

    public void onClick() {
        // Nothing picked: a toast asks the user to choose someone, and the screen stays open.
        if (selected.isEmpty()) {
            ToastUtil.with(this).show("请选择人员");
        } else {
            List<String> listKey = new ArrayList<>();
            List<String> listName = new ArrayList<>();
            // Walks the picks in tap order; e.g. picking A (author "a1", processid "Ann") and then
            // B ("b2", "Bob") gives "a1,b2" as the key and "Ann,Bob" as the name.
            for (ListItem listItem : selected) {
                listKey.add(listItem.getAuthor());
                listName.add(listItem.getProcessid());
            }

            Intent intent = new Intent();

            intent.putExtra(KEY_SELECTED, StringUtil.join(listKey, ","));
            intent.putExtra(NAME_SELECTED, StringUtil.join(listName, ","));
            intent.putExtra("formid", selectid);
            // RESULT_OK plus these extras go back to the caller once finish closes this screen.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list adapter must hold GovernOrVillagesVo items; any other type throws
        // ClassCastException here.
        GovernOrVillagesVo governOrVillagesVo = (GovernOrVillagesVo) parent.getAdapter().getItem(position);

        HashMap<String, String> formParams = new HashMap<>();
        // String.replace removes every "Org_" in the id, so "Org_15" becomes the bare "15" the
        // query expects.
        formParams.put("concs_human_orgid_value", governOrVillagesVo.getId().replace("Org_", ""));
        formParams.put("concs_human_orgid_checkbox", "1");
        // Runs asynchronously and reports through onLoadListener; each new load replaces the tags
        // on screen, but earlier picks stay in `selected`, so one result can span several
        // organizations.
        PageService.init(formParams,
                getBaseContext().getResources().getString(R.string.tongxunluPid),
                getBaseContext().getResources().getStringArray(R.array.renyuanShowData), onLoadListener);
    }

    @NonNull
    private Intent getIntent(HashMap<String, String> formParams) {
        Intent intent = new Intent(this, SelectPersonAct.class);
        formParams.put("concs_human_orgid_checkbox", "1");
        Bundle bundle = new Bundle();
        bundle.putSerializable("FORMPARAMS", formParams);
        ToastUtil.with(this).show(formParams.toString());
        intent.putExtras(bundle);
        PageService.pageIntent(getBaseContext(), intent,
                new int[]{R.string.tongxunluPid, R.array.tongxunluShowData, R.string.tongxunluTitle});
        return intent;
    }

    private OnLoadCompleteListener<List<ListItem>> onLoadListener = new OnLoadCompleteListener<List<ListItem>>() {
        @Override
        public void loadComplete(final List<ListItem> list) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Posted to mainHandler so the flow layout is only touched on the UI thread.
                    onViewCreated(list);
                }
            });
        }
    };

    private void onViewCreated(final List<ListItem> listItems) {

        final LayoutInflater mInflater = LayoutInflater.from(this);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);

        mFlowLayout.setAdapter(new TagAdapter<ListItem>(listItems) {
            @Override
            public View getView(FlowLayout parent, int position, ListItem listItem) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        mFlowLayout, false);
                // Each tag shows the item's processid, the same value that goes into
                // NAME_SELECTED.
                tv.setText(listItem.getProcessid());
                return tv;
            }
        });

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Tapping toggles a tag: the first tap sets the item's check flag and adds it to
                // `selected`, a second tap clears the flag and removes it; the flag lives on the
                // ListItem itself.
                ListItem item = listItems.get(position);
                if (item.isCheck()) {
                    item.setCheck(false);
                    selected.remove(item);
                } else {
                    item.setCheck(true);
                    selected.add(item);
                }

                // Returning true marks the tap as handled.
                return true;
            }
        });
    }

}
