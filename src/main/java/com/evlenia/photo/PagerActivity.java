package com.evlenia.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;

import java.io.File;
import java.util.ArrayList;

/**
 * 大图浏览，可删除；关闭时把剩下的照片返回
 */
public class PagerActivity extends BaseAct {
    private static final int MENU_DELETE = 1;

    private ViewPager vp;
    private ArrayList<String> photos;
    private String formid;
    private boolean showDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pager);
        photos = getIntent().getStringArrayListExtra("photos");
        formid = getIntent().getStringExtra("formid");
        showDelete = getIntent().getBooleanExtra("show_delete", false);
        initToolbar("");
        vp = (ViewPager) findViewById(R.id.vp_photos);
        vp.setAdapter(new PhotoPagerAdapter());
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        vp.setCurrentItem(getIntent().getIntExtra("current_item", 0));
        updateTitle();
    }

    private void updateTitle() {
        getSupportActionBar().setTitle((vp.getCurrentItem() + 1) + "/" + photos.size());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (showDelete) {
            menu.add(0, MENU_DELETE, 0, R.string.sc_pager_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_DELETE) {
            photos.remove(vp.getCurrentItem());
            vp.getAdapter().notifyDataSetChanged();
            if (photos.isEmpty()) {
                finish();
            } else {
                updateTitle();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //返回(含返回键)时把剩下的照片交给调用方
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("SELECTED_PHOTOS", photos);
        intent.putExtra("formid", formid);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PagerActivity.this);
            String path = photos.get(position);
            Uri uri = path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
            Glide.with(PagerActivity.this)
                    .load(uri)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_broken_image_black_48dp)
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        //删除后重建所有页面
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
