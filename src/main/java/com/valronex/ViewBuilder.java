/*
 * Base for forms built at run time from a FormData. Subclasses create the views in addViews and
 * fill the id-keyed maps: views, formParams for text values, uploadFile for file parts, and fileds
 * for the field definitions. workFormSubmit runs checkdate over fileds and, when no required value
 * is empty, posts every form value and file as one multipart request to submiturl. On completion
 * the request closes the Activity that context refers to.
 */
package com.valronex;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.socks.library.KLog;
import com.valronex.model.FormData;
import com.valronex.model.SelectFile;
import com.evlenia.App;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.model.base.Formfield;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class ViewBuilder {
    protected  Context context;
    protected Map<String, View> views;
    protected Map<String, String> formParams;
    protected Map<String,SelectFile> uploadFile;
    /**
     * The field definitions that checkdate walks; while it is empty, no required-field check can
     * fail.
     */
    protected List<Formfield> fileds;


    //根据formData初始化View
    public abstract void addViews(FormData model);

    /**
     * Returns null for an id that addViews never stored.
     */
    public View getViewById(String id){
        return views.get(id);
    }

    public SelectFile getUploadPhotoById(String id){
        return uploadFile.get(id);
    }

    public Map<String, SelectFile> getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(Map<String, SelectFile> uploadFile) {
        this.uploadFile = uploadFile;
    }

    /**
     * Protected so a subclass can point submissions at another endpoint before post runs.
     */
    protected String submiturl = "http://tzhz.example:8089/formdata.do";

    public Map<String, String> getFormParams() {
        return formParams;
    }

    public void setFormParams(Map<String, String> formParams) {
        this.formParams = formParams;
    }
    public void workFormSubmit(){
        // checkdate returns true when something is missing, so post runs only on a false result;
        // on true the toast is already shown.
        if(checkdate()){

        }else{
            post();
        }
    }




    private void post() {
        // Without a connection, only a toast appears and no dialog or request is made.
        boolean isConnet= App.getInstance().isConnetNet(context);
        if (isConnet){
            final MaterialDialog loadingDialog = new MaterialDialog.Builder(context)
                    .content("提交中...")
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
            List<SelectFile> files = new ArrayList<>();
            // Only the SelectFile values are sent; the map keys are not part of the request.
            for (Map.Entry<String, SelectFile> photo : uploadFile.entrySet()) {
                files.add(photo.getValue());
            }
            ApiService.createWithRxString().post(submiturl, ApiService.getRequestBody(formParams, files))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            KLog.d(System.currentTimeMillis() + " 提交成功 ");
                            loadingDialog.dismiss();
                            ((Activity)context).finish();

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            KLog.d(System.currentTimeMillis() + " 提交失败 ");
                            loadingDialog.dismiss();
                            ToastUtil.with(context).show("失败");
                        }

                        @Override
                        public void onNext(String s) {
                            KLog.d(System.currentTimeMillis() + " 提交结果 " + s.length());
                        }
                    });

        }else{
            ToastUtil.with(context).show("网络连接错误，请检查您的网络设置");
        }
    }

    //检查必选内容
    public boolean checkdate() {
        // Only a value that is present but empty is flagged. For example, with field "a" in
        // display mode "3", formParams {"a": ""} shows a toast naming its label and returns true,
        // while a formParams without "a" passes. The first flagged field stops the loop.
        for (Formfield filed : fileds) {
            if (filed.getDisplaymode() != null) {
                if (filed.getDisplaymode().equals("3")) { //3为 新增必选
                    //判断是否包含值
                    if (formParams.containsKey(filed.getId())) {
                        if (formParams.get(filed.getId()).length() == 0) {
                            ToastUtil.with(context).show("请输入*必填内容" + filed.getLabelname());
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * All maps start empty as ArrayMaps, and fileds starts as an empty list, so the getters never
     * return null unless a setter stores null.
     */
    public ViewBuilder(Context context){
        this.context = context;
        views = new ArrayMap<>();
        formParams = new ArrayMap<>();
        uploadFile = new ArrayMap<>();
        fileds = new ArrayList<>();
    }
}
