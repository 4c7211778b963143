/*
 * Shows patrol records in a fragment container and lets the user narrow them to one river picked
 * from a dialog. onCreate puts a ListMy fragment into R.id.vp, filtered by the river given as extra
 * processid (unfiltered without it). The R.id.heliu menu
 * item calls getMyRiver, which fetches the user's rivers with Retrofit and builds the picker
 * titles. Picking a river swaps in a new ListMy built with a riverid filter, and that swap is
 * pushed on the back stack.
 */
package com.evlenia.xunhe.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;
import com.evlenia.interfaces.ApiService;
import com.evlenia.xunhe.model.MyRiver;

import java.util.HashMap;
import java.util.List;

import org.jsoup.helper.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class ListMyXCHDAct extends BaseAct {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_wodexunhe);
        ButterKnife.bind(this);

        initToolbar("巡河记录");

        String riverid = getIntent().getStringExtra("processid");

        HashMap<String, String> map = new HashMap<String, String>();
        if (!StringUtil.isBlank(riverid)) {
            map.put("riverid", riverid);
        }
        // The first list is committed without addToBackStack, so it is the base state: pressing
        // Back from it leaves the activity instead of popping a fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.vp, ListMy.create(map));
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Runs the base activity's menu handling first, then adds menu_heliu; returning true makes
        // the menu show.
        getMenuInflater().inflate(R.menu.menu_heliu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.heliu:
                getMyRiver();
                break;

        }
        // Every item, R.id.heliu included, is still passed to the base activity's handler, and its
        // result is returned.
        return super.onOptionsItemSelected(item);
    }

    //获取我的河道
    public void getMyRiver() {
        // A spinner that cannot be cancelled covers the screen until the request ends; both
        // callbacks dismiss it.
        MaterialDialog loadingDialog = new MaterialDialog.Builder(this)
                .content("提交中...")
                .progress(true, 0).cancelable(false).show();
        Call<MyRiver> call = ApiService.create(GsonConverterFactory.create()).getMyRiver();
        call.enqueue(new Callback<MyRiver>() {
            @Override
            public void onResponse(Call<MyRiver> call, Response<MyRiver> response) {
                // On Android, Retrofit runs this callback on the main thread, so the dialogs below
                // can be built directly.
                if (response.body() == null) { // an error status: no body, ends as a failure
                    onFailure(call, null);
                    return;
                }
                List<MyRiver.ResultBean> been = response.body().getResult();
                loadingDialog.dismiss();

                String[] titles = new String[been.size()];
                final String[] ids = new String[been.size()];
                for (int i = 0; i < been.size(); i++) {
                    titles[i] = been.get(i).getHDMC();
                    // Each title is the river name, with its code added in parentheses when the
                    // code is not blank: name A and code 12 give "A(12)", while a blank code gives
                    // just "A".
                    if(!StringUtil.isBlank(been.get(i).getHDBM()))
                        titles[i] = been.get(i).getHDMC() +"("+been.get(i).getHDBM()+")";
                    ids[i] = been.get(i).getID();
                }

                // An empty result shows a notice telling the user to contact an administrator,
                // instead of an empty picker.
                if (ids.length == 0) {
                    new MaterialDialog.Builder(ListMyXCHDAct.this)
                            .title("提示")
                            .content("您没有相关河道信息，请联系管理员。")
                            .show();
                } else {
                    new MaterialDialog.Builder(ListMyXCHDAct.this)
                            .title("河流选择")
                            .items(titles)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    // which is the tapped index in titles, and titles was filled
                                    // in the same order as been, so been.get(which) is the chosen
                                    // river.
                                    HashMap<String, String> formap = new HashMap<String, String>();
                                    formap.put("riverid", been.get(which).getID());
                                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                    transaction.replace(R.id.vp, ListMy.create(formap));
                                    // Each pick is pushed on the back stack, so Back restores the
                                    // previous list. After picking three rivers in a row, three
                                    // Back presses return to the unfiltered list.
                                    transaction.addToBackStack(null);
                                    transaction.commit();
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onFailure(Call<MyRiver> call, Throwable t) {
                loadingDialog.dismiss();
                // getBaseContext is used because this code sits inside the anonymous callback. Any
                // request failure ends with the dialog closed and this toast.
                Toast.makeText(getBaseContext(), "获取河流信息失败 ", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
