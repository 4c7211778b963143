package com.evlenia.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.evlenia.App;
import com.evlenia.model.base.User;

/**
 * 保存登录用户、记住密码标志和登录名密码
 */
public class Storage {
    private static final String PREFS = "storage";
    private static final String USER = "user";
    private static final String IS_CHECKED = "isChecked";
    private static final String NAME = "name";
    private static final String PWD = "pwd";

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static User getUserInfo() {
        return new Gson().fromJson(prefs().getString(USER, null), User.class);
    }

    public static void setUserInfo(User user) {
        prefs().edit().putString(USER, new Gson().toJson(user)).apply();
    }

    public static void clearUserInfo() {
        prefs().edit().remove(USER).apply();
    }

    public static String getIsChecked() {
        return prefs().getString(IS_CHECKED, "0");
    }

    public static void setIsChecked(String isChecked) {
        prefs().edit().putString(IS_CHECKED, isChecked).apply();
    }

    public static String[] getLoginInfo() {
        return new String[]{prefs().getString(NAME, ""), prefs().getString(PWD, "")};
    }

    public static void setLoginInfo(String name, String pwd) {
        prefs().edit().putString(NAME, name).putString(PWD, pwd).apply();
    }
}
