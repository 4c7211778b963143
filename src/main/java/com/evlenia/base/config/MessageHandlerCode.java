/*
 * Defines the integer codes that tag the outcome of each request, grouped by feature and mostly in
 * success/error pairs where error equals success plus one. List and detail fetches sit in the 1000
 * range, work-centre and diary codes in the 2000 range, and submission and download results in the
 * 9000 range. Every value is distinct, so a handler switching on them can tell each outcome apart.
 */
package com.evlenia.base.config;

/**
 * Holds only static constants. Before adding a code, check every value here, not just the one
 * above, because declaration order doesn't follow numeric order; reusing a value breaks a switch
 * at compile time or sends one outcome to another branch.
 */
public class MessageHandlerCode {

	/**
	 * Login pair: 1000 reports success and 1001 failure; most following pairs keep this layout.
	 */
	public final static int MSG_LOGIN_SUCCESS = 1000;// 登录成功
	public final static int MSG_LOGIN_ERROR = 1001;// 登录失败

	public final static int MSG_TOWNSHIP_DYNAMICS_LIST_SUCCESS = 1002;// 乡镇dt列表成功
	public final static int MSG_TOWNSHIP_DYNAMICS_LIST_ERROR = 1003;// 乡镇dt列表失败
	public final static int MSG_TOWNSHIP_DYNAMICS_INFO_SUCCESS = 1004;// 乡镇dt详情成功
	public final static int MSG_TOWNSHIP_DYNAMICS_INFO_ERROR = 1005;// 错误

	public final static int MSG_WORK_TASK_LIST_SUCCESS = 1006;// 工作任务-列表成功
	public final static int MSG_WORK_TASK_LIST_ERROR = 1007;// 失败

	public final static int MSG_WORK_TASK_INFO_SUCCESS = 1008;// 工作任务-详情成功
	public final static int MSG_WORK_TASK_INFO_ERROR = 1009;// 失败

	public final static int MSG_UNICOM_LIST_SUCCESS = 1010;// 移动联通-列表成功
	public final static int MSG_UNICOM_LIST_ERROR = 1011;// 失败

	public final static int MSG_UNICOM_PHONE_SUCCESS = 1012;// 移动联通-详情成功
	public final static int MSG_UNICOM_PHONE_ERROR = 1013;// 失败

	// 在村人员
	public final static int MSG_LIVE_IN_VILLAGES_SUCCESS = 1014;// 在村人员-列表成功
	public final static int MSG_LIVE_IN_VILLAGES_ERROR = 1015;// 失败

	public final static int MSG_LIVE_IN_VILLAGES_INFO_SUCCESS = 1016;// 在村人员-详情成功
	public final static int MSG_LIVE_IN_VILLAGES_INFO_ERROR = 1017;// 失败

	// 工作分配
	public final static int MSG_WORK_ASSIGN_LIST_SUCCESS = 1018;// 工作分配-列表成功
	public final static int MSG_WORK_ASSIGN_LIST_ERROR = 1019;// 失败

	public final static int MSG_WORK_ASSIGN_INFO_SUCCESS = 1020;// 工作分配-详情成功
	public final static int MSG_WORK_ASSIGN_INFO_ERROR = 1021;// 失败

	public final static int MSG_FOR_PEOPLE_LIST_SUCCESS = 1022;// 为民办事列表成功
	public final static int MSG_FOR_PEOPLE_LIST_ERROR = 1023;// 失败

	public final static int MSG_FOR_PEOPLE_INFO_SUCCESS = 1024;// 为民办事详情成功
	public final static int MSG_FOR_PEOPLE_INFO_ERROR = 1025;// 失败

	// 信息上报
	public final static int MSG_INFO_REPORT_LIST_SUCCESS = 1026;// 信息上报-列表成功
	public final static int MSG_INFO_REPORT_LIST_ERROR = 1027;// 失败

	public final static int MSG_INFO_REPORT_INFO_SUCCESS = 1028;// 信息上报-详情成功
	public final static int MSG_INFO_REPORT_INFO_ERROR = 1029;// 失败

	// 民意测评
	public final static int MSG_POTITION_LIST_SUCCESS = 1030;// 民意测评-列表成功
	public final static int MSG_POTITION_LIST_ERROR = 1031;// 失败

	public final static int MSG_POTITION_INFO_SUCCESS = 1032;// 民意测评-详情成功
	public final static int MSG_POTITION_INFO_ERROR = 1033;// 失败

	// 人员信息
	public final static int MSG_USERPROFILE_LIST_SUCCESS = 1034;// 人员信息-列表成功
	public final static int MSG_USERPROFILE_LIST_ERROR = 1035;// 失败

	public final static int MSG_USERPROFILE_INFO_SUCCESS = 1036;// 人员信息-详情成功
	public final static int MSG_USERPROFILE_INFO_ERROR = 1037;// 失败

