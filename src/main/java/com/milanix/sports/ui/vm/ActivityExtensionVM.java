/*
 * Drives a screen that shows one day's list of entries plus a money total and a person count for
 * that day. init wires the binding's click handler, reads today's date from Calendar, builds a
 * yyyyMMdd request string and an M/d label, attaches the adapter to the RecyclerView and requests
 * today's data. Tapping the date area opens a DatePickerDialog whose listener rebuilds the same
 * date fields and label and requests again. Each successful response replaces the adapter's rows
 * and rewrites the two totals.
 */
package com.milanix.sports.ui.vm;

import android.app.DatePickerDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.DatePicker;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityExtensionBinding;
import com.milanix.sports.entity.ExtensionInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRequest;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.me.extension.ExtensionActivity;
import com.milanix.sports.ui.me.extension.adapter.ExtensionAdapter;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.milanix.sports.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Map;

public class ActivityExtensionVM implements View.OnClickListener{
    ExtensionActivity activity;
    ActivityExtensionBinding binding;
    private ExtensionAdapter adapter;
    private int mYear;
    /**
     * Holds the calendar month 1–12, not Calendar's zero-based value, so the picker dialog is
     * given mMonth-1.
     */
    private int mMonth;
    private int mDay;
    private Calendar calendar;
    private String curDataYMD;
    /**
     * Label shown in tvData, unpadded: month 3 and day 7 show "3/7", while curDataYMD pads both.
     */
    private String currentData;

    public ActivityExtensionVM(ExtensionActivity activity, ActivityExtensionBinding binding){
     this.activity = activity;
     this.binding = binding;
    }

    public void init(){
        binding.setEvent(this);
        binding.layoutToorBar.setEvent(this);
        binding.layoutToorBar.setTitle("我的推广");
        calendar = Calendar.getInstance();//获取当前日期
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0 for January, so +1 turns it into the 1–12 month used in the
        // label and request.
        mMonth = calendar.get(Calendar.MONTH)+1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The month and the day are padded to two digits in the request date (yyyyMMdd), e.g.
        // month 3 becomes "03" and day 7 becomes "07".
        String dayStr = mDay<=9 ? "0"+String.valueOf(mDay) : String.valueOf(mDay);
        // Months 1–9 get a leading zero so every request date has eight digits.
        if(mMonth<=9){
            String monthStr = "0"+String.valueOf(mMonth);
            curDataYMD = String.valueOf(mYear)+monthStr+dayStr;
        }else{
            curDataYMD = String.valueOf(mYear)+String.valueOf(mMonth)+dayStr;
        }
        currentData = String.valueOf(mMonth)+"/"+String.valueOf(mDay) ;

        LogUtils.i("mYear="+mYear+" mMonth="+mMonth+"  mDay="+mDay);
        // The adapter is created only here and requestForMyER writes into it, so init must run
        // before any request or date pick.
        adapter = new ExtensionAdapter();
        binding.rvList.setLayoutManager(new   LinearLayoutManager(activity));
        binding.setAdapter(adapter);
        binding.tvData.setText(currentData);

        //请求数据
        requestForMyER(curDataYMD);
    }

    /**
     * Builds the request from HttpRequest.getRequest() plus the date, sends it with the "token"
     * stored in preferences, and handles the reply in the observer below.
     */
    public void requestForMyER(String date){
        final Map<String,Object> request = HttpRequest.getRequest();
        request.put("date",date);
        String token = PreferencesUtils.getString(activity,"token");
        RxTextObserver observer = new RxTextObserver("requestForMyER"){

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:"+e.getCode()+" msg:"+e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.i("onSuccess response:"+response.toString());
                // The response is parsed from its toString() text as ExtensionInfo JSON.
                ExtensionInfo info = new Gson().fromJson(response.toString(), ExtensionInfo.class);
                if(info.getCode()==200){
                    // Clearing first makes a newly picked date replace the previous day's rows
                    // rather than add to them.
                    adapter.clear();
                    if(info.getData()!=null){
                        for(ExtensionInfo.DataBean data : info.getData()){
                            adapter.addItem(data);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    binding.tvMoney.setText(String.valueOf(info.getProfit()));
                    binding.tvExtensionNumber.setText(String.valueOf(info.getPersonNumber()));
                }else if(info.getCode()==11111){
                    ToastUtils.show(activity,info.getMsg());
                }
            }

            @Override
            protected void onStart(Disposable d) {

            }
        };

        // Uses the single-result observable with ActivityEvent.PAUSE, whereas the user-info
        // request in ActivityHomeVM passes DESTROY.
        HttpRxObservable.getSingleObservable(RequestDataUtils.requestForMyER(token,request),activity, ActivityEvent.PAUSE).subscribe(observer);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_finish:
                activity.finish();
                break;
            // The date area opens a new picker on each tap.
            case R.id.ll_picker_data:
                initDataPicker();
                break;
        }
    }

    public void initDataPicker(){
        // The dialog opens on the last chosen date; its month argument is zero-based, hence
        // mMonth-1.
        new DatePickerDialog(activity, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                mYear = year;
                // The listener's month is zero-based as well, so +1 keeps mMonth in the 1–12
                // range.
                mMonth = month+1;
                mDay = day;
                currentData = String.valueOf(mMonth)+"/"+String.valueOf(mDay) ;
                LogUtils.i("year="+year+" month="+month+" dayOfMonth="+day);
                binding.tvData.setText(currentData);
                String dayStr = mDay<=9 ? "0"+String.valueOf(mDay) : String.valueOf(mDay);
                curDataYMD = String.valueOf(mYear)+String.valueOf(mMonth)+dayStr;
                // Same padding as in init: month 3 yields "03" in the request string.
                if(mMonth<=9){
                    String monthStr = "0"+String.valueOf(mMonth);
                    curDataYMD = String.valueOf(mYear)+monthStr+dayStr;
                }else{
                    curDataYMD = String.valueOf(mYear)+String.valueOf(mMonth)+dayStr;
                }
                // Data is only re-requested after a date is set; a dismissed dialog changes
                // nothing.
                requestForMyER(curDataYMD);
            }
        }, mYear,mMonth-1,mDay).show();

    }
}
