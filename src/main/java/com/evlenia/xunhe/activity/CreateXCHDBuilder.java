/*
 * Builds the river patrol form from a server-supplied field list and submits it. addViews walks
 * the fields and treats each one in one of three ways. Some become input views in mLayout. Some
 * get values written straight into formParams from the river bean, the location or the stored
 * user. The rest are skipped. After the walk it fixes the problem flag and adds a submit button.
 * workFormSubmitAndHandle checks the text, audio and photo rules, then posts the form with its
 * photos. When the reply carries a processid, it asks the user to choose between handling and
 * reporting through ChuliService. addMoreViews appends a further field list to a given layout,
 * choosing a village or town selector by formula.
 */
package com.evlenia.xunhe.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.socks.library.KLog;
import com.evlenia.App;
import com.evlenia.R;
import com.evlenia.activity.live.ViewBuilder;
import com.evlenia.base.https.NetworkManager;
import com.evlenia.base.utils.Storage;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.base.view.AudioView3;
import com.evlenia.base.view.ButtonView;
import com.evlenia.base.view.SeelctView;
import com.evlenia.base.view.TextAreaView;
import com.evlenia.base.view.ViewUtil;
import com.evlenia.interfaces.ApiService;
import com.evlenia.interfaces.OnLoadCompleteListener;
import com.evlenia.model.base.Data;
import com.evlenia.model.base.Formfield;
import com.evlenia.xunhe.interfaces.ChuliService;
import com.evlenia.xunhe.model.MyRiver;
import com.evlenia.xunhe.model.Xchd;

import java.util.HashMap;

import org.jsoup.helper.StringUtil;

/**
 * 创建河段巡查
 */
public class CreateXCHDBuilder extends ViewBuilder {
    /**
     * Container for the form. addViews clears it first, so calling it again does not duplicate the
     * fields.
     */
    LinearLayout mLayout;
    MyRiver.ResultBean myRiver;
    BDLocation location;
    /**
     * Filled in the constructor with two patrol type ids and their display labels.
     */
    private HashMap<String,String> leixing = new HashMap<>();   //类型
    /**
     * location may be null. In that case addViews leaves the coordinate key with whatever the
     * server map sent.
     */
    public CreateXCHDBuilder(Context context, LinearLayout mLayout, MyRiver.ResultBean myRiver, BDLocation location) {
        super(context);
        this.mLayout = mLayout;
        this.myRiver=myRiver;    //河段信息bean
        this.location=location;   //位置信息Bean
        submiturl = "http://river.example:8089/formdata.do";
        //巡查类型
        leixing.put("4029c4875455b1d001545b89b7b902bd", "河长巡查");
        leixing.put("4029c4875455b1d001545b89d50e02be", "责任部门巡查");

    }

