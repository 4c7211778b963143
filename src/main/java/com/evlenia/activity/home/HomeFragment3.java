package com.evlenia.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evlenia.R;
import com.evlenia.activity.base.DocAct;
import com.evlenia.base.utils.Storage;
import com.evlenia.dudao.activity.ListDuDaoAct;
import com.evlenia.dudao.activity.NewDuDaoAct;
import com.evlenia.interfaces.ApiService;
import com.evlenia.model.base.BannerImage;
import com.evlenia.xunhe.activity.ListXCHDAct;
import com.evlenia.xunhe.activity.MyRiverAct;
import com.evlenia.ziliao.activity.ListAct;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 首页：轮播图和各功能入口
 */
public class HomeFragment3 extends Fragment implements View.OnClickListener {
    //新建表单(通用表单)的目录
    public static final String DIRECTORYID_FORM = "4029c4875a0c0f01015a0c2e3b6c0100";
    //新建督导表单的目录
    public static final String DIRECTORYID_DUDAO = "4029c4875a0c0f01015a0c2e3b6c0102";

    private ImageView ivBanner;

    public static HomeFragment3 create() {
        return new HomeFragment3();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.home_fragment3, container, false);
        ivBanner = (ImageView) v.findViewById(R.id.iv_banner);
        int[] ids = {R.id.btn_home_doc, R.id.btn_home_unicom, R.id.btn_home_rank, R.id.btn_home_new_form,
                R.id.btn_home_my_river, R.id.btn_home_xchd, R.id.btn_home_new_dudao, R.id.btn_home_ziliao, R.id.btn_home_dudao_list};
        for (int id : ids) {
            v.findViewById(id).setOnClickListener(this);
        }
        loadBanner();
        return v;
    }

    //轮播图：取第一行中第一个附件作为图片
    private void loadBanner() {
        Call<BannerImage> call = ApiService.create(GsonConverterFactory.create()).getImages();
        call.enqueue(new Callback<BannerImage>() {
            @Override
            public void onResponse(Call<BannerImage> call, Response<BannerImage> response) {
                Map<String, String> row = response.body().getResult().get(0);
                Pattern p = Pattern.compile("attachid=(\\w+)");
                for (String value : row.values()) {
                    Matcher m = p.matcher(value);
                    if (m.find()) {
                        Glide.with(HomeFragment3.this)
                                .load("http://server.example:8089/static/action/Down?attachid=" + m.group(1))
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivBanner);
                        return;
                    }
                }
            }

            @Override
            public void onFailure(Call<BannerImage> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_home_doc:
                intent = new Intent(getActivity(), DocAct.class);
                break;
            case R.id.btn_home_unicom:
                intent = new Intent(getActivity(), UnicomAct.class);
                break;
            case R.id.btn_home_rank:
                intent = new Intent(getActivity(), RankListAct.class);
                intent.putExtra("id", Storage.getUserInfo().getOrgid());
                break;
            case R.id.btn_home_new_form:
                intent = new Intent(getActivity(), com.evlenia.activity.live.NewAct.class);
                intent.putExtra("directoryid", DIRECTORYID_FORM);
                break;
            case R.id.btn_home_my_river:
                intent = new Intent(getActivity(), MyRiverAct.class);
                break;
            case R.id.btn_home_xchd:
                intent = new Intent(getActivity(), ListXCHDAct.class);
                break;
            case R.id.btn_home_new_dudao:
                intent = new Intent(getActivity(), NewDuDaoAct.class);
                intent.putExtra("directoryid", DIRECTORYID_DUDAO);
                break;
            case R.id.btn_home_ziliao:
                intent = new Intent(getActivity(), ListAct.class);
                break;
            case R.id.btn_home_dudao_list:
                intent = new Intent(getActivity(), ListDuDaoAct.class);
                break;
        }
        startActivity(intent);
    }
}
