/*
 * Entry screen for browsing contacts by organization. Tabs are built from the stored user's
 * sub-organization names, and the first tab, or the selected one, is passed to getData as an
 * "Org_"-prefixed id. Tapping an organization, or submitting a search, opens UnicomPhoneAct. Both
 * paths go through getIntent, which adds the checkbox flag, packs the form parameters under
 * "FORMPARAMS" and lets PageService fill in the contact-list resources. The search view is tied to
 * a toolbar item that onCreateOptionsMenu creates.
 */
package com.evlenia.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;
import com.evlenia.adapter.GovernOrVillagesListAdp;
import com.evlenia.base.utils.Storage;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.OnLoadCompleteListener;
import com.evlenia.interfaces.OrgService;
import com.evlenia.interfaces.PageService;
import com.evlenia.model.GovernOrVillagesVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UnicomAct extends BaseAct implements AdapterView.OnItemClickListener {
    public static final String ISSELETED = "isSeleted";
    /**
     * Bound by ButterKnife in onCreate, and later looked up again by id, which gives the same
     * view.
     */
    @Bind(R.id.search_view)
    MaterialSearchView searchView;
    private String search_keyword;
    private String title_text;
    private int year, month, day;
    private String node;
    private String pageTag;
    private String selectedPerson;
    private View datepick;
    private ListView unicom_lv;
    private CommonTabLayout mTabLayout_3;

    private String intentTag = "1";

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unicom_act);
        // Only searchView is bound here; the tab layout and list are found by hand below.
        ButterKnife.bind(this);

        mTabLayout_3 = (CommonTabLayout) findViewById(R.id.tl_3);
        unicom_lv = (ListView) findViewById(R.id.unicom_list);
        initToolbar("干群联通");

        // Parallel arrays: tab i shows mTitles[i] and loads ids[i].
        final String[] mTitles = Storage.getUserInfo().getSuborgsName();
        final String[] ids = Storage.getUserInfo().getSuborgs();

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout_3.setTabData(mTabEntities);

        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ToastUtil.with(UnicomAct.this).show("" + position);
                // A toast shows the tab index, then that tab's organization is loaded.
                getData("Org_" + ids[position]);
            }

            @Override
            public void onTabReselect(int position) {
                ToastUtil.with(UnicomAct.this).show("" + position);
                getData("Org_" + ids[position]);
            }
        });


        unicom_lv.setOnItemClickListener(this);
        // Loads the first tab when the screen opens; needs at least one sub-organization.
        getData("Org_" + ids[0]);


        searchView = (MaterialSearchView) findViewById(R.id.search_view);

        // Voice search is turned off, leaving typed queries as the only input.
        searchView.setVoiceSearch(false);
        searchView.setHint("搜索内容");
        searchView.setEllipsize(true);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.d("pagelist", query);
                ToastUtil.with(getBaseContext()).show(query);
                HashMap<String, String> formParams = new HashMap<>();
                // A search sends only the name field as a filter; getIntent still adds the org
                // checkbox flag.
                formParams.put("concs_human_objname_value", query);
                Intent intent = getIntent(formParams);
                startActivity(intent);
                // Returning false lets MaterialSearchView carry out its own default handling after
                // the new screen is started.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        //Set on open and close listener
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
            }
        });
    }


    private void getData(String id) {
        OrgService.children(id, new OnLoadCompleteListener<List<GovernOrVillagesVo>>() {
            @Override
            public void loadComplete(List<GovernOrVillagesVo> list) {
                unicom_lv.setAdapter(new GovernOrVillagesListAdp(list, intentTag, UnicomAct.this));
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GovernOrVillagesVo governOrVillagesVo = (GovernOrVillagesVo) parent.getAdapter().getItem(position);
        HashMap<String, String> formParams = new HashMap<>();
        // The org id goes in without its "Org_" prefix, e.g. "Org_15" becomes "15".
        formParams.put("concs_human_orgid_value", governOrVillagesVo.getId().replace("Org_", ""));
        Intent intent = getIntent(formParams);
        startActivity(intent);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Item id 1 is what findItem looks up below; it is shown as an action when there is room.
        menu.add(0, 1, 0, "搜索")
                .setIcon(R.drawable.ic_search_white_24dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        MenuItem item = menu.findItem(1);
        // Ties the toolbar item to the search view so tapping it opens the search; searchView is
        // already bound because onCreate runs before the options menu is created.
        searchView.setMenuItem(item);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @NonNull
    private Intent getIntent(HashMap<String, String> formParams) {
        Intent intent = new Intent(this, UnicomPhoneAct.class);
        // Added for both the org-click and search paths, so every request from this screen carries
        // checkbox "1".
        formParams.put("concs_human_orgid_checkbox", "1");
        Bundle bundle = new Bundle();
        // HashMap is Serializable, so the whole map goes into the bundle; the receiving screen
        // reads it under "FORMPARAMS".
        bundle.putSerializable("FORMPARAMS", formParams);
        intent.putExtras(bundle);
        // PageService receives the contact-list pid, display-field array and title resource ids
        // together in one int array.
        PageService.pageIntent(getBaseContext(), intent,
                new int[]{R.string.tongxunluPid, R.array.tongxunluShowData, R.string.tongxunluTitle});
        return intent;
    }

}
