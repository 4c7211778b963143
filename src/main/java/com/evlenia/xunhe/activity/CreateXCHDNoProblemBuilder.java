/*
 * Prepares a patrol record flagged as having no problem, without building any views. addViews
 * takes the server map and fills in the section id, department, patrol type, username and, when
 * known, the coordinates. It then sets the no-problem flag and drops three photo and check keys.
 * The constructor sets the submit address.
 */
package com.evlenia.xunhe.activity;

import android.content.Context;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.evlenia.activity.live.ViewBuilder;
import com.evlenia.base.utils.Storage;
import com.evlenia.model.base.Data;
import com.evlenia.xunhe.model.MyRiver;
import com.evlenia.xunhe.model.Xchd;

public class CreateXCHDNoProblemBuilder extends ViewBuilder {
    LinearLayout mLayout;
    MyRiver.ResultBean myRiver;
    BDLocation location;

    public CreateXCHDNoProblemBuilder(Context context, LinearLayout mLayout, MyRiver.ResultBean myRiver, BDLocation location) {
        super(context);
        this.mLayout = mLayout;
        this.myRiver=myRiver;
        this.location=location;
        submiturl = "http://river.example:8089/formdata.do";
    }


    @Override
    public void addViews(Data jsondata) {
        // The server map replaces formParams, and the puts below write into it.
        formParams = jsondata.getFormparams();
        fileds = jsondata.getFormfields();
        // The section id is written directly. The problem form fills this field through a view
        // instead.
        formParams.put("ut_xchd_hdmc",myRiver.getID());    //河段名称
        formParams.put("ut_xchd_orgid", myRiver.getORGID());  //部门
        formParams.put("ut_xchd_leixing",myRiver.getTYPE());   //巡查类型
        formParams.put("ut_xchd_xcry", Storage.getUserInfo().getUsername());    //默认值
        formParams.put( "ut_xchd_istrue", Xchd.ISTRUE_NO_PROBLEM );
        // With no location, the coordinate key keeps whatever value the server map held.
        if (location != null) {
            formParams.put("ut_xchd_zuobiao", location.getLongitude() + "," + location.getLatitude());
        }
        //清空前台显示的内容，不提交
        formParams.remove("ut_xchd_zhaopian");
        formParams.remove("ut_xchd_zhaopianfile");
        formParams.remove("ut_xchd_istrue_fieldcheck");
    }
}
