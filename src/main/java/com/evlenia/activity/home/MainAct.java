/*
 * Hosts the home screen: five tabs in a CommonTabLayout paired with a ViewPager of five fragments,
 * kept in step both ways by a tab listener and a page listener. It stays on the event bus from
 * onCreate to onDestroy so rload can show or hide a count badge on the third tab. The options menu
 * opens AboutAct or PasswordAct, and two back presses within two seconds end the process.
 */
package com.evlenia.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.socks.library.KLog;
import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;
import com.evlenia.adapter.TabFragmentAdapter;
import com.evlenia.base.utils.EventUtil;
import com.evlenia.events.PageEvent;
import com.evlenia.interfaces.UserService;
import com.evlenia.workflow.MainListFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainAct extends BaseAct {
    private static final String TAG = MainAct.class.getSimpleName();

    public static final int WHICH = 119;

    @Bind(R.id.vp)
    ViewPager vp;

    @Bind(R.id.tl_2)
    public CommonTabLayout tl2;

    MaterialSearchView searchView;

    private long firstTime = 0;

    private Menu mMenu;


    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * mTitles, mIconSelectIds and mIconUnselectIds are parallel arrays read by the same index in
     * onCreate, so all three need the same length and order. That order must also match the order
     * in which fragments are added.
     */
    private String[] mTitles = {" 首页 ", "已办待办", "信息交流","排名","我的"};


    private int[] mIconUnselectIds = {
            R.drawable.iconfont_home, R.drawable.iconfont_channel,
            R.drawable.iconfont_mail,  R.drawable.ic5b,R.drawable.iconfont_diagram};
    private int[] mIconSelectIds = {
            R.drawable.iconfont_home2, R.drawable.iconfont_channel2,
            R.drawable.iconfont_mail2,  R.drawable.ic5,R.drawable.iconfont_diagram2};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home);

        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        // The fragment at position i must belong to tab i, because tab clicks and page swipes are
        // mapped to each other by position alone.
        mFragments.add(HomeFragment3.create());
        mFragments.add(MainListFragment.create());
        mFragments.add(com.evlenia.gg.activity.MainListFragment.create());
        mFragments.add(com.evlenia.rank.MainListFragment.create());
        mFragments.add(new UserInfoFragment());
        tl2.setTabData(mTabEntities);

        vp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));

        // Selecting a tab moves the pager and selecting a page moves the tab, so either control
        // keeps the other current; reselecting a tab does nothing.
        tl2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tl2.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        EventUtil.register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_about, menu);

        return true;
    }
    @Override
    protected void onStart() {
        KLog.d("start");

        super.onStart();
        // This runs on every start, including a return from another screen, so
        // UserService.getUnReadGG is called again each time the activity comes back to the
        // foreground.
        UserService.getUnReadGG();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_about:
                Intent intentabout = new Intent(this, AboutAct.class);
                startActivity(intentabout);
                break;
            case R.id.action_password:
               Intent intent = new Intent(this, PasswordAct.class);
                startActivity(intent);
                break;
        }

        // Both menu items still fall through to the superclass after starting their activity.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back goes to exit and is consumed only when the framework fragment manager's back
            // stack is empty; otherwise the default handling runs.
            if (getFragmentManager().getBackStackEntryCount() == 0) {
                exit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Example: firstTime starts at 0, so the first press always gives a gap over 2000 ms,
        // shows the toast and records its time, say 50000. A second press at 51500 gives a gap of
        // 1500, which ends the process, while one at 53000 gives 3000 and only restarts the
        // window.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            System.exit(0);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rload(PageEvent event) {
        KLog.d(event);
        try {
            // Only events whose which equals WHICH (119) touch the badge. A positive type is shown
            // as the count on tab index 2 with a (-20, 0) margin offset, and zero or a negative
            // type hides it.
            if (event.getWhich() == WHICH) {
                if (event.getType() > 0) {
                    tl2.showMsg(2, event.getType());
                    tl2.setMsgMargin(2, -20, 0);
                } else {
                    tl2.hideMsg(2);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        Log.d("main", "main移除监听");
        // This balances the register in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventUtil.unregister(this);
        super.onDestroy();
    }


}
