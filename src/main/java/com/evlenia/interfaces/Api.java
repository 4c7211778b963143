/*
 * Declares the Retrofit endpoints for login, workflow and supervision lists, scores and rankings,
 * river data, forms, documents and uploads. Methods that return Call run when enqueued or
 * executed, and Observable ones run when subscribed through RxJava. Fixed query values are written
 * into the paths and combined with the @Query, @Field or @QueryMap arguments. list and post take
 * their URL at call time, while uploadgsp and saveoutfall carry absolute URLs that replace the
 * base URL.
 */
package com.evlenia.interfaces;

import com.valronex.model.Outfall2;
import com.valronex.model.Uploadgsp;
import com.valronex.model.UploadgspBack;
import com.evlenia.dudao.model.DuBanlist;
import com.evlenia.dudao.model.Duchalist;
import com.evlenia.gg.model.Gonggao;
import com.evlenia.gg.model.Tousu;
import com.evlenia.model.base.BannerImage;
import com.evlenia.model.base.Document;
import com.evlenia.model.base.DocumentList;
import com.evlenia.model.base.MyRank;
import com.evlenia.model.base.Rank;
import com.evlenia.model.base.User;
import com.evlenia.org.model.Human;
import com.evlenia.model.GovernOrVillagesVo;
import com.evlenia.workflow.model.Wfprocess;
import com.evlenia.xunhe.model.Chuli;
import com.evlenia.xunhe.model.MyRiver;
import com.evlenia.xunhe.model.RePort;
import com.evlenia.ziliao.model.GongGaoPan;
import com.evlenia.ziliao.model.Hdzl;
import com.evlenia.ziliao.model.Outfall;
import com.evlenia.ziliao.model.Section;
import com.evlenia.ziliao.model.Yhyc;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface Api {
    /**
     * Form-encoded POST of the j_username and j_password fields, with the reply returned as a raw
     * string.
     */
    @FormUrlEncoded
    @POST("j_spring_security_check")
    Call<String> login(@Field("j_username") String username, @Field("j_password") String password);
    /**
     * Posts username and password as form fields and maps the reply to a User.
     */
    @FormUrlEncoded
    @POST("/ext/LoginAction?action=login")
    Observable<User> login2(@Field("username") String username, @Field("password") String password);

    /**
     * month is fixed at 10 in the path, so only riverid varies.
     */
    @GET("/static/action/Water?action=getinfo&month=10")
    Observable<String> watergetinfo(@Query("riverid")String riverid);

    @GET("/ext/CoordAction?action=new")
    Call<String>  coordAction(@Query("c")String c, @Query("addr")String addr, @Query("river")String river);

    /**
     * The caller supplies the action value rather than having it fixed in the path.
     */
    @GET("/ext/HandAction")
    Call<String> handAction(@Query("action")String action, @Query("fromid")String fromid);


    @GET("/ext/Wp")
    Observable<Wfprocess> getFinishWorkFlow();

    /**
     * Fetches only the first page of at most 100 items, because page, start and limit are fixed in
     * the path.
     */
    @GET("/ext/com.cinsea.mobile.ext.WfprocessAction?action=getwfprocesslist&page=1&start=0&limit=100")
    Observable<Wfprocess> getTodoWorkFlow();


    /**
     * This and getduchalist both take fromid and differ only in their action value and result
     * type.
     */
    @GET("/ext/Hzdd?action=getdubanlist")
    Observable<DuBanlist> getdubanlist(@Query("fromid")String fromid);

    @GET("/ext/Hzdd?action=getduchalist")
    Observable<Duchalist> getduchalist(@Query("fromid")String fromid);

    /**
     * The rank reply is read into the Tousu model.
     */
    @GET("/static/action/Water?action=getrank")
    Call<Tousu> getrank(@Query("fromid") String fromid);

    /**
     * Report query of at most 8 rows, read into BannerImage.
     */
    @GET("/reportdata.do?&isnew=null&action=search&reportid=5a4df5964e665a160150692a488d6c41&savedqueryid=&isjson=1&pagesize=8")
    Call<BannerImage> getImages();

    /**
     * Generic GET in which the caller supplies the URL and every query pair, and the reply is a
     * raw string.
     */
    @GET
    Observable<String> list(@Url String url, @QueryMap Map<String, String> param);

    /**
     * This path has no leading slash, so Retrofit resolves it under the base URL's path rather
     * than at the host root. Paths that start with / ignore any path in the base URL.
     */
    @GET("ext/RiverAction?action=myrivercount")
    Call<MyRiver> getMyrivercount();


    @GET("ext/RiverAction?action=myriver")
    Call<MyRiver> getMyRiver();


    @GET("/ext/com.cinsea.mobile.ext.DocumentAction?action=getformdata")
    Call<Document> queryDoc(@Query("processid") String processid);
    /**
     * types is sent as one string whose format the caller decides.
     */
    @GET("/ext/Scores?action=new")
    Call<String> getScores(@Query("types") String types);
    @GET("/ext/Scores?action=myrank")
    Call<MyRank> myrank();

    /**
     * Posts rootid and reads the reply as a list of Rank.
     */
    @FormUrlEncoded
    @POST("ext/Scores?action=ranklist")
    Call<List<Rank>> ranklist(@Field("rootid") String rootid);


    @FormUrlEncoded
    @POST("ext/RiverAction?action=getreportlist")
    Call<RePort> getReportlist(@Field("fromid") String fromid);

    @FormUrlEncoded
    @POST("ext/RiverAction?action=getchulilist")
    Call<Chuli> getChuliList(@Field("fromid") String fromid);


    @FormUrlEncoded
    @POST("/org.do?action=getChildren&type=browser")
    Call<List<GovernOrVillagesVo>> queryOrg(@Field("dimension") String dimension, @Field("node") String node);


    /**
     * Returns the form page as a raw string. createFormRx and viewFormRx below send the same
     * requests as this method and viewForm, but return Observables.
     */
    @GET("mobile/mformprocess.jsp")
    Call<String> createForm(@Query("directoryid") String directoryid, @Query("editmode") String editmode, @Query("processid") String processid, @Query("sbsx") String sbsx, @Query("sx") String sx);

    @GET("mobile/user3.jsp")
    Call<String> userInfo();

    @GET("mobile/mformprocess.jsp?from=report")
    Call<String> viewForm(@Query("processid") String processid);

    @GET("mobile/mformprocess.jsp")
    Observable<String> createFormRx(@Query("directoryid") String directoryid, @Query("editmode") String editmode, @Query("processid") String processid, @Query("sbsx") String sbsx, @Query("sx") String sx);

    @GET("mobile/mformprocess.jsp?from=report")
    Observable<String> viewFormRx(@Query("processid") String processid);

    @GET("/ext/Jiaoliu?action=thumbup")
    Observable<String> dianzan(@Query("fromid") String fromid);

    @GET("/mobile/wfprocess.jsp")
    Call<String> wfprocess(@Query("processid") String processid,@Query("from") String from,@Query("workflowid") String workflowid);
    /**
     * Multipart POST to a URL given by the caller, with the reply returned as a raw string.
     */
    @POST
    Observable<String> post(@Url String url, @Body MultipartBody body);
    /**
     * Report query of 20 rows, parsed into the same Gonggao model that GongGaoListFragment uses.
     */
    @GET("/reportdata.do?&isnew=null&action=search&reportid=4029c48754f07c890156073168297881&savedqueryid=&isjson=1&pagesize=20")
    Call<Gonggao> getUnreadGG();

    @FormUrlEncoded
    @POST("/ext/UserAction?action=changepwd")
    Call<String>  changepassword(@Field("oldpwd") String oldpwd, @Field("newpwd") String newpwd);

    /**
     * start and limit are sent as integer form fields that page the result.
     */
    @FormUrlEncoded
    @POST("/document.do?action=getdocs")
    Call<DocumentList>  getdocs(@Field("start")int start,@Field("limit")int limit, @Field("dowid")String dowid);

    /*
     * 按组织查询人员列表
     * */
    @FormUrlEncoded
    @POST("/reportdata.do?action=search&reportid=1&browser=1&isjson=1&pagesize=100")
    Call<Human>  human(@Field("start")String start,@Field("limit")String limit,@Field("concs_human_orgid_checkbox")String concs_human_orgid_checkbox
        ,@Field("concs_human_orgid_value")String concs_human_orgid_value
            ,@Field("concs_human_orgids_value")String concs_human_orgids_value
            ,@Field("concs_human_objname_value")String concs_human_objname_value
    );

    /**
     * PUT to an absolute URL, so the base URL is not used. The request body is written by the
     * configured converter.
     */
    @PUT("http://river.example//ZhswRiver/basic/data/manage?key=select_comapi_documents_list")
    Observable<UploadgspBack> uploadgsp( @Body Uploadgsp uploadgsp );

    /**
     * Also uses an absolute URL, and posts an Outfall2 body that returns the same UploadgspBack
     * type.
     */
    @POST("http://river.example//ZhswRiver/river/saveoutfall")
    Observable<UploadgspBack> saveoutfall( @Body Outfall2 outfall );

    @GET("/static/action/Tousu?action=getinfo")
    Call<Tousu>  tousugetinfo(@Query(value = "fromid") String fromid);

    /**
     * This path lacks a leading slash, so unlike the calls below it resolves under the base URL's
     * path.
     */
    @GET("ext/RiverAction?action=getfileyhyc")
    Observable<Yhyc>  getfileyhyc(@Query(value = "riverid") String riverid);

    @GET("/ext/RiverAction?action=section")
    Observable<Section>  getsection(@Query(value = "riverid") String riverid);
    @GET("/ext/RiverAction?action=getfileggp")
    Observable<GongGaoPan>  getfileggp(@Query(value = "riverid") String riverid);

    @GET("/ext/RiverAction?action=outfall")
    Observable<Outfall>  getOutfall(@Query(value = "riverid") String riverid);


    /**
     * Both river list calls return at most the first 20 rows, since start and count are fixed in
     * the path.
     */
    @GET("/ext/RiverAction?action=list&start=0&count=20")
    Observable<Hdzl>  getRiverList(@Query(value = "riverid") String riverid);

    @GET("/ext/RiverAction?action=mylist&start=0&count=20")
    Observable<Hdzl>  getMyRiverList(@Query(value = "riverid") String riverid);

}
