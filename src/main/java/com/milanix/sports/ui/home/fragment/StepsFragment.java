/*
 * Step statistics screen that shows today's steps, distance and calories, plus yesterday's coins,
 * for one device. When the view is created it loads the account's devices into a CheckBindAdapter
 * and, if a "macId" preference is stored, fetches that device's step record. Tapping the device
 * label opens a wheel picker dialog that uses the same adapter. A selection comes back through
 * mHandler as message 0, which loads the chosen device's record, updates the label and the check
 * mark, and closes the dialog. Every request sends the stored token; code 200 updates views, 11111
 * shows a toast, and errors are only logged.
 */
package com.milanix.sports.ui.home.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.FragmentStepsBinding;
import com.milanix.sports.entity.RequestForDevInfo;
import com.milanix.sports.entity.StepsInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.base.BaseFragment;
import com.milanix.sports.ui.me.ring.adapter.CheckBindAdapter;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.milanix.sports.utils.ToastUtils;
import com.milanix.sports.widget.picker.wheeldialog.IOSDefaultAlertDialog;
import com.milanix.sports.widget.picker.wheeldialog.WheelDevPickerViewMain;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

/**
 * 首页-步数统计
 */
public class StepsFragment extends BaseFragment implements View.OnClickListener{

    /**
     * The picker is rebuilt each time the dialog opens but shares the fragment's adapter, so the
     * device items and check state persist between openings.
     */
    private WheelDevPickerViewMain mPicker;
    private FragmentStepsBinding binding;
    private CheckBindAdapter adapter;
    /**
     * Kept in a field so mHandler can dismiss it after a selection; it is assigned only in
     * showDevicePicker.
     */
    private IOSDefaultAlertDialog dialog;


