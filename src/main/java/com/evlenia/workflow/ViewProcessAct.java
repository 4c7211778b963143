/*
 * Displays a workflow process form in two network steps. onCreate reads the processid, from and
 * workflowid extras and creates a ViewWorkflowBuilder on the base layout. initView fetches the
 * process form, and initView2 uses an id taken from that form's parameters to fetch either
 * complaint details or a linked form. The builders then append views to the same layout. formData
 * from the first step is kept and reused when an EventBus string event reports success and the
 * form is submitted through the builder.
 */
package com.evlenia.workflow;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.socks.library.KLog;
import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;
import com.evlenia.activity.live.ProcessBuilder;
import com.evlenia.base.utils.FormUtil;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.gg.model.Tousu;
import com.evlenia.interfaces.ApiService;
import com.evlenia.interfaces.StringConverterFactory;
import com.evlenia.model.base.Data;
import com.evlenia.xunhe.model.Xchd;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ViewProcessAct extends BaseAct {

    /**
     * Filled in initView2 with the processid and a promode label derived from the second form's
     * params.
     */
    Xchd.ResultBean bean;
    String processid;
    Menu mMenu;
    /**
     * Form data from the first request; both initView2 and rload depend on it having been set.
     */
    Data formData;
    LinearLayout mLayout;

    private String pageTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        ButterKnife.bind(this);
        initToolbar("内容");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        processid=intent.getStringExtra("processid");
        String from=intent.getStringExtra("from");
        String workflowid=intent.getStringExtra("workflowid");
        mLayout = (LinearLayout) findViewById(R.id.base);
        // viewBuilder is an inherited field. It must exist before initView starts, because both
        // response callbacks cast and use it.
        viewBuilder = new ViewWorkflowBuilder(ViewProcessAct.this, mLayout);
        initView(processid,from,workflowid);
        // The activity stays registered for the rest of its life; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void initView(String processid, String from,String workflowid) {
            Call<String> call = ApiService.create(new StringConverterFactory()).wfprocess(processid,from,workflowid);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.isSuccessful()) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    formData =FormUtil.getData(response,0);
                    // The second-step id is stored in the form params under the form id plus
                    // "_fromid". For form id "ut_tousu" the key is "ut_tousu_fromid".
                    String fromid=formData.getFormid()+"_fromid";
                    KLog.d("data1.getFormparams()"+formData.getFormparams());
                    KLog.d("data1.getFormparams().get(fromid)"+ formData.getFormparams().get(fromid));
                    initView2(formData.getFormparams().get(fromid));
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    ToastUtil.with(ViewProcessAct.this).show("登陆失败，请稍后");
                    hideProgressBar();
                }
            });
    }

    private void initView2(final String processid) {
        KLog.d(formData.getFormid());
        // The complaint form takes its own path: complaint text rows are added first, then the
        // first-step form fields below them.
        if (formData.getFormid().equals("ut_tousu")){
            Call<Tousu> call = ApiService.createJson().tousugetinfo(processid);
            call.enqueue(new Callback<Tousu>() {
                @Override
                public void onResponse(Call<Tousu> call, Response<Tousu> response) {
                    if (!response.isSuccessful()) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    ((ViewWorkflowBuilder)viewBuilder).addViewsTousu(response.body());
                    ((ViewWorkflowBuilder)viewBuilder).addViews3(formData);
                    hideProgressBar();
                }
                @Override
                public void onFailure(Call<Tousu> call, Throwable t) {
                    hideProgressBar();
                    t.printStackTrace();
                }
            });
        }else {
            // Any other form id fetches the linked form, whose fields ProcessBuilder adds to the
            // same layout above the workflow fields.
            Call<String> call = ApiService.create(new StringConverterFactory()).viewForm(processid);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.isSuccessful()) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    Data data = FormUtil.getData(response, 0);
                    ProcessBuilder processBuilder = new ProcessBuilder(ViewProcessAct.this, mLayout);
                    processBuilder.addViews2(data);

                    // When the second form has no params, only the workflow fields are drawn.
                    if (data.getFormparams() != null && !data.getFormparams().isEmpty()) {
                        //不是关于 自采还是上报的  直接进入
                        bean = new Xchd.ResultBean();
                        bean.setProcessid(processid);
                        // The promode param is mapped to one of two labels by comparing it against
                        // two fixed ids. Both branches render the first-step formData, not data.
                        if (data.getFormparams().get("ut_xchd_promode") != null) {
//                    模式 4029c48754bcd0350154cbae9a682318 上报
//                    模式 4029c48754bcd0350154cbae7a172317 自己查找
                            if (data.getFormparams().get("ut_xchd_promode").equals("4029c48754bcd0350154cbae9a682318")) {
                                bean.setPromode("上报");
                            } else if (data.getFormparams().get("ut_xchd_promode").equals("4029c48754bcd0350154cbae7a172317")) {
                                bean.setPromode("自行");
                            }
                            ((ViewWorkflowBuilder) viewBuilder).addViews3(formData);
                        } else {
                            ((ViewWorkflowBuilder) viewBuilder).addViews3(formData);
                        }
                        KLog.d("data.getFormparams().get(\"ut_xchd_promode\") ", data.getFormparams().get("ut_xchd_promode"));
                        hideProgressBar();
                    } else {
                        ((ViewWorkflowBuilder) viewBuilder).addViews3(formData);
                        hideProgressBar();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    ToastUtil.with(ViewProcessAct.this).show("登陆失败，请稍后");
                    hideProgressBar();
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        KLog.d("pagelist", "取消监听 ");
        EventBus.getDefault().unregister(this);
        //取消注册
        super.onDestroy();
    }
    /**
     * Receives every posted String on the main thread and always toasts it. Only the exact text
     * "操作成功" sets the result field formid + "_cljg" and submits through the builder, which
     * requires formData to be loaded already.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rload(String data) {
        ToastUtil.with(this).show(data);
        if ("操作成功".equals(data)) {
            formData.getFormparams().put(formData.getFormid() + "_cljg","上报上级处理");
            viewBuilder.workFormSubmit();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from launched activities get no handling beyond the default.
        super.onActivityResult(requestCode, resultCode, data);
}
}
