/*
 * Sends step records to the server as they arrive. While alive, the service is registered with the
 * default EventBus, and each Data event posted there is handled on the main thread. onEvent takes
 * the current date and builds an upper-case MD5 hex digest over the device id, steps, calories,
 * distance and a CalendarUtils value. requestForSyncStepsRecord then posts all of it as JSON with
 * the stored login token. Events posted while the service is not registered are not received.
 */
package com.milanix.sports.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.milanix.sports.entity.Data;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRequest;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.utils.DateUtil;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.yc.pedometer.utils.CalendarUtils;

import io.reactivex.disposables.Disposable;

import java.security.MessageDigest;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 同步数据到服务器
 */
public class SynchronizationService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    @Subscribe
    public void onCreate() {
        super.onCreate();
        // This registration and the unregister in onDestroy bound the window in which onEvent gets
        // Data events. They must stay paired, or the bus keeps a reference to a destroyed service.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Data data) {
        LogUtils.i("在同步服务中同步数据---------------------->");
        //获取当前日期
        String recordDate = DateUtil.getCurrentDate(DateUtil.yyyy_mm_dd);
        //获取设备id、步数、卡路里和距离
        String macId = data.getMacId();
        int mSteps = data.getmSteps();
        int mCalories = data.getmCalories();
        float mDistance = data.getmDistance();

        // The fields are joined with no separator. macId "M1", 100 steps, 5 calories and a
        // distance of 0.5 give "M110050.5" followed by the CalendarUtils value, and the digest is
        // 32 hex characters.
        String encryp = MD5(macId + String.valueOf(mSteps) + String.valueOf(mCalories) + String.valueOf(mDistance) + CalendarUtils.getCalendar(0)).toUpperCase();

        // The numbers are sent in the same String.valueOf form used for the digest input. The date
        // sent comes from DateUtil, while the digest uses CalendarUtils.getCalendar(0).
        requestForSyncStepsRecord(SynchronizationService.this, macId, String.valueOf(mSteps), String.valueOf(mCalories), String.valueOf(mDistance), recordDate, encryp);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * 计算MD5摘要，返回大写十六进制字符串
     */
    private String MD5(String text) {
        // The checked exceptions from getInstance and getBytes are wrapped as RuntimeException,
        // which propagates out of onEvent.
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            byte[] bt = digest.digest(text.getBytes("utf-8"));
            return toHex(bt);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        char[] hexDigits = "0123456789ABCDEF".toCharArray();

        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Each byte becomes two characters. For 0xA5, stored as -91, the shift sign-extends,
            // and the mask keeps 0xA to pick 'A'; the low nibble 5 picks '5', giving "A5".
            ret.append(hexDigits[(bytes[i] >> 4) & 0x0f]);
            ret.append(hexDigits[bytes[i] & 0x0f]);
        }
        return ret.toString();
    }

    /**
     * 同步步数数据到服务器
     */
    public void requestForSyncStepsRecord(Context context, String macId, String totalSteps, String totalCalories, String totalDistance, String recordDate, String encryp) {
        // The six fields are added to the map that HttpRequest.getRequest returns, and Gson
        // serialises the whole map as the JSON body.
        Map<String, Object> request = HttpRequest.getRequest();
        request.put("macId", macId);
        request.put("totalSteps", totalSteps);
        request.put("totalCalories", totalCalories);
        request.put("recordDate", recordDate);
        request.put("totalDistance", totalDistance);
        request.put("encryp", encryp);

        String json = new Gson().toJson(request);

        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8;"), json);

        String token = PreferencesUtils.getString(context, "token");

        RxTextObserver observer = new RxTextObserver("requestForSyncStepsRecord") {

            @Override
            protected void onError(ApiException e) {
                // A failed sync is only logged; the record is not kept or retried here.
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.i("onSuccess response:" + response.toString());
            }

            @Override
            protected void onStart(Disposable d) {

            }
        };
        HttpRxObservable.getObservable(RequestDataUtils.requestForSyncStepsRecord(token, requestBody)).subscribe(observer);
    }
}