    public static StepsFragment newInstance() {
        StepsFragment fragment = new StepsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_steps, container, false);
        binding.setEvent(this);
        // The adapter is given mHandler, and the handler treats message 0 as a device choice.
        adapter=new CheckBindAdapter(mHandler);
        // A fresh adapter is made just before this call because requestForDev adds items without
        // clearing, so recreating the view does not duplicate devices.
        requestForDev();
        String macId=PreferencesUtils.getString(getActivity(),"macId");
        // A missing or empty macId means no device has been chosen yet; the label then shows a
        // prompt and no step record is requested.
        if (macId!=null&&macId.length()>0){
            binding.tvShow.setText(macId);
            requestForStepsRecord(macId);
        }else {
            binding.tvShow.setText("显示手环型号");
        }
        return binding.getRoot();
    }



    /**
     * Rounds to two decimals using the default locale, so 3.456 becomes "3.46"; in some locales
     * the separator is a comma.
     */
    public static String format(double s) {
        return String.format("%.2f", s);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_finish:
                getActivity().finish();
                break;
            case R.id.tv_show:
                showDevicePicker();
                break;

            default:
                break;
        }
    }

    private void showDevicePicker() {
        // Inflated without a parent because the dialog supplies the container through setView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ios_picker_dev, null);
        mPicker = new WheelDevPickerViewMain(view, getActivity(), adapter);


        // The dialog returned by builder() is stored so that mHandler can dismiss it later.
        dialog = new IOSDefaultAlertDialog(getActivity()).builder();
        dialog.setView(view);//获得视图
        dialog.show();
    }
    public void requestForDev(){
        String token= PreferencesUtils.getString(getActivity(),"token");
        RxTextObserver observer=new RxTextObserver("requestForDev") {
            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:"+e.getCode()+" msg:"+e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                RequestForDevInfo requestForDevInfo=new Gson().fromJson(response.toString(),RequestForDevInfo.class);
                if (requestForDevInfo.getCode()==200){
                    // Marks the device whose macId equals the stored "macId" preference as checked.
                    // A null preference leaves every device unchecked. Each response adds items
                    // without clearing the adapter first.
                    for (int i = 0; i <requestForDevInfo.getData().size() ; i++) {
                        String mac=PreferencesUtils.getString(getActivity(),"macId");
                        if (mac!=null){
                            if (mac.equals(requestForDevInfo.getData().get(i).getMacId())){
                                requestForDevInfo.getData().get(i).setCheck(true);
                            }
                        }
                        adapter.addItem(requestForDevInfo.getData().get(i));
                    }
                    adapter.notifyDataSetChanged();

                }else if(requestForDevInfo.getCode()==11111){
                    ToastUtils.show(getActivity(),requestForDevInfo.getMsg());
                }
            }

            @Override
            protected void onStart(Disposable d) {

            }
        };
        HttpRxObservable.getObservable(RequestDataUtils.requestForDev(token)
                , this, FragmentEvent.PAUSE).subscribe(observer);
    }

    public void requestForStepsRecord(String macId){
        String token= PreferencesUtils.getString(getActivity(),"token");
        RxTextObserver observer=new RxTextObserver("requestForStepGCR") {
            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:"+e.getCode()+" msg:"+e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                // Unlike the other responses, this one is checked for a null parse result, which
                // Gson returns for empty input.
                StepsInfo stepsInfo=new Gson().fromJson(response.toString(),StepsInfo.class);
                if (stepsInfo!=null){
                    if (stepsInfo.getCode()==200){
                        if (stepsInfo.getData()!=null){
                            binding.tvStepsNumber.setText(String.valueOf(stepsInfo.getData().getTotalSteps()));
                            String calorie= "消耗了".concat(stepsInfo.getData().getTotalCalories())
                                    .concat("卡路里");
                            // The distance arrives as text and must be numeric, or parseDouble
                            // throws.
                            double distance= Double.parseDouble(stepsInfo.getData().getTotalDistance());
                            // Values under 0.1 display as 0, so 0.05 gives 今天走了0公里, while 1.234
                            // gives 今天走了1.23公里.
                            if(distance>=0.1){
                                String distanceText = StepsFragment.format(distance);
                                binding.tvDistance.setText("今天走了".concat(distanceText)
                                        .concat("公里"));
                            }else {
                                binding.tvDistance.setText("今天走了".concat("0")
                                        .concat("公里"));
                            }

                            // A null currency is shown as 0.
                            String money="昨天共获得"+(stepsInfo.getData().getCurrency()==null?"0"
                                    :stepsInfo.getData().getCurrency())+"运动币";
                            binding.tvCalorie.setText(calorie);
                            binding.tvMoney.setText(money);
                        }else {
                            // Without data, distance, calories and steps are reset to zero, while
                            // the coin text keeps its previous value.
                            binding.tvDistance.setText("今天走了".concat("0")
                                    .concat("公里"));
                            binding.tvCalorie.setText("消耗了".concat("0")
                                    .concat("卡路里"));
                            binding.tvStepsNumber.setText("0");
                        }
                    }else if (stepsInfo.getCode()==11111){
                        ToastUtils.show(getActivity(),stepsInfo.getMsg());
                    }
                }
            }

            @Override
            protected void onStart(Disposable d) {

            }
        };
        HttpRxObservable.getObservable(RequestDataUtils.requestForStepsRecord(token,macId)
                ,this, FragmentEvent.PAUSE).subscribe(observer);
    }
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 0 is handled, and msg.obj must be a RequestForDevInfo.DataBean. Its
            // macId drives the step request, the label and the adapter's check state. The dialog
            // field must already be set by showDevicePicker before dismiss is called.
            switch (msg.what) {
                case 0:
                    RequestForDevInfo.DataBean dataBean= (RequestForDevInfo.DataBean) msg.obj;
                    requestForStepsRecord(dataBean.getMacId());
                    binding.tvShow.setText(dataBean.getMacId());
                    adapter.setCheck(dataBean.getMacId());
                    dialog.dismiss();
                    break;
            }
        }
    };


}
