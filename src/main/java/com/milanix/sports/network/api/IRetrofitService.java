/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the requests at runtime from the
 * annotations on each method. Relative paths resolve against the base URL of the Retrofit instance
 * that creates this interface, while download takes a full URL. Authenticated calls take the
 * Authorization header value as an argument, bodies arrive as prebuilt RequestBody objects, and
 * query parameters arrive as maps such as those from HttpRequest.getRequest. Each call returns an
 * RxJava Observable that does nothing until subscribed. Callers usually pass it through
 * HttpRxObservable, which turns HttpResponse and HttpSingleResponse into JSON text and sets the
 * threads.
 */
package com.milanix.sports.network.api;

import com.milanix.sports.network.request.HttpResponse;
import com.milanix.sports.network.request.HttpSingleResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 请求接口
 */
public interface IRetrofitService {

    /**
     * 默认
     */
    @Multipart
    @POST
    Observable<HttpResponse> upload();

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);


    //注册
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("user/register")
    Observable<HttpResponse> requestForRegister(
            @Body RequestBody json);

    //登陆
    @POST("user/login")
    Observable<HttpResponse> requestForLogin(
            @Body RequestBody json);

    //获取个人信息
    @GET("user/myInfo")
    Observable<HttpResponse> requestForMyInfo(@Header("Authorization") String authrization);

    //synStepRecord
    @POST("user/synStepRecord")
    Observable<HttpResponse> requestForSyncStepsRecord(@Header("Authorization") String authrization, @Body RequestBody json);

    //updateUserPassword
    @PUT("user/updateUserPassword")
    Observable<HttpResponse> requestForUpdatePwd(@Header("Authorization") String authorization, @Body RequestBody json);

    //applyW
    @POST("user/applyW")
    Observable<HttpResponse> requestForapplyW(@Header("Authorization") String authorization, @Body RequestBody json);

    //addFeedBack
    @POST("user/addFeedBack")
    Observable<HttpResponse> requestForFeedBack(@Header("Authorization") String authorization, @Body RequestBody json);

    //img
    @GET("index/img")
    Observable<HttpResponse> requestForImage(@Header("Authorization") String authorization);

    //阿里云
    @GET("user/aliyun")
    Observable<HttpResponse> requestForAliyun(@Header("Authorization") String authorization);

    //allBraceletNumber
    @GET("user/allBraceletNumber")
    Observable<HttpResponse> requestForDev(@Header("Authorization") String authorization);

    //myCurrency
    @GET("user/myCurrency")
    Observable<HttpResponse> requestForMyCurrency(@Header("Authorization") String authorization);

    //stepGCR
    @GET("user/stepGCR")
    Observable<HttpResponse> requestForStepGCR(@Header("Authorization") String authorization);

    //avtiveBracelet
    @POST("user/avtiveBracelet")
    Observable<HttpResponse> requestForActiveDev(@Header("Authorization") String authorization, @Body RequestBody json);

    //bindBracelet
    @POST("user/bindBracelet")
    Observable<HttpResponse> requestForBindDev(@Header("Authorization") String authorization, @Body RequestBody json);

    //bindPhone
    @POST("user/bindPhone")
    Observable<HttpResponse> requestForBindPhone(@Body RequestBody json);

    //accaUntie
    @POST("user/accaUntie")
    Observable<HttpResponse> requestForUntie(@Header("Authorization") String authorization, @Body RequestBody json);

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @PUT("user/perfectUser")
    Observable<HttpResponse> requestForPerfectUser(@Header("Authorization") String authorization, @Body RequestBody json);

    // 获取验证码
    @GET("user/getCode")
    Observable<HttpResponse> requestForCode(@QueryMap Map<String, Object> params);

    // 找回密码
    @PUT("user/findUserPasswd")
    Observable<HttpResponse> requestForFindPwd(@Body RequestBody json);


    /**
     * 获取搜索的接口
     *
     * @param params
     */
    @GET("index/search/all")
    Observable<HttpResponse> requestForNews(@Header("Authorization") String authrization, @QueryMap Map<String, Object> params);

    //获取单个文章信息
    @HTTP(method = "GET", path = "index/search/{id}")
    Observable<HttpResponse> requestForNews(@Header("Authorization") String authorization, @Path("id") String id);

    //获取排行的接口
    @HTTP(method = "GET", path = "index/rank/{time}")
    Observable<HttpResponse> requestForRank(@Header("Authorization") String authorization, @Path("time") String time);

    //获取步数记录
    @HTTP(method = "GET", path = "index/stepsRecord/{mac}")
    Observable<HttpResponse> requestForStepsRecord(@Header("Authorization") String authorization, @Path("mac") String mac);

    /**
     * 微信获取token
     *
     * @param params
     */
    @GET("sns/oauth2/access_token")
    Observable<HttpResponse> requestForAccessToken(@QueryMap Map<String, Object> params);

    /**
     * myER
     */
    @GET("user/myER")
    Observable<HttpSingleResponse> requestForMyER(@Header("Authorization") String authrization, @QueryMap Map<String, Object> params);

    /**
     * 微信获取用户信息
     *
     * @param params
     */
    @GET("sns/oauth2/userinfo")
    Observable<HttpResponse> requestForWeChatUserInfo(@QueryMap Map<String, Object> params);

    /**
     * 本地书目远程搜索
     *
     * @param params
     */
    @POST("text/text")
    Observable<HttpResponse> requestForSearchBook(@QueryMap Map<String, Object> params);


    /**
     * myWR
     */
    @GET("user/myWR")
    Observable<HttpResponse> requestForMyWR(@Header("Authorization") String authrization);

    /**
     * addIdInfo
     */
    @POST("user/addIdInfo")
    Observable<HttpResponse> requestForAddIdInfo(@Header("Authorization") String authrization, @Body RequestBody json);

    /**
     * viewIdInfo
     */
    @GET("user/viewIdInfo")
    Observable<HttpResponse> requestForViewIdInfo(@Header("Authorization") String authrization);

    /**
     * viewThreeAccountInfo
     */
    @GET("user/viewThreeAccountInfo")
    Observable<HttpResponse> requestForViewThreeAccountInfo(@Header("Authorization") String authrization);
}
