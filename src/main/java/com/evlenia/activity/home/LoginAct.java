/*
 * Drives the sign-in screen. onCreate runs an update check and, when the stored remember flag is
 * "1", refills the name and password fields from Storage. A login-button click reaches userLogin,
 * which validates both fields, checks connectivity, shows a non-cancelable progress dialog and
 * calls login2 off the main thread. A reply with errcode 0 saves the remember flag, the user and
 * the credentials to Storage and replaces this screen with MainAct; any other reply, or an error,
 * only shows a failure toast.
 */
package com.evlenia.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.socks.library.KLog;
import com.evlenia.App;
import com.evlenia.R;
import com.evlenia.base.update.UpdateChecker;
import com.evlenia.base.utils.Storage;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.ApiService;
import com.evlenia.model.base.User;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginAct extends AppCompatActivity {
	private static final String TAG = "LoginAct";

	private String loginName;
	private String loginPwd;

	@Bind(R.id.login_name_et)
	EditText loginName_et;
	@Bind(R.id.user_password_et)
	EditText loginPwd_et;
	@Bind(R.id.remember_pwd_check)
	CheckBox rememberPwd_check;
	@Bind(R.id.forget_password_btn)
	Button forgetPasswordBtn;
	@Bind(R.id.user_login_btn)
	Button userLoginBtn;
	@Bind(R.id.user_login_rl_2)
	RelativeLayout userLoginRl2;

	private String isChecked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_act);
		ButterKnife.bind(this);
		UpdateChecker.checkForDialog(this, "http://update.example:8089/static/action/Update?sys=android");
		isChecked = Storage.getIsChecked();
		// Only the exact string "1" restores the saved values; usrInfo[0] fills the name and
		// usrInfo[1] the password, the same order as the arguments to setLoginInfo below.
		if (isChecked.equals("1")) {
			rememberPwd_check.setChecked(true);
			String[] usrInfo = Storage.getLoginInfo();
			loginName_et.setText(usrInfo[0]);
			loginPwd_et.setText(usrInfo[1]);
		}
	}

	@OnClick({ R.id.user_login_btn})
	public void onClick(View view)
	{
		switch (view.getId()) {

			case R.id.user_login_btn:
				KLog.d(TAG,"点击了登录");
				userLogin();
				break;
			default:
				break;
		}
	}

	public void userLogin() {
		this.loginName = loginName_et.getText().toString();
		loginPwd = loginPwd_et.getText().toString();
        // Because of trim, a name of only spaces such as "   " counts as empty. The name is
        // checked first, so when both fields are blank only the name error shows and focus goes to
        // the name field.
        if (loginName==null||loginName.trim().equals("")) {
            ToastUtil.with(this);
			ToastUtil.with(this).show("登录名不能为空");
			loginName_et.requestFocus();
        } else if(loginPwd==null||loginPwd.trim().equals("")) {
			ToastUtil.with(this).show("登录密码不能为空");
			loginPwd_et.requestFocus();
        }else {
        	boolean isConnect = App.getInstance().isConnetNet(this);
            if (!isConnect) {
                ToastUtil.with(LoginAct.this).show("联网错误,请检查您的网络设置");
            } else {
				final MaterialDialog loadingDialog = new MaterialDialog.Builder(this)
						.content("提交中...")
						.progress(true, 0)
						.cancelable(false)
						.show();
				// The request runs on the io scheduler and its results arrive on the main thread,
				// so onNext can touch views and start activities. The dialog is dismissed in both
				// terminal paths, onError and onCompleted.
				ApiService.createWithRxAndJson().login2(loginName,loginPwd).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Subscriber<User>() {
							@Override
							public void onCompleted() {
								loadingDialog.dismiss();
							}
							@Override
							public void onError(Throwable e) {
								loadingDialog.dismiss();
								e.printStackTrace();
								KLog.d(System.currentTimeMillis()+"登陆失败 ");
								ToastUtil.with(LoginAct.this).show("登陆失败，请稍后");

							}
							@Override
							public void onNext(User user) {
								// Only errcode 0 counts as success. The flag is stored as "1" or
								// "0" so the next onCreate knows whether to refill the fields, and
								// old user info is cleared before the new user is stored.
								if (user.getErrcode()==0) {
									if (rememberPwd_check.isChecked()) {
										Storage.setIsChecked("1");
									} else if (!rememberPwd_check.isChecked()) {
										Storage.setIsChecked("0");
									}
									Storage.clearUserInfo();
									Storage.setUserInfo(user);
									KLog.d(user);
									Storage.setLoginInfo(loginName, loginPwd);
									Intent intent = new Intent(LoginAct.this,MainAct.class);
									startActivity(intent);
									// finish removes the login screen, so pressing back in MainAct
									// does not return here.
									finish();
								}else{
									ToastUtil.with(LoginAct.this).show("登陆失败，请稍后");
								}
							}
						});
            }
        }
	}
}