    @Override
    public void addViews(Data jsondata) {
        mLayout.removeAllViews();
        // formParams is replaced by the server's map, so anything put in before is lost. Every
        // case below writes into this new map.
        formParams = jsondata.getFormparams();
        fileds = jsondata.getFormfields();
        View addView;
        for (Formfield filed : fileds) {
            switch (filed.getId()) {
                case "ut_xchd_hdmc":   //河段名称
                    addView = ViewUtil.addSpView(context, filed, formParams, myRiver.getHDMC(), myRiver.getID());
                    mLayout.addView(addView);
                    break;
                // These three fields get no view, and their values stay as the server map gave
                // them.
                case "ut_xchd_jiluren":    //巡查人员记录
                case "ut_xchd_styy":
                case "ut_xchd_pskwbs":
                    break;
                // With nothing after the switch inside the loop, continue here acts like break.
                // These fields get no view of their own. Some of them are still read at submit
                // time, so whatever formParams holds for them then is what gets checked and sent.
                case "ut_xchd_hdywqk":
                case "ut_xchd_hdyjqk":
                case "ut_xchd_hzzawqk":
                case "ut_xchd_hawjqk":
                case "ut_xchd_hmpfwqk":
                case "ut_xchd_wtclqk":
                case "ut_xchd_isvalid":
                    continue;

                case "ut_xchd_riqi":
                    continue;

                case "ut_xchd_qtwt":
                    addView = TextAreaView.addTextAreaView(context, filed, views, formParams);
                    mLayout.addView(addView);
                    break;


                case "ut_xchd_xcry":   //巡查人员
                    // Filled from the stored user's name with no view shown, so the user cannot
                    // edit it.
                    formParams.put(filed.getId(), Storage.getUserInfo().getUsername());    //默认值
                    break;




                case "ut_xchd_zuobiao":  //位置坐标
                    if (location != null) {
                        // Longitude comes first. Example: longitude 120.1 and latitude 30.2 give
                        // "120.1,30.2".
                        formParams.put("ut_xchd_zuobiao", location.getLongitude() + "," + location.getLatitude());
                    }
                    break;
                case "ut_xchd_leixing":  //巡查类型
                    formParams.put(filed.getId(), myRiver.getTYPE());
                    break;

                case "ut_xchd_didian":   //巡查地点
                    formParams.put("ut_xchd_didian", "");
                    break;
                case "ut_xchd_istrue":   //常见问题
                    // The label is replaced before the view is built, so the server's label for
                    // this field is never shown.
                    filed.setLabelname("常见问题");
                    addView = SeelctView.createWtView(context,filed,formParams);
                    mLayout.addView(addView);
                    break;

                case "ut_xchd_orgid":
                    formParams.put(filed.getId(), myRiver.getORGID());  //部门
                    break;


                case "ut_xchd_yinpin":
                    addView = AudioView3.addView(context, filed, formParams);
                    mLayout.addView(addView);
                    break;


                default:
                    // Every field not named above goes through the generic builder, which is given
                    // views and uploadPhoto. The submit step reads uploadPhoto under
                    // ut_xchd_zhaopian, so it expects that entry to be there.
                    addView = ViewUtil.baseHtmlType(context, filed, views, formParams, uploadPhoto);
                    mLayout.addView(addView);
                    break;
            }

        }

        // Set after the loop, so it overrides any value the server map or the select view left for
        // this key. The record is marked as having a problem.
        formParams.put("ut_xchd_istrue", Xchd.ISTRUE_PROBLEM);   //常见问题
        //添加提交按钮
        addView = ButtonView.addButtonView3(context);
        mLayout.addView(addView);
        final Button buton = (Button) addView.findViewById(R.id.base_submit_btn);
        buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workFormSubmitAndHandle();
            }
        });

    }




    /**
     * 上传表单方法
     */
    public void workFormSubmitAndHandle() {
        // Runs before the checks so that they see formParams as this call leaves it.
        formParamsBuild();   //构建表单

       //选择常见问题大类，提交时使用另一内容，不能校验必填内容，不输入内容也提交报错。自己处理一下校验。
        //必填内容---河面漂浮物清况，河洲漫滩清况
        String data=formParams.get("ut_xchd_hmpfwqk")+formParams.get("ut_xchd_hzzawqk")+formParams.get("ut_xchd_hawjqk")+formParams.get("ut_xchd_hdyjqk")+formParams.get("ut_xchd_hdywqk")+formParams.get("ut_xchd_qtwt");
        //问题内容和音频都为空时不能提交
        if (StringUtil.isBlank(data)&&StringUtil.isBlank(formParams.get("ut_xchd_yinpin"))){
            // Reached when the six joined text fields and the audio field are all blank. Nothing
            // is sent.
            ToastUtil.with(context).show("请输入必填内容");
            return;
        }


        // At least one image is required under ut_xchd_zhaopian before the form goes out.
        if (getUploadPhoto().get("ut_xchd_zhaopian").getImages().isEmpty()) {   // 必须拍一张照片
            ToastUtil.with(context).show("请选择照片");
            return;
        }

        // When offline, only a toast is shown. No request is made and no dialog opens.
        boolean isConnet = App.isConnetNet(context);
        if (isConnet) {   //检测网络
            ApiService.submit2(submiturl, formParams, getUploadPhoto(), new OnLoadCompleteListener<String>() {
                // Built as a field of the listener, so the loading dialog appears as soon as the
                // listener is created, before the request goes out. It cannot be cancelled by the
                // user.
                final MaterialDialog loadingDialog = new MaterialDialog.Builder(context).content("提交中...").progress(true, 0).cancelable(false).show();

                @Override
                public void loadComplete(String result) {
                    KLog.d(result);
                    // Any reply that contains the text processid is taken as success.
                    if (result.indexOf("processid") > -1) {
                        // Takes everything after the last "processid=". Example: the reply
                        // "ok&processid=abc123" yields "abc123".
                        final String processid = result.substring(result.lastIndexOf("processid=") + "processid=".length()); //处理uuid
                        // The choices come from R.array.newFlowName. Index 0 handles the record
                        // and index 1 reports it, while any other index does nothing. The dialog
                        // cannot be cancelled.
                        final MaterialDialog.Builder showBuilder = new MaterialDialog.Builder(context)
                                .title("处理")
                                .cancelable(false)
                                .items(R.array.newFlowName)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                                        //自行处理
                                        if (which == 0) {
                                            ChuliService.chuli(context,ChuliService.HANDACTION_CHULI,processid);  //调用指定服务
                                        }


                                        //上报
                                        if (which == 1) {
                                            ChuliService.chuli(context,ChuliService.HANDACTION_REPORT,processid);  //调用指定服务
                                        }
                                    }
                                });

                        //加载对话框
                        NetworkManager.getInstance().getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Posted to the main handler so the dialogs are touched on the
                                // main thread, whatever thread loadComplete runs on. The loading
                                // dialog closes before the choice dialog opens.
                                loadingDialog.dismiss();
                                showBuilder.show();
                            }

                        });
                    } else {
                        NetworkManager.getInstance().getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // On the failure path the loading dialog is also closed first,
                                // then a short failure toast is shown.
                                loadingDialog.dismiss();
                                ToastUtil.with(context).show("失败");
                            }
                        });
                    }

                }
            });
        } else {
            ToastUtil.with(context).show("网络连接错误，请检查您的网络设置");

        }

    }


    /**
     * 添加村级
     *
     * @param jsondata
     * @param mLayout
     */
    public void addMoreViews(Data jsondata, LinearLayout mLayout) {
        // Unlike addViews, this merges into the existing formParams with putAll. Earlier values
        // are kept, but keys repeated in the new map are overwritten. Views go into the layout
        // passed in, and nothing is cleared first.
        formParams.putAll(jsondata.getFormparams());
        // fileds now holds only this second list.
        fileds = jsondata.getFormfields();
        View addView;
        for (Formfield filed : fileds) {
            //所有的村级
            if (filed.getFormula() != null && filed.getFormula().indexOf("4029c4874d4accfe014d4b0f2b8e00d8") > -1) {

                addView = SeelctView.addSelectVillageView(context, filed, views, formParams);
                mLayout.addView(addView);
            }
            //各个镇
            else if (filed.getFormula() != null && filed.getFormula().indexOf("4029c4874d4accfe014d4b0e41be00d0") > -1) {
                addView = ViewUtil.addTownView(context, filed, formParams);
                mLayout.addView(addView);
            }else {

                // A switch on a String throws NullPointerException if getFieldname returns null.
                switch (filed.getFieldname()) {
                    case "xiangzhen":        //乡镇
                        addView = ViewUtil.addTownView(context, filed, formParams);
                        mLayout.addView(addView);
                        break;

                    default:
                        addView = ViewUtil.baseHtmlType(context, filed, views, formParams, uploadPhoto);
                        mLayout.addView(addView);
                        break;
                }
            }

        }
    }
}