	// 计划生育
	public final static int MSG_FAMILYPLAN_LIST_SUCCESS = 1038;// 计划生育-列表成功
	public final static int MSG_FAMILYPLAN_LIST_ERROR = 1039;// 失败

	public final static int MSG_FAMILYPLAN_INFO_SUCCESS = 1040;// 计划生育-详情成功
	public final static int MSG_FAMILYPLAN_INFO_ERROR = 1041;// 失败

	// 便民服务
	public final static int MSG_CONVENIENCE_SERVICES_SUCCESS = 1042;
	/**
	 * Convenience services end the unbroken run from 1000; the next block jumps to 1134, and 1044
	 * onward is taken by the branch-work codes further down.
	 */
	public final static int MSG_CONVENIENCE_SERVICES_ERROR = 1043;

	// 村容村貌
	public final static int MSG_VILLAGEINTRODUCE_LIST_SUCCESS = 1134;
	public final static int MSG_VILLAGEINTRODUCE_LIST_ERROR = 1135;
	public final static int MSG_VILLAGEINTRODUCE_INFO_SUCCESS = 1136;// 村容村貌-详情成功
	public final static int MSG_VILLAGEINTRODUCE_INFO_ERROR = 1137;// 失败

	// 支部工作
	public final static int MSG_PARTY_BUILD_SUCCESS = 1044;
	public final static int MSG_PARTY_BUILD_ERROR = 1045;
	public final static int MSG_PARTY_BUILD_INFO_SUCCESS = 1046;// 支部工作-详情成功
	public final static int MSG_PARTY_BUILD_INFO_ERROR = 1047;// 失败

	public final static int MSG_NEW_PARTY_BUILD_SUBMIT_SUCCESS = 1048;
	public final static int MSG_NEW_PARTY_BUILD_SUBMIT_ERROR = 1049;

	public final static int MSG_NEW_WORKFLOW_SUBMIT_SUCCESS = 1050;
	public final static int MSG_NEW_WORKFLOW_SUBMIT_ERROR = 1051;

	/** 工作驾驶舱 */
	public final static int MSG_WORK_CENTER_INFO_SUCCESS = 2001;// 工作驾驶舱详情成功
	public final static int MSG_WORK_CENTER_INFO_ERROR = 2002;// 详情失败

	
	//以下4个为处理所有的工作日记详情的详情的标识
	/** 驻村日记 */
	public final static int MSG_LIVE_VILLAGES_DIARY_SUCCESS = 2014;// 驻村日记-列表成功
	public final static int MSG_LIVE_VILLAGES_DIARY_ERROR = 2015;// 失败
	/**
	 * Declared ahead of its success partner; the values still pair as 2016 success and 2017 error.
	 */
	public final static int MSG_LIVE_VILLAGES_DIARY_INFO_ERROR = 2017;// 详情失败
	public final static int MSG_LIVE_VILLAGES_DIARY_INFO_SUCCESS = 2016;// 驻村日志详情成功
	
	/**查询直接录入的成果*/
	public final static int MSG_QUERY_INPUT_RESULT_SUCCESS = 2018;
	public final static int MSG_QUERY_INPUT_RESULT_ERROR = 2019;
	
	/**工作任务的工作历史进行提交*/
	public final static int MSG_WORK_TASK_SUBMIT_SUCCESS = 2020;
	public final static int MSG_WORK_TASK_SUBMIT_ERROR = 2021;
	
	/**工作日记提交*/
	public final static int MSG_WORK_DIARY_SUBMIT_SUCCESS = 2022;
	public final static int MSG_WORK_DIARY_SUBMIT_ERROR = 2023;
	
	/*住村日记驻村日志的查询成果*/
	public final static int MSG_QUERY_LIVING_VILLAGE_SUCCESS = 2024;
	public final static int MSG_QUERY_LIVING_VILLAGE_ERROR = 2025;
	
	// 以下提交
	/** 直接录入成果-注释 */
	public final static int BASE_INPUT_COMMENT_SUCCESS = 9020;// 提交成功
	public final static int BASE_INPUT_COMMENT_ERROR = 9021;// 提交失败

	/** 直接录入成果-成果 */
	public final static int BASE_INPUT_RESULT_SUCCESS = 9018;// 提交成功
	public final static int BASE_INPUT_RESULT_ERROR = 9019;// 提交失败

	/** 图片下载提交 */
	public final static int MSG_DOWNLOAD_IMAGE_SUCESS = 9999;// 图片下载

	/** 通用提交 */
	public final static int BASE_SUBMIT_SUCCESS = 9042;// 提交成功
	public final static int BASE_SUBMIT_ERROR = 9043;// 提交失败

}
