/*
 * Shows the detail screen for one patrol record, read from the intent extra "processid", as three
 * tabbed fragments (basic info, handling records, patrol track) that all receive that record's
 * process id. onCreate must set the layout before binding views, then builds the fragment list in
 * the same order as mTitles so the adapter pairs each page with its title. The add menu action
 * opens a list dialog that passes the process id to ChuliService as either "chuli" or "report".
 * Between onCreate and onDestroy the activity listens on EventBus for String messages, toasting
 * each one and closing on "操作成功".
 */
package com.evlenia.xunhe.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.socks.library.KLog;
import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;
import com.evlenia.adapter.TabFragmentAdapter;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.xunhe.interfaces.ChuliService;
import com.evlenia.xunhe.model.Xchd;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewXCHDActBak extends BaseAct {

    private Context mContext = this;

    @Bind(R.id.tabs)
    TabLayout tl2;
    @Bind(R.id.vp)
    ViewPager vp;
    Xchd.ResultBean bean;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    String[] mTitles = new String[]{"基本信息", "处理记录", "巡查轨迹"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_work);
        // If the intent carries no such extra, bean is null and the getProcessid calls below
        // throw.
        bean = getIntent().getParcelableExtra("processid");
        // Must follow setContentView so R.id.tabs and R.id.vp exist in the layout when the fields
        // are bound.
        ButterKnife.bind(this);
        // 设置TabLayout的模式
        tl2.setTabMode(TabLayout.MODE_FIXED);
        initToolbar("巡查详情");
        // Fragments are added in the same order as mTitles, because the adapter matches the
        // fragment at index i with the title at index i.
        ViewFragment viewFragment = ViewFragment.getInstance(bean.getProcessid());
        tl2.addTab(tl2.newTab().setText("基本信息"));
        mFragments.add(viewFragment);

        ChuliFragment chuliFragment = ChuliFragment.create(bean.getPromode(), bean.getProcessid());
        tl2.addTab(tl2.newTab().setText("处理记录"));
        mFragments.add(chuliFragment);

        TrackFragment trackFragment = TrackFragment.create(bean.getProcessid());
        tl2.addTab(tl2.newTab().setText("巡查轨迹"));
        mFragments.add(trackFragment);

        vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));

        // Links the tabs and the pager so that selecting a tab and swiping a page stay in step.
        tl2.setupWithViewPager(vp);
        // Pairs with the unregister in onDestroy, so rload only receives events while the activity
        // is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_xchd_chuli, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_add:
                getBaseContext().getResources().getStringArray(R.array.newFlow);
              new MaterialDialog.Builder(this)
                        .title("处理")
                        .items(R.array.newFlowName)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // Dialog index 0 sends "chuli" and index 1 sends "report". Any
                                // other index does nothing.
                                if (which == 0) {
                                    ChuliService.chuli(getBaseContext(), ChuliService.HANDACTION_CHULI, bean.getProcessid());
                                }
                                if (which == 1) {
                                    ChuliService.chuli(getBaseContext(), ChuliService.HANDACTION_REPORT, bean.getProcessid());
                                }
                            }
                        })
                        .show();
                break;
        }
        // Every item, including action_add, still reaches the base handling.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroy() {
        KLog.d("pagelist", "取消监听 ");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN mode runs the toast and finish on the UI thread whatever thread posted the String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rload(String data) {
        ToastUtil.with(this).show(data);
        // Only an exact match of this text closes the screen. Any other message only shows a
        // toast.
        if ("操作成功".equals(data)) {
            finish();
        }
    }

}
