/*
 * Shows entries from the Jiaoliu list request in a paged list and lets the user thumb an entry or
 * open NewAct to post one. initAdapter sets the inherited page request, a JiaoliuAdapter and an
 * observer that passes non-null results to rload. A tap on a row's thumb area reaches the
 * child-click listener set here. That listener either shows an already-thumbed popup or calls
 * dianzan and then updates the row's icon and count in place, with mGoodView as the shared popup
 * for both outcomes.
 */
package com.evlenia.jiaoliu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.wx.goodview.GoodView;
import com.evlenia.App;
import com.evlenia.R;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.ApiService;
import com.evlenia.interfaces.NewPageService3;
import com.evlenia.jiaoliu.adapter.JiaoliuAdapter;
import com.evlenia.jiaoliu.model.Jiaoliu;
import com.evlenia.list.BaseListFragment2;

import java.util.HashMap;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListFragment extends BaseListFragment2<Jiaoliu.ResultBean> {

    GoodView mGoodView;


    /**
     * Factory that sets the inherited title from a string resource and gives formParams an empty
     * map, which initAdapter passes as the page request's form parameters.
     */
    public static ListFragment create() {

        ListFragment list = new ListFragment();
        list.title = App.getInstance().getResources().getString(R.string.hedaoziliaoTitle);
        list.formParams = new HashMap<>();

        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Row taps do nothing; the only click handled for a row is the thumb area, wired in
     * initAdapter.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mGoodView=new GoodView(getContext());

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is set again on every onStart, replacing the previous one, and opens NewAct
        // to write a new entry.
        myFAB.setVisibility(View.VISIBLE);
        myFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), NewAct.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void initAdapter() {
        page = new NewPageService3("/ext/Jiaoliu?action=getlist", formParams,
                Jiaoliu.class);

        mQuickAdapter = new JiaoliuAdapter(getContext());

        b加载页面 = new Observer<Jiaoliu>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed page load only prints the trace and shows a toast; nothing is passed to
                // rload.
                e.printStackTrace();
                ToastUtil.with(getContext()).show("请稍后");

            }

            @Override
            public void onNext(Jiaoliu jiaoliu) {

                // A response with no body or no result list is dropped instead of being passed to
                // rload.
                if (jiaoliu != null && jiaoliu.getResult() != null) {
                    rload(jiaoliu.getResult());
                }
            }
        };

        mQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Jiaoliu.ResultBean bean = mQuickAdapter.getItem(position);
                // A positive getMythumb() is the same test JiaoliuAdapter uses to draw the checked
                // icon, so such an entry gets only the popup and no request is sent.
                if (bean.getMythumb() > 0) {
                    mGoodView.setText("您已经点过赞");
                    mGoodView.show(view);
                } else {
                    // bindToLifecycle ties the request to the fragment's lifecycle, and the call
                    // runs on the io scheduler while results come back on the main thread, which
                    // the view updates in onNext need.
                    ApiService.createWithRxString()
                            .dianzan(bean.getProcessid())
                            .compose(bindToLifecycle())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Object>() {
                                @Override
                                public void onCompleted() {


                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(Object response) {
                                    KLog.d("重复点赞" + response.toString() + "11111");

                                    // The response body is compared as text: an exact match with
                                    // this marker, trailing dot included, takes the repeat branch,
                                    // and any other body is written into the count view as the new
                                    // thumb count.
                                    if ("重复点赞.".equals(response.toString())) {
                                        mGoodView.setText("您已经点过赞");
                                        mGoodView.show(view);

                                    } else {
                                        mGoodView.setImage(getResources().getDrawable(R.drawable.good_checked));
                                        mGoodView.show(view);
                                        // view is the clicked goodview area, so dianz and
                                        // dianzshuliang must sit inside it in the row layout for
                                        // these lookups to find them.
                                        ImageView dianzView = (ImageView) view.findViewById(R.id.dianz);
                                        dianzView.setImageResource(R.drawable.good_checked);
                                        TextView textView = (TextView) view.findViewById(R.id.dianzshuliang);
                                        textView.setText(response.toString());
                                    }
                                }
                            });

                }
            }
        });
    }

}
