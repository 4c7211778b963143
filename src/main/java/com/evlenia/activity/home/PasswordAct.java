/*
 * Lets the user change their password. On submit it validates the old password and two matching
 * new entries, marks each problem on its input layout, and hands the three values to
 * UserService.changePassword only when every check passes.
 */
package com.evlenia.activity.home;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlenia.R;
import com.evlenia.activity.base.BaseAct;
import com.evlenia.interfaces.UserService;

public class PasswordAct extends BaseAct {

    @Bind(R.id.oldpassword)
    TextInputLayout oldpassword;
    @Bind(R.id.newpassword1)
    TextInputLayout newpassword1;
    @Bind(R.id.newpassword2)
    TextInputLayout newpassword2;
    @Bind(R.id.button6)
    Button button6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        ButterKnife.bind(this);
        initToolbar("修改密码");
    }

    @OnClick(R.id.button6)
    public void onClick() {

        String old=oldpassword.getEditText().getText().toString();
        String new1=newpassword1.getEditText().getText().toString();
        String new2=newpassword2.getEditText().getText().toString();
        // Every check runs before the combined guard, so all errors appear at once. The mismatch
        // check runs last, so new1 "" with new2 "ab" ends with "密码不一致" on newpassword1,
        // overwriting its empty-field message. When both new fields are empty they compare equal,
        // so they keep their empty-field messages.
        if(old.length()<1){
            oldpassword.setError("请输入原来的密码");
        }
        if(new1.length()<1){
            newpassword1.setError("请输入新的密码");
        }
        if(new2.length()<1){
            newpassword2.setError("请输入新的密码");
        }
        if(!new2.equals(new1)){
            newpassword1.setError("密码不一致");
            newpassword2.setError("密码不一致");
        }
        if(old.length()<1||new1.length()<1||new2.length()<1||!new2.equals(new1)) return;
        UserService.changePassword(getBaseContext(),old,new1,new2);
    }


}
