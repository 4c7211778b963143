/*
 * Contact list screen built on BaseListAct, with PhoneAdapter rows. Tapping a contact opens a
 * dialog listing its phone values, which are the item's non-empty author, title and time.
 * Choosing an entry opens the phone dialer with that number already filled in.
 */
package com.evlenia.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evlenia.R;
import com.evlenia.activity.base.BaseListAct;
import com.evlenia.adapter.MaterialSimpleListAdapter;
import com.evlenia.adapter.PhoneAdapter;
import com.evlenia.model.MaterialSimpleListItem;
import com.evlenia.model.base.ListItem;

import java.util.ArrayList;

public class UnicomPhoneAct extends BaseListAct implements BGAOnRVItemClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initAdapter() {
        // PhoneAdapter is built on the pull-to-load RecyclerView, and this screen listens for row
        // taps.
        mRecyclerViewAdapter = new PhoneAdapter(mPullLoadMoreRecyclerView.getRecyclerView());
        mRecyclerViewAdapter.setOnRVItemClickListener(this);
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View view, int position) {
        ListItem item = ((PhoneAdapter) mRecyclerViewAdapter).getItem(position);
        final MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(this);
        ArrayList<String> list = new ArrayList<>();
        // Empty values are skipped, so a contact can show one, two or three numbers.
        if (item.getAuthor().length() > 0) {
            adapter.add(new MaterialSimpleListItem.Builder(this)
                    .content(item.getAuthor())
                    .icon(R.drawable.ico_phone)
                    .build());
        }

        if (item.getTitle().length() > 0) {
            adapter.add(new MaterialSimpleListItem.Builder(this)
                    .content(item.getTitle())
                    .icon(R.drawable.ico_phone)
                    .build());
        }
        if (item.getTime().length() > 0) {
            adapter.add(new MaterialSimpleListItem.Builder(this)
                    .content(item.getTime())
                    .icon(R.drawable.ico_phone)
                    .build());
        }

        String[] array = new String[list.size()];
        list.toArray(array);

        // The dialog title is the contact's processid, and each entry of the simple-list adapter
        // is one number.
        new MaterialDialog.Builder(this)
                .title(item.getProcessid())
                .items(array)
                .adapter(adapter, new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // which indexes the adapter as built, e.g. with an empty author, entry 0
                        // is the title number.
                        MaterialSimpleListItem item = adapter.getItem(which);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to place the call, so no call permission is involved.
                        Uri data = Uri.parse("tel:" + item.getContent().toString());
                        intent.setData(data);
                        dialog.getContext().startActivity(intent);
                    }
                })
                .positiveText("取消")
                .build()
                .show();

    }
}
