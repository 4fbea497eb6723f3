/*
 * A static facade over IRetrofitService. Each public method forwards its arguments unchanged to
 * one endpoint method and returns that method's Observable; with Retrofit's RxJava adapter,
 * nothing is sent until a caller subscribes. Four private helpers choose the service to call
 * through: the app API for most calls, a download service without a body converter, and two
 * services on the WeChat API host for the token and user info. Each helper fetches a new service
 * from RetrofitHelper on every call. Threading and error handling are left to the subscriber.
 */
package com.milanix.sports.network;

import com.milanix.sports.network.api.IRetrofitService;
import com.milanix.sports.network.request.HttpResponse;
import com.milanix.sports.network.request.HttpSingleResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 网络请求
 */


public class RequestDataUtils {
    /**
     * 下载
     *
     * @param url
     * @return
     */
    public static Observable<ResponseBody> download(String url) {
        // This goes through the download service, whose client has no logging and whose Retrofit
        // has no Gson converter, so the body arrives as a raw ResponseBody.
        return RetrofitActions().download(url);
    }

    /**
     * 上传
     *
     * @return
     */
    public static Observable<HttpResponse> upload() {
        // upload takes no arguments, so what it sends is fixed entirely by the service interface.
        return RetrofitActionsText().upload();
    }

    /**
     * 搜索
     *
     * @param map
     * @return
     */
    public static Observable<HttpResponse> requestForSearchBook(Map<String, Object> map) {
        // Map entries are handed over as-is. How they become query or form fields is decided by
        // the annotations on the service method.
        return RetrofitActionsText().requestForSearchBook(map);
    }

    /**
     * 发送验证码
     *
     * @param
     * @return
     */
    public static Observable<HttpResponse> requestForCode(Map<String, Object> map) {
        return RetrofitActionsText().requestForCode(map);
    }

    /**
     * 注册
     *
     * @param
     * @return
     */
    public static Observable<HttpResponse> requestForRegister(RequestBody body) {
        // The caller builds the RequestBody, including its content type; nothing is added or
        // checked here.
        return RetrofitActionsText().requestForRegister(body);
    }

    /**
     * 登陆
     *
     * @param
     * @return
     */
    public static Observable<HttpResponse> requestForLogin(RequestBody body) {
        return RetrofitActionsText().requestForLogin(body);
    }

    /**
     * 完善用户信息
     */
    public static Observable<HttpResponse> requestUpdateInfo(String token, RequestBody body) {
        // The public name differs from the service method it calls, requestForPerfectUser. Token
        // and body are passed in that order.
        return RetrofitActionsText().requestForPerfectUser(token, body);
    }

    /**
     * 绑定设备
     */
    public static Observable<HttpResponse> requestForBindDev(String token, RequestBody body) {
        return RetrofitActionsText().requestForBindDev(token, body);
    }

    /**
     * 查看设备
     *
     * @param token
     * @return
     */
    public static Observable<HttpResponse> requestForDev(String token) {
        return RetrofitActionsText().requestForDev(token);
    }

    /**
     * 激活设备
     *
     * @param token
     * @param body
     * @return
     */
    public static Observable<HttpResponse> requestForActiveDev(String token, RequestBody body) {
        return RetrofitActionsText().requestForActiveDev(token, body);
    }

    /**
     * 修改密码
     *
     * @param token
     * @param body
     * @return
     */
    public static Observable<HttpResponse> requestForUpdatePwd(String token, RequestBody body) {
        return RetrofitActionsText().requestForUpdatePwd(token, body);
    }


    /**
     * 找回密码
     *
     * @param body
     * @return
     */
    public static Observable<HttpResponse> requestForFindPwd(RequestBody body) {
        return RetrofitActionsText().requestForFindPwd(body);
    }

    /**
     * 意见反馈
     *
     * @param token
     * @param body
     * @return
     */
    public static Observable<HttpResponse> requestForFeedBack(String token, RequestBody body) {
        return RetrofitActionsText().requestForFeedBack(token, body);
    }

    /**
     * 添加身份证信息
     *
     * @param token
     * @param body
     * @return
     */
    public static Observable<HttpResponse> requestForAddIdInfo(String token, RequestBody body) {
        return RetrofitActionsText().requestForAddIdInfo(token, body);
    }

    /**
     * 行走记录
     *
     * @param token
     * @param mac
     * @return
     */
    public static Observable<HttpResponse> requestForStepsRecord(String token, String mac) {
        return RetrofitActionsText().requestForStepsRecord(token, mac);
    }

    /**
     * 同步记录
     *
     * @param token
     * @param body
     * @return
     */
    public static Observable<HttpResponse> requestForSyncStepsRecord(String token, RequestBody body) {
        return RetrofitActionsText().requestForSyncStepsRecord(token, body);
    }

    /**
     * 行走记录
     *
     * @param token
     * @return
     */
    public static Observable<HttpResponse> requestForStepGCR(String token) {
        return RetrofitActionsText().requestForStepGCR(token);
    }

