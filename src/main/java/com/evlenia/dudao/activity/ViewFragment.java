/*
 * Shows a read-only form for one process. The factory stores the process id in the fragment
 * arguments, and onCreate reads it back. onCreateView then inflates the layout, puts a
 * ProcessBuilder over its container and enqueues a request for the form. When the reply succeeds,
 * the parsed data is passed to the builder, which adds the form views. On any failure a toast is
 * shown instead, and in both cases the loading bar is hidden.
 */
package com.evlenia.dudao.activity;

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
import retrofit2.HttpException;
import retrofit2.Response;

@SuppressLint("ValidFragment")
public class ViewFragment extends Fragment {

    protected HashMap<String, String> formParams = new HashMap<>();
    @Bind(R.id.loading)
    ProgressBar loading;
    ViewBuilder viewBuilder;
    private String processid;

    public ViewFragment() {
    }

    /**
     * The id goes into the arguments bundle rather than a field, so it is restored when the system
     * recreates the fragment through the empty constructor.
     */
    private ViewFragment(String processid) {
        Bundle args = new Bundle();
        args.putString("processid", processid);
        setArguments(args);
    }

    public static ViewFragment getInstance(String processid) {
        return new ViewFragment(processid);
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
        viewBuilder = new com.evlenia.activity.live.ProcessBuilder(getContext(), mLayout);
        // This only enqueues the request. Its callbacks use loading, which the bind on the next
        // line sets before they run on the main thread.
        initView(processid);
        ButterKnife.bind(this, v);
        return v;
    }

    private void initView(String processid) {

        Call<String> call = ApiService.create(new StringConverterFactory()).viewForm(processid);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Non-2xx replies go through onFailure, so they get the same toast and also hide
                // the spinner.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                Data data = FormUtil.getData(response, 0);
                viewBuilder.addViews(data);
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtil.with(getContext()).show("登陆失败，请稍后");
                loading.setVisibility(View.GONE);
            }
        });

    }
}
