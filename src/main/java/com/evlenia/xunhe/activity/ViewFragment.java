/*
 * Read-only view of one process's form. getInstance stores processid in the arguments, which
 * onCreate reads back, also when the system recreates the fragment. onCreateView builds a
 * ProcessBuilder over the R.id.base layout and requests the form with viewForm; the builder adds
 * its views from the result. Both callbacks hide the loading bar.
 */
package com.evlenia.xunhe.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlenia.R;
import com.evlenia.activity.live.ViewBuilder;
import com.evlenia.base.utils.FormUtil;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.ApiService;
import com.evlenia.interfaces.StringConverterFactory;
import com.evlenia.model.base.Data;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("ValidFragment")
public class ViewFragment extends Fragment {


    @Bind(R.id.loading)
    ProgressBar loading;


    ViewBuilder viewBuilder;
    protected HashMap<String, String> formParams = new HashMap<String, String>();

    public ViewFragment() {
    }

    private ViewFragment(String processid) {
        this.processid = processid;
    }

    private String processid;

    public static ViewFragment getInstance(String processid) {
        ViewFragment sf = new ViewFragment(processid);
        Bundle args = new Bundle();
        args.putString("processid", processid);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processid = getArguments().getString("processid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.base_view_fragment, null);
        LinearLayout mLayout = (LinearLayout) v.findViewById(R.id.base);
        // The builder is created before initView, so the callback always has a target for
        // addViews.
        viewBuilder = new com.evlenia.activity.live.ProcessBuilder(getContext(), mLayout);
        initView(processid);
        // loading is bound here, after the request is queued. This works because the callback runs
        // on the main thread only after onCreateView has returned.
        ButterKnife.bind(this, v);
        return v;
    }

    private void initView(String processid) {
        Call<String> call = ApiService.create(new StringConverterFactory()).viewForm(processid);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Entry 0 of the parsed response is laid out; the loading bar is hidden on success
                // and on failure. A view destroyed before the answer came (loading unbound) takes
                // neither.
                if (loading == null) return;
                Data data = FormUtil.getData(response, 0);
                viewBuilder.addViews(data);
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (loading == null) return;
                ToastUtil.with(getContext()).show("登陆失败，请稍后");
                loading.setVisibility(View.GONE);
            }
        });

    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears loading through the generated binder.
        ButterKnife.unbind(this);
    }


}
