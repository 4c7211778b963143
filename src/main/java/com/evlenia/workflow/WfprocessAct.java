/*
 * Loads one workflow process and builds its form on screen through two chained network requests.
 * The first request fetches the process form data into formData. Its "<formid>_fromid" parameter
 * then becomes the id for the second request. When formid is "ut_tousu", the second request
 * fetches a Tousu record and renders it ahead of the shared form. Otherwise it fetches that form,
 * renders it with a ProcessBuilder into the same layout, and then appends the shared form through
 * addViews3. formData is written by the first callback and read by the second step and by the
 * EventBus handler rload, which is registered from onCreate until onDestroy.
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

public class WfprocessAct extends BaseAct {

  Menu mMenu;
  LinearLayout mLayout;
  /**
   * Parsed result of the first request; stays null until that callback succeeds, and both
   * initView2 and rload dereference it.
   */
  Data formData;
  private String pageTag;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.base_act);
    ButterKnife.bind(this);
    initToolbar("内容");
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    Intent intent = getIntent();

    // WorkFLowFragment only puts "processid" in the intent, so "from" and "workflowid" arrive null
    // from that screen and are passed to the request as they are.
    processid = intent.getStringExtra("processid");
    String from = intent.getStringExtra("from");
    String workflowid = intent.getStringExtra("workflowid");

    mLayout = (LinearLayout) findViewById(R.id.base);
    // viewBuilder must exist before initView starts, because every success callback casts it to
    // CreateWorkflowBuilder to add views.
    viewBuilder = new CreateWorkflowBuilder(this, mLayout);

    initView(processid, from, workflowid);
    EventBus.getDefault().register(this);
  }

  private void initView(final String processid, String from, String workflowid) {

    Call<String> call = ApiService.create(new StringConverterFactory())
        .wfprocess(processid, from, workflowid);
    call.enqueue(new Callback<String>() {
      @Override public void onResponse(Call<String> call, Response<String> response) {
        // A non-2xx response is sent through onFailure with an HttpException, so the error toast
        // and hiding the progress bar happen in one place.
        if (!response.isSuccessful()) {
          onFailure(call, new HttpException(response));
          return;
        }
        formData = FormUtil.getData(response, 0);
        // The key is built from the form id; for example formid "ut_tousu" gives
        // "ut_tousu_fromid". If the key is absent, null is passed on as the id for the second
        // request.
        String fromid = formData.getFormid() + "_fromid";
        KLog.d("data1.getFormparams()" + formData.getFormparams());
        KLog.d("data1.getFormparams().get(fromid)" + formData.getFormparams().get(fromid));
        initView2(formData.getFormparams().get(fromid));
      }

      @Override public void onFailure(Call<String> call, Throwable t) {
        ToastUtil.with(WfprocessAct.this).show("登陆失败，请稍后");
        hideProgressBar();
      }
    });
  }

  /**
   * Despite its name, the parameter receives the "_fromid" value from the first form, not the
   * activity's processid field.
   */
  private void initView2(final String processid) {
    KLog.d(formData.getFormid());
    // Assumes the first response carried a non-null formid, since equals is called on it.
    if (formData.getFormid().equals("ut_tousu")) {
      Call<Tousu> call = ApiService.createJson().tousugetinfo(processid);
      call.enqueue(new Callback<Tousu>() {
        @Override public void onResponse(Call<Tousu> call, Response<Tousu> response) {
          if (!response.isSuccessful()) {
            onFailure(call, new HttpException(response));
            return;
          }
          ((CreateWorkflowBuilder) viewBuilder).addViewsTousu(response.body());
          ((CreateWorkflowBuilder) viewBuilder).addViews3(formData);
          // The progress bar is hidden only after both the Tousu views and the shared form views
          // have been added.
          hideProgressBar();
        }

        // This branch only hides the progress bar and prints the trace; no toast is shown.
        @Override public void onFailure(Call<Tousu> call, Throwable t) {
          hideProgressBar();
          t.printStackTrace();
        }
      });
    } else {
      Call<String> call = ApiService.create(new StringConverterFactory()).viewForm(processid);
      call.enqueue(new Callback<String>() {
        @Override public void onResponse(Call<String> call, Response<String> response) {
          if (!response.isSuccessful()) {
            onFailure(call, new HttpException(response));
            return;
          }
          final Data data = FormUtil.getData(response, 0);
          // The fetched form is drawn into mLayout by its own ProcessBuilder, ahead of the shared
          // form views that addViews3 appends.
          ProcessBuilder processBuilder = new ProcessBuilder(WfprocessAct.this, mLayout);
          processBuilder.addViews2(data);
          // With no parameters, only the shared form is added and the promode handling below is
          // skipped.
          if (data.getFormparams() == null || data.getFormparams().isEmpty()) {
            ((CreateWorkflowBuilder) viewBuilder).addViews3(formData);
            hideProgressBar();
            return;
          }
          // Always true at this point, because the empty case returned above; bean records the id
          // used for this request.
          if (!data.getFormparams().isEmpty()) {
            bean = new Xchd.ResultBean();
            bean.setProcessid(processid);
            // promode is set only when the parameter equals one of the two fixed ids. Any other
            // value leaves it unset, and addViews3 runs in every case.
            if (data.getFormparams().get("ut_xchd_promode") != null) {
              if (data.getFormparams()
                  .get("ut_xchd_promode")
                  .equals("4029c48754bcd0350154cbae9a682318")) {
                bean.setPromode("上报");
              } else if (
                  data.getFormparams()
                      .get("ut_xchd_promode")
                      .equals("4029c48754bcd0350154cbae7a172317")) {
                bean.setPromode("自行");
              }
              ((CreateWorkflowBuilder) viewBuilder).addViews3(formData);
            } else {
              ((CreateWorkflowBuilder) viewBuilder).addViews3(formData);
            }
            KLog.d(
                "data.getFormparams().get(\"ut_xchd_promode\") ",
                data.getFormparams().get("ut_xchd_promode")
            );
            hideProgressBar();
          }
        }

        @Override public void onFailure(Call<String> call, Throwable t) {
          ToastUtil.with(WfprocessAct.this).show("登陆失败，请稍后");
          hideProgressBar();
        }
      });
    }
  }

  /**
   * Unregisters before the activity is torn down so rload is no longer delivered to it.
   */
  @Override public void onDestroy() {
    KLog.d("pagelist", "取消监听 ");
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Receives every String event posted while the activity is registered and shows it as a toast.
   * On the text "操作成功" it writes "上报上级处理" into the form's "<formid>_cljg" parameter and submits
   * the form. This requires the first request to have completed, because formData is dereferenced.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void rload(String data) {
    ToastUtil.with(this).show(data);
    if ("操作成功".equals(data)) {
      formData.getFormparams().put(formData.getFormid() + "_cljg", "上报上级处理");
      viewBuilder.workFormSubmit();
    }
  }

  /**
   * Only delegates to the superclass; no request codes are handled here.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);
  }

  String processid;
  /**
   * Built only in the non-tousu branch, and only when the fetched form has parameters.
   */
  Xchd.ResultBean bean;
}
