/*
 * Shows a filterable list by placing a ListFragment built from a shared HashMap of query values
 * into R.id.fragment_container. Three things feed that map: the spinner picks which of two keys a
 * search will use, submitting the SearchView stores the text under that key, and each org button
 * stores a fixed org id under conut_river_orgid_value. Every submit or click clears the map first,
 * so only one filter is active at a time, and then calls initlist, which builds a new fragment
 * from the map and replaces the old one. Subclasses change the fragment by overriding initlist.
 */
package com.evlenia.ziliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;

import java.util.HashMap;

public class ListAct extends BaseAct {
    @Bind(R.id.cityall)
    Button cityall;
    @Bind(R.id.Org_4028979357ad44510157b1ac718c0026)
    Button Org4028979357ad44510157b1ac718c0026;
    @Bind(R.id.Org_4028979357ad44510157b1ac718c002a)
    Button Org4028979357ad44510157b1ac718c002a;
    @Bind(R.id.Org_4028979357ad44510157b1ac717c0025)
    Button Org4028979357ad44510157b1ac717c0025;
    @Bind(R.id.Org_4028979357ad44510157b1ac718c0029)
    Button Org4028979357ad44510157b1ac718c0029;
    @Bind(R.id.Org_4028979357ad44510157b1ac718c0027)
    Button Org4028979357ad44510157b1ac718c0027;
    @Bind(R.id.Org_4028979357ad44510157b1ac718c0028)
    Button Org4028979357ad44510157b1ac718c0028;
    @Bind(R.id.Org_4028979357ad44510157b1ac745b0045)
    Button Org4028979357ad44510157b1ac745b0045;
    @Bind(R.id.Org_4028979357ad44510157b1ac743b0043)
    Button Org4028979357ad44510157b1ac743b0043;
    @Bind(R.id.Org_4028979357ad44510157b1ac744b0044)
    Button Org4028979357ad44510157b1ac744b0044;
    @Bind(R.id.Org_4028979357ad44510157b1ac745b0046)
    Button Org4028979357ad44510157b1ac745b0046;
    @Bind(R.id.sh)
    SearchView sh;
    @Bind(R.id.citys1)
    FlexboxLayout citys1;
    @Bind(R.id.Org_402897905861f4040158958f5186225842)
    Button Org402897905861f4040158958f5186225842;
    @Bind(R.id.Org_402897905861f4040158958f51762257)
    Button Org402897905861f4040158958f51762257;
    /**
     * Looked up with findViewById rather than bound, so it is only valid after setContentView in
     * onCreate.
     */
    private Spinner spinner;
    private ArrayAdapter<String> adapter;
    /**
     * items and mapKeys are parallel: spinner position i puts the search text under mapKeys[i], so
     * position 0 filters by conut_river_hdmc_value and position 1 by conut_river_hdbm_value; both
     * arrays must keep the same length and order.
     */
    private static final String items[] = {"河道名", "河段别名"};
    private static final String mapKeys[] = {"conut_river_hdmc_value", "conut_river_hdbm_value"};
    /**
     * Starts at 0, matching the spinner's first item before any selection callback fires.
     */
    public int keyIndex = 0;
    /**
     * The single filter state, passed to the fragment factory on every initlist call and cleared
     * at each new search or button click.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * Latest ListFragment placed by this class's initlist.
     */
    ListFragment st;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and findViewById, since both look views
        // up in it.
        setContentView(R.layout.act_list_hdzl);
        ButterKnife.bind(this);
        initToolbar("河道资料");
        spinner = (Spinner) findViewById(R.id.xuanzhe);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new SpinnerSelectedListener());
        sh.setIconifiedByDefault(false);
        sh.setQueryHint("河道名称");
        sh.setSubmitButtonEnabled(true);
        sh.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Clearing first makes a search replace any org filter chosen with a button.
                map.clear();
                // Example: with the spinner on its second item and the text abc, the map becomes
                // conut_river_hdbm_value to abc.
                map.put(mapKeys[keyIndex], s);
                // An empty submit removes the entry just added and leaves an empty map, which asks
                // for the list with no filter.
                if (TextUtils.isEmpty(s)) {
                    map.clear();
                }
                initlist();
                // Returning true marks the submit as handled, so the SearchView does not start its
                // own search action as well.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // False leaves typing to the SearchView's default handling; the list is only
                // rebuilt on submit.
                return false;
            }
        });
        sh.setSubmitButtonEnabled(true);
        // The hint shown is this one, since it replaces the hint set earlier in this method.
        sh.setQueryHint("搜索");
        // First load runs with an empty map, so the opening list is unfiltered; a subclass's
        // initlist runs here if it overrides this one.
        initlist();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A new fragment is built on every call, and replace removes whatever fragment the container
     * held; subclasses override this to change the fragment type while keeping the map handling.
     */
    public void initlist() {
        st = ListFragment.create(map);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, st);
        // commit runs the swap after the current main-thread work finishes, not at once.
        transaction.commit();
    }

    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Only records the key choice; nothing reloads until the next submit, so the current
            // list keeps its old filter.
            keyIndex = position;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    @OnClick({R.id.cityall, R.id.Org_4028979357ad44510157b1ac718c0026, R.id.Org_4028979357ad44510157b1ac718c002a, R.id.Org_4028979357ad44510157b1ac717c0025, R.id.Org_4028979357ad44510157b1ac718c0029, R.id.Org_4028979357ad44510157b1ac718c0027, R.id.Org_4028979357ad44510157b1ac718c0028, R.id.Org_4028979357ad44510157b1ac745b0045, R.id.Org_4028979357ad44510157b1ac743b0043, R.id.Org_4028979357ad44510157b1ac744b0044, R.id.Org_4028979357ad44510157b1ac745b0046, R.id.Org_402897905861f4040158958f5186225842, R.id.Org_402897905861f4040158958f51762257})
    public void onClick(View view) {
        // Clearing first means a button click also discards any search-text filter.
        map.clear();
        switch (view.getId()) {
            case R.id.cityall:
                // After the clear the map is already empty, the same state as an empty search, so
                // this choice shows the unfiltered list.
                map.remove("conut_river_orgid_value");
                break;
            case R.id.Org_4028979357ad44510157b1ac718c0026:
                map.put("conut_river_orgid_value", "4028979357ad44510157add5ed54000a");
                break;
            case R.id.Org_4028979357ad44510157b1ac718c002a:
                map.put("conut_river_orgid_value", "4028979357ad44510157b1ac718c002a");
                break;
            case R.id.Org_4028979357ad44510157b1ac717c0025:
                map.put("conut_river_orgid_value", "4028979357ad44510157b1ac717c0025");
                break;
            case R.id.Org_4028979357ad44510157b1ac718c0029:
                map.put("conut_river_orgid_value", "4028979357ad44510157b1ac718c0029");
                break;
            case R.id.Org_4028979357ad44510157b1ac718c0027:
                map.put("conut_river_orgid_value", "4028979357ad44510157b1ac718c0027");
                break;
            case R.id.Org_4028979357ad44510157b1ac718c0028:
                map.put("conut_river_orgid_value", "4028979357ad44510157b1ac718c0028");
                break;
            case R.id.Org_4028979357ad44510157b1ac745b0045:
                map.put("conut_river_orgid_value", "4028979357ad44510157b1ac745b0045");
                break;
            case R.id.Org_4028979357ad44510157b1ac743b0043:
                map.put("conut_river_orgid_value", "4028979357ad44510157b1ac743b0043");
                break;
            case R.id.Org_4028979357ad44510157b1ac744b0044:
                map.put("conut_river_orgid_value", "4028979357ad44510157b1ac744b0044");
                break;
            case R.id.Org_4028979357ad44510157b1ac745b0046:
                map.put("conut_river_orgid_value", "4028979357ad44510157b1ac745b0046");
                break;
            case R.id.Org_402897905861f4040158958f5186225842:
                map.put("conut_river_orgid_value", "402897905861f4040158958f5186225842");
                break;
            case R.id.Org_402897905861f4040158958f51762257:
                map.put("conut_river_orgid_value", "402897905861f4040158958f51762257");
                break;
        }
        // Every click, including an id with no case, rebuilds the list from the map as it now
        // stands.
        initlist();
    }

}
