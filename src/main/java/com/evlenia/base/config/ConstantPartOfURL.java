/*
 * Holds relative paths and query strings for the server endpoints the app calls, one constant per
 * feature, each beside a short label.
 */
package com.evlenia.base.config;

/**
 * Several values end in '=' or '?', so a report, form, process or attachment id, or more
 * parameters, must be appended before use; some start with '/' and most don't, so the slash
 * between base address and path depends on which one is used.
 */
public class ConstantPartOfURL {

	// 用户登录
	public static final String URL_USER_LOGIN = "j_spring_security_check";
	// 列表
	public static final String URL_列表 = "/reportdata.do?isnew=1&action=search&savedqueryid=&isjson=1&pagesize=20&reportid=";
	// 新建督导
	public static final String URL_新建督导 = "/ext/Hzdd?action=create";
	// 取得任务列表,已办和未办都可以
	public static final String URL_FORMFIELDLIST = "mobile/mformfieldlist.jsp?formid=";
	// 轨迹
	public static final String URL_TRACK = "wnew/track.jsp?id=";
	// 乡镇动态列表
	public static final String URL_TOWNSHIP_DYNAMICS_LIST = "reportdata.do?";
	// 更新
	public static final String UPDATE_URL = "static/action/Update?sys=android";
	// 乡镇动态详情
	public static final String URL_TOWNSHIP_DYNAMICS_INFO = "form/formprocess.jsp?";
	// 个人待办
	public static final String URL_MYHWORKFLOW = "mobile/myhworkflow.jsp";
	// 文件下载
	public static final String URL_FILEDOWNLOAD = "filedownload.do?download=1&attachid=";
	// 个人待办（工作任务）---详情
	public static final String URL_WORK_TASK_INFO = "workflow/Wfprocess.jsp?";
	// 个人已完成（办理记录）
	public static final String URL_MYFINSHWORKFLOW = "mobile/myfinshworkflow.jsp";
	// 移动联通列表
	public static final String URL_UNICOM_LIST = "ext/com.cinsea.crm.ext.TreeAction?action=mergeCrm&isportal=true";
	// 个人待办_办理
	public static final String url_formprocess = "mobile/formprocess.jsp";
	// 个人待办_终审
	public static final String url_mformprocess = "mobile/mformprocess.jsp";
	// 移动联通详情
	public static final String URL_UNICOM_PHONE = "reportdata.do?";
	// 下载
	public static final String URL_DOWN = "static/action/Down?attachid=";
	// 便民服务
	public static final String URL_CONVENIENCE_SERVICES = "document/documentview.jsp?";
	// 流程记录
	public static final String URL_FORMFIELDFLOW = "mobile/Wfprocess.jsp?from=report&processid=";
	// 文档表单数据
	public static final String DOCUMENTACTION = "/ext/com.cinsea.mobile.ext.DocumentAction?action=getformdata&processid=";

	/**
	 * Endpoint for workflow operations; it already carries its own query parameter, so any extra
	 * ones must be joined with '&', not '?'.
	 */
	public static final String URL_FORM_SUBMIT = "workflow.do?action=operate";

	// 工作日记提交

	public static final String URL_DIARY_FORM_SUBMIT = "formdata.do";

	/**
	 * Path with no query string, so the first added parameter needs a leading '?'.
	 */
	public static final String URL_JSONSTOREEXTACTION = "ext/com.cinsea.common.JsonstoreExtAction";

}
