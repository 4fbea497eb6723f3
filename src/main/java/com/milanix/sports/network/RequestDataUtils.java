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
     * @param file
     * @return
     */
    public static Observable<ResponseBody> download(String file) {
        return RetrofitActions().download(file);
    }

    /**
     * 上传
     *
     * @return
     */
    public static Observable<HttpResponse> upload() {
        return RetrofitActionsText().upload();
    }

    /**
     * 搜索
     *
     * @param map
     * @return
     */
    public static Observable<HttpResponse> requestForSearchBook(Map<String, Object> map) {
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
    public static Observable<HttpResponse> requestUpdateInfo(String k, RequestBody body) {
        return RetrofitActionsText().requestForPerfectUser(k, body);
    }

    /**
     * 绑定设备
     */
    public static Observable<HttpResponse> requestForBindDev(String k, RequestBody body) {
        return RetrofitActionsText().requestForBindDev(k, body);
    }

    /**
     * 查看设备
     *
     * @param k
     * @return
     */
    public static Observable<HttpResponse> requestForDev(String k) {
        return RetrofitActionsText().requestForDev(k);
    }

    /**
     * 激活设备
     *
     * @param k
     * @param body
     * @return
     */
    public static Observable<HttpResponse> requestForActiveDev(String k, RequestBody body) {
        return RetrofitActionsText().requestForActiveDev(k, body);
    }

    /**
     * 修改密码
     *
     * @param k
     * @param body
     * @return
     */
    public static Observable<HttpResponse> requestForUpdatePwd(String k, RequestBody body) {
        return RetrofitActionsText().requestForUpdatePwd(k, body);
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
     * @param k
     * @param body
     * @return
     */
    public static Observable<HttpResponse> requestForFeedBack(String k, RequestBody body) {
        return RetrofitActionsText().requestForFeedBack(k, body);
    }

    /**
     * 添加身份证信息
     *
     * @param k
     * @param body
     * @return
     */
    public static Observable<HttpResponse> requestForAddIdInfo(String k, RequestBody body) {
        return RetrofitActionsText().requestForAddIdInfo(k, body);
    }

    /**
     * 行走记录
     *
     * @param k
     * @param time
     * @return
     */
    public static Observable<HttpResponse> requestForStepsRecord(String k, String time) {
        return RetrofitActionsText().requestForStepsRecord(k, time);
    }

    /**
     * 同步记录
     *
     * @param k
     * @param body
     * @return
     */
    public static Observable<HttpResponse> requestForSyncStepsRecord(String k, RequestBody body) {
        return RetrofitActionsText().requestForSyncStepsRecord(k, body);
    }

    /**
     * 行走记录
     *
     * @param k
     * @return
     */
    public static Observable<HttpResponse> requestForStepGCR(String k) {
        return RetrofitActionsText().requestForStepGCR(k);
    }

    /**
     * 查看三方账户
     *
     * @param k
     * @return
     */
    public static Observable<HttpResponse> requestForViewThreeAccountInfo(String k) {
        return RetrofitActionsText().requestForViewThreeAccountInfo(k);
    }


    /**
     * 申请提币
     *
     * @param k
     * @param body
     * @return
     */
    public static Observable<HttpResponse> requestForapplyW(String k, RequestBody body) {
        return RetrofitActionsText().requestForapplyW(k, body);
    }

    /**
     * 我的提币记录
     *
     * @param k
     * @return
     */
    public static Observable<HttpResponse> requestForMyWR(String k) {
        return RetrofitActionsText().requestForMyWR(k);
    }

    /**
     * @param k
     * @param map
     * @return
     */
    public static Observable<HttpSingleResponse> requestForMyER(String k, Map<String, Object> map) {
        return RetrofitActionsText().requestForMyER(k, map);
    }

    /**
     * 新闻
     *
     * @param map
     * @return
     */
    public static Observable<HttpResponse> requestForNews(String k, Map<String, Object> map) {
        return RetrofitActionsText().requestForNews(k, map);
    }

    /**
     * 阿里云授权
     *
     * @param k
     * @return
     */
    public static Observable<HttpResponse> requestForAliyun(String k) {
        return RetrofitActionsText().requestForAliyun(k);
    }


    /**
     * 查看身份证
     *
     * @param k
     * @return
     */
    public static Observable<HttpResponse> requestForViewIdInfo(String k) {
        return RetrofitActionsText().requestForViewIdInfo(k);
    }
    /**
     *用户个人信息
     *
     * @param k
     * @return
     */
    public static Observable<HttpResponse> requestForMyInfo(String k) {
        return RetrofitActionsText().requestForMyInfo(k);
    }
    /**
     *查看证件照
     *
     * @param k
     * @return
     */
    public static Observable<HttpResponse> requestForImage(String k) {
        return RetrofitActionsText().requestForImage(k);
    }
    /**
     * 排行
     *
     * @param k
     * @param ke
     * @return
     */
    public static Observable<HttpResponse> requestForRank(String k,String ke) {
        return RetrofitActionsText().requestForRank(k,ke);
    }

    /**
     * 查看我的币
     *
     * @param k
     * @return
     */
    public static Observable<HttpResponse> requestForMyCurrency(String k) {
        return RetrofitActionsText().requestForMyCurrency(k);
    }

    /**
     *  新闻
     *
     * @param k
     * @param k1
     * @return
     */
    public static Observable<HttpResponse> requestForNews(String k ,String k1) {
        return RetrofitActionsText().requestForNews(k,k1);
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
        return Token().requestForAccessToken(body);
    }

    /**
     * 微信userinfo
     *
     * @param body
     * @return
     */
    public static Observable<HttpResponse> requestForWeChatUserInfo(Map<String,Object> body) {
        return WeChatInfo().requestForWeChatUserInfo(body);
    }



    /**
     * 解绑
     *
     * @param k
     * @param body
     * @return
     */
    public static Observable<HttpResponse> requestForUntie(String k,RequestBody body) {
        return RetrofitActionsText().requestForUntie(k,body);
    }

    private static IRetrofitService RetrofitActionsText() {
        return RetrofitHelper.getInstance().getRetrofitText();
    }

    private static IRetrofitService RetrofitActions() {
        return RetrofitHelper.getInstance().getRetrofitDownload();
    }
    private static IRetrofitService Token() {
        return RetrofitHelper.getInstance().getRetrofitAccessToken();
    }
    private static IRetrofitService WeChatInfo() {
        return RetrofitHelper.getInstance().getWeChatInfo();
    }

}
