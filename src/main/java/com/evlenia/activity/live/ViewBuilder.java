/*
 * Base class for form screens. A subclass fills views (widgets keyed by field id), formParams and
 * fileds in addViews. A submit method then copies widget text into blank parameters, may check
 * required fields, and sends the parameters and photos through ApiService.submit behind a progress
 * dialog that cannot be cancelled. The result callback posts its UI work to the main handler,
 * which dismisses the dialog and shows a toast. On success post() also finishes the screen, so
 * context must be an Activity there. formParamsBuild runs first in every submit path because
 * checking and posting both read formParams.
 */
package com.evlenia.activity.live;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evlenia.App;
import com.evlenia.base.https.NetworkManager;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.ApiService;
import com.evlenia.interfaces.OnLoadCompleteListener;
import com.evlenia.model.base.Data;
import com.evlenia.model.base.Formfield;
import com.evlenia.model.base.Photo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 生成表单控件示图
 */
public abstract class ViewBuilder {
    /**
     * Endpoint handed to ApiService.submit by both posting paths; it is protected, so subclasses
     * can replace it before submitting.
     */
    protected String submiturl = "http://forms.example:8089/formdata.do";

    protected Context context;
    /**
     * Widgets keyed by form field id; formParamsBuild reads text from them and getViewById looks
     * them up.
     */
    protected Map<String, View> views;
    /**
     * Parameters sent on submit. A key works as a slot: formParamsBuild only fills keys that
     * already exist here with a blank value.
     */
    protected Map<String, String> formParams;
    /**
     * Photos keyed by id, sent next to formParams in the same submit call.
     */
    protected Map<String, Photo> uploadPhoto;
    public View getViewById(String id) {
        return views.get(id);
    }

    public Photo getUploadPhotoById(String id) {
        return uploadPhoto.get(id);
    }

    public Map<String, Photo> getUploadPhoto() {
        return uploadPhoto;
    }

    public void setUploadPhoto(Map<String, Photo> uploadPhoto) {
        this.uploadPhoto = uploadPhoto;
    }

    public Map<String, String> getFormParams() {
        return formParams;
    }

    public void setFormParams(Map<String, String> formParams) {
        this.formParams = formParams;
    }
    /**
     * Field definitions scanned by checkdate; it starts empty, so checking passes until a subclass
     * adds entries.
     */
    protected List<Formfield> fileds;

    public ViewBuilder(Context context) {
        this.context = context;
        views = new ArrayMap<>();
        formParams = new ArrayMap<>();
        uploadPhoto = new ArrayMap<>();
        fileds=new ArrayList<>();
    }

    /**
     * For each view key whose formParams entry exists and is blank after trimming, copies the
     * widget's text into it. Keys with no entry, or with a non-blank value, stay as they are.
     * Example: formParams {a:"", b:"x"} with TextViews a="1" and b="2" ends as {a:"1", b:"x"}.
     * EditText extends TextView, so the single cast covers both.
     */
    public void formParamsBuild() {
        Iterator iter = views.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            if (views.containsKey(key) && formParams.get(key) != null && formParams.get(key).trim().length() == 0) {
                View val = views.get(key);
                if (val instanceof TextView || val instanceof EditText) {
                    String value = ((TextView) val).getText().toString();
                    formParams.put(key, value);
                }
            }
        }
    }

    /**
     * Subclasses build their widgets from data here and register them in views, formParams and
     * fileds.
     */
    public  abstract  void  addViews(Data data);

    /**
     * 提交表单,加校验
     */
    public void workFormSubmit() {
        formParamsBuild();
        // checkdate returns true when a required field is empty (and has already shown a toast),
        // so the form is only posted when it returns false.
        if (!checkdate())
         post();
    }

    /**
     * 提交表单,不加校验
     */
    public void workFormNotCheckSubmit() {
        formParamsBuild();
        post();
    }

    /**
     * When there is no connection, only a network-error toast is shown and nothing is sent.
     */
    private void post(){
        boolean isConnet = App.isConnetNet(context);
        if (isConnet) {
            final MaterialDialog loadingDialog = new MaterialDialog.Builder(context)
                    .content("提交中...")
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
            ApiService.submit(submiturl, formParams, getUploadPhoto(), new OnLoadCompleteListener<Boolean>() {
                @Override
                public void loadComplete(Boolean aBoolean) {
                    if (aBoolean) {
                        // The dialog and toast work is posted to the main handler, so it runs on
                        // that handler's thread whatever thread delivers the callback. On success
                        // the context is cast to Activity and finished.
                        NetworkManager.getInstance().getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                ToastUtil.with(context).show("成功");
                                ((Activity) context).finish();
                            }
                        });
                    } else {
                        NetworkManager.getInstance().getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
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
     * 提交表单,完成之后不结束activity
     */
    public void workFormSubmitWithOutFinish() {
        // Same flow as post(), but it does not check required fields and never finishes the
        // Activity, so the user stays on the form after the result toast.
        formParamsBuild();
        boolean isConnet = App.isConnetNet(context);
        if (isConnet) {
            final MaterialDialog loadingDialog = new MaterialDialog.Builder(context)
                    .content("提交中...")
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
            ApiService.submit(submiturl, formParams, getUploadPhoto(), new OnLoadCompleteListener<Boolean>() {
                @Override
                public void loadComplete(Boolean aBoolean) {
                    if (aBoolean) {
                        NetworkManager.getInstance().getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                ToastUtil.with(context).show("成功");
                            }
                        });
                    } else {
                        NetworkManager.getInstance().getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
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
     * 对控件中的内容进行校验，若果不能为空
     */
    public boolean checkdate() {
        // Stops at the first field with display mode "3" whose id is in formParams with an empty
        // value, shows a toast naming its label, and returns true. Fields with a null mode, or
        // with no entry in formParams, are skipped. The length check does not trim, so "" fails
        // while "  " passes.
        for (Formfield filed : fileds) {
            if (filed.getDisplaymode() == null) {
                continue;
            } else {
                if (filed.getDisplaymode().equals("3")) {
                    if (formParams.containsKey(filed.getId()) && formParams.get(filed.getId()).length() == 0) {
                        ToastUtil.with(context).show("请输入*必填内容" + filed.getLabelname());
                        return true;
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
            }
        }
        return false;
    }


}
