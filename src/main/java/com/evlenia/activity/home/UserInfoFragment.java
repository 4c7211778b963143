/*
 * Shows the logged-in user's profile and a list of their rivers, and sends taps on the list to
 * other screens. onCreateView inflates the layout and binds the views, then fills the name, post
 * and organisation from stored user info. It then wires the adapter's row and child click
 * listeners, fetches the river counts asynchronously and appends them to the adapter. Every
 * per-row navigation reads the tapped row's ID from the adapter and passes it as an Intent extra,
 * and onDestroyView releases the bound views.
 */
package com.evlenia.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.supertextviewlibrary.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.valronex.NewgpwkAct;
import com.valronex.NewgspAct;
import com.evlenia.R;
import com.evlenia.activity.base.RecycleViewDivider;
import com.evlenia.base.utils.Storage;
import com.evlenia.interfaces.ApiService;
import com.evlenia.interfaces.UserService;
import com.evlenia.model.base.User;
import com.evlenia.xunhe.activity.ListMyXCHDAct;
import com.evlenia.xunhe.activity.MyRiverViewAct;
import com.evlenia.xunhe.adapter.MyRiverCoutAdapter;
import com.evlenia.xunhe.model.MyRiver;
import com.evlenia.ziliao.activity.ViewZiLiaoAct;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserInfoFragment extends Fragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
    @Bind(R.id.profile_myimg)
    ImageView profileMyimg;
    @Bind(R.id.profile_myname)
    TextView profileMyname;
    @Bind(R.id.profile_post)
    TextView profilePost;
    @Bind(R.id.profile_org)
    TextView profileOrg;
    @Bind(R.id.xuhejilText)
    SuperTextView xuhejilText;
    @Bind(R.id.wodeehdaoText)
    SuperTextView wodeehdaoText;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    /**
     * Declared as the base adapter type, so the listeners cast it to MyRiverCoutAdapter to get
     * typed rows whose ID feeds the Intent extras.
     */
    protected BaseQuickAdapter mQuickAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters declared on the root element are not
        // applied.
        View v = inflater.inflate(R.layout.activity_userinfo, null);
        // Binding must come before the setText calls below, because the bound fields are null
        // until then.
        ButterKnife.bind(this, v);
        User user = Storage.getUserInfo();
        profileMyname.setText(user.getUsername());
        profilePost.setText(user.getPostsid());
        profileOrg.setText(user.getOrgname());
        KLog.d("UserinfoAct", user.toString());


        mQuickAdapter = new MyRiverCoutAdapter(getContext());
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_grey)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mQuickAdapter);
        // Taps on a whole row go to onItemClick, and taps on specific child views go to the
        // anonymous listener below.
        mQuickAdapter.setOnRecyclerViewItemClickListener(this);
        mQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {

                // i is the row's adapter position. It is final so the dialog callback can still
                // read it after this method has returned.
                switch (view.getId()) {

                    case R.id.progressbar:
                        Intent riverIntent = new Intent(getContext(), MyRiverViewAct.class);
                        // The river view gets the row ID under the key "rid", while the other
                        // screens here receive it as "processid".
                        riverIntent.putExtra("rid", ((MyRiverCoutAdapter) mQuickAdapter).getItem(i).getID());
                        startActivity(riverIntent);
                        break;
                    case R.id.tv_xhjl:
                        Intent intent1 = new Intent(getContext(), ListMyXCHDAct.class);
                        intent1.putExtra("processid", ((MyRiverCoutAdapter) mQuickAdapter).getItem(i).getID());
                        List<String> items = new ArrayList<>();
                        items.add("添加河道公示牌");
                        items.add("添加河道排污口");
                        new MaterialDialog.Builder(getContext())
                                .title("选择")
                                .items(items)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        // which is the index of the tapped item. 0, the first
                                        // entry, opens NewgspAct and 1 opens NewgpwkAct, and each
                                        // gets the row ID as processid.
                                        if (which == 1) {
                                            Intent intent = new Intent(getContext(), NewgpwkAct.class);
                                            intent.putExtra("processid", ((MyRiverCoutAdapter) mQuickAdapter).getItem(i).getID());
                                            startActivity(intent);
                                        }
                                        if (which == 0) {
                                            Intent intent = new Intent(getContext(), NewgspAct.class);
                                            intent.putExtra("processid", ((MyRiverCoutAdapter) mQuickAdapter).getItem(i).getID());
                                            startActivity(intent);
                                        }
                                    }
                                })
                                .show();
                        break;
                    default:
                        break;
                }
            }

        });

        // The request runs off the main thread, and Retrofit delivers these callbacks on the
        // Android main thread, so the adapter and the Toast can be touched there.
        Call<MyRiver> call = ApiService.create(GsonConverterFactory.create()).getMyrivercount();
        call.enqueue(new Callback<MyRiver>() {
            @Override
            public void onResponse(Call<MyRiver> call, Response<MyRiver> response) {
                // A response without a body, such as an HTTP error, is handled like a network
                // failure and shows the same toast. t is null on this path, and onFailure never
                // reads it.
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                List<MyRiver.ResultBean> rivers = response.body().getResult();
                // addData appends to what the adapter already holds. The adapter is new on each
                // onCreateView, so the list starts empty.
                mQuickAdapter.addData(rivers);

            }

            @Override
            public void onFailure(Call<MyRiver> call, Throwable t) {
                Toast.makeText(getContext(), "获取河流信息失败 ", Toast.LENGTH_SHORT).show();
            }
        });

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound fields, so no code may touch them after this point.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    public void init() {
        UserService.getMyrank();
    }

    /**
     * Bound through ButterKnife to xuhejilText. It opens the list screen with no extras.
     */
    @OnClick(R.id.xuhejilText)
    public void onClick() {
        Intent intent = new Intent(getContext(), ListMyXCHDAct.class);
        startActivity(intent);
    }

    /**
     * A tap on a row outside its click-handled children opens ViewZiLiaoAct for that row's ID.
     */
    @Override
    public void onItemClick(View view, int i) {
        Intent intent = new Intent(getActivity(),ViewZiLiaoAct.class);
        intent.putExtra("processid", ((MyRiverCoutAdapter) mQuickAdapter).getItem(i).getID());
        startActivity(intent);

    }
}
