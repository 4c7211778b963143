/*
 * Reuses all of ListAct's views, filters and map handling but shows the records in a
 * ListForDuBanFragment built from the same map.
 */
package com.evlenia.ziliao.activity;

import android.support.v4.app.FragmentTransaction;

import com.evlenia.R;

public class ListForDuBanAct extends ListAct {
    @Override
    public void initlist() {
        ListForDuBanFragment st = ListForDuBanFragment.create(map);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, st);
        transaction.commit();
    }
}
