/*
 * Holds app-wide settings: the package name, an external-storage folder, server base addresses,
 * lookup key names, the text charset and request codes for picking villages or persons.
 */
package com.evlenia.base.config;

import android.os.Environment;

import java.io.File;

public class Constant {

	public static String PACKAGENAME = "com.evlenia";
	/**
	 * Computed once, when the class is first loaded, by appending the folder name to the external
	 * storage root.
	 */
	public static final String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + "mqt";

	public static final String BASEURL = "http://portal.example:8089/";// 基础地址

	public static final String BASERURL_四创 = "http://portal.example/";// 四创地址

	public static final String WIFI_ON_OFF = "wifi_state";// 判断是否打开WIFI开关的关键字
	public static final String CLIENT_NAME = "client_name";// 客户端名称的关键字

	public final static String CHARSET = "UTF-8";// 字符集编码

	public final static int SELECT_VILLAGES = 11;// 选择村时

	public static final int SELECT_PERSONS = 12;// 选择人员时

	public static final String PERSON_SELECTED = "personSelected"; // 已经选择过的下级人员

}