    /**
     * 查看三方账户
     *
     * @param token
     * @return
     */
    public static Observable<HttpResponse> requestForViewThreeAccountInfo(String token) {
        return RetrofitActionsText().requestForViewThreeAccountInfo(token);
    }


    /**
     * 申请提币
     *
     * @param token
     * @param body
     * @return
     */
    public static Observable<HttpResponse> requestForapplyW(String token, RequestBody body) {
        return RetrofitActionsText().requestForapplyW(token, body);
    }

    /**
     * 我的提币记录
     *
     * @param token
     * @return
     */
    public static Observable<HttpResponse> requestForMyWR(String token) {
        return RetrofitActionsText().requestForMyWR(token);
    }

    /**
     * @param token
     * @param map
     * @return
     */
    public static Observable<HttpSingleResponse> requestForMyER(String token, Map<String, Object> map) {
        // This is the only request here typed HttpSingleResponse instead of HttpResponse, so its
        // subscriber must expect that type.
        return RetrofitActionsText().requestForMyER(token, map);
    }

    /**
     * 新闻
     *
     * @param map
     * @return
     */
    public static Observable<HttpResponse> requestForNews(String token, Map<String, Object> map) {
        // This overload takes a map, while the one further down takes a String id. Java picks
        // between them by the second argument's type, so a bare null literal there would not
        // compile as ambiguous.
        return RetrofitActionsText().requestForNews(token, map);
    }

    /**
     * 阿里云授权
     *
     * @param token
     * @return
     */
    public static Observable<HttpResponse> requestForAliyun(String token) {
        return RetrofitActionsText().requestForAliyun(token);
    }


    /**
     * 查看身份证
     *
     * @param token
     * @return
     */
    public static Observable<HttpResponse> requestForViewIdInfo(String token) {
        return RetrofitActionsText().requestForViewIdInfo(token);
    }
    /**
     *用户个人信息
     *
     * @param token
     * @return
     */
    public static Observable<HttpResponse> requestForMyInfo(String token) {
        return RetrofitActionsText().requestForMyInfo(token);
    }
    /**
     *查看证件照
     *
     * @param token
     * @return
     */
    public static Observable<HttpResponse> requestForImage(String token) {
        return RetrofitActionsText().requestForImage(token);
    }
    /**
     * 排行
     *
     * @param token
     * @param time
     * @return
     */
    public static Observable<HttpResponse> requestForRank(String token,String time) {
        return RetrofitActionsText().requestForRank(token,time);
    }

    /**
     * 查看我的币
     *
     * @param token
     * @return
     */
    public static Observable<HttpResponse> requestForMyCurrency(String token) {
        return RetrofitActionsText().requestForMyCurrency(token);
    }

    /**
     *  新闻
     *
     * @param token
     * @param id
     * @return
     */
    public static Observable<HttpResponse> requestForNews(String token ,String id) {
        // This is the id-based overload of requestForNews; both forward to same-named service
        // methods.
        return RetrofitActionsText().requestForNews(token,id);
    }


    /**
     * 绑定手机
     *
     * @param body
     * @return
     */
    public static Observable<HttpResponse> requestForBindPhone(RequestBody body) {
        return RetrofitActionsText().requestForBindPhone(body);
    }

    /**
     * access_token
     *
     * @param body
     * @return
     */
    public static Observable<HttpResponse> requestForAccessToken(Map<String,Object> body) {
        // This uses the Token service on the WeChat API host rather than the app's base URL, and
        // the map is passed through as-is.
        return Token().requestForAccessToken(body);
    }

    /**
     * 微信userinfo
     *
     * @param body
     * @return
     */
    public static Observable<HttpResponse> requestForWeChatUserInfo(Map<String,Object> body) {
        // The WeChatInfo service has the same host and client setup as Token, but calls its own
        // endpoint method.
        return WeChatInfo().requestForWeChatUserInfo(body);
    }



    /**
     * 解绑
     *
     * @param token
     * @param body
     * @return
     */
    public static Observable<HttpResponse> requestForUntie(String token,RequestBody body) {
        return RetrofitActionsText().requestForUntie(token,body);
    }

    /**
     * Each call builds a fresh service through getRetrofitText, so callers keep the Observable,
     * not the service.
     */
    private static IRetrofitService RetrofitActionsText() {
        return RetrofitHelper.getInstance().getRetrofitText();
    }

    /**
     * This is the download variant: a separate client and no JSON converter.
     */
    private static IRetrofitService RetrofitActions() {
        return RetrofitHelper.getInstance().getRetrofitDownload();
    }
    /**
     * This returns the WeChat-host service used only for the access-token request.
     */
    private static IRetrofitService Token() {
        return RetrofitHelper.getInstance().getRetrofitAccessToken();
    }
    /**
     * This is built the same way as Token() and serves only the user-info request.
     */
    private static IRetrofitService WeChatInfo() {
        return RetrofitHelper.getInstance().getWeChatInfo();
    }

}
