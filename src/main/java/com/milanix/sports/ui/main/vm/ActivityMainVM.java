/*
 * Runs the main screen: it switches tab fragments inside one container and keeps a pedometer band
 * connected through the yc.pedometer SDK singletons. The constructor only stores the binding, the
 * activity and its fragment manager, and init must run next, because it sets up preferences, SDK
 * callbacks, the step listener and the update receiver, then connects to the address saved under
 * "macId". SDK callbacks and step changes become messages on mHandler, which records the
 * connection state, starts or stops a once-a-second RSSI thread, schedules a full step sync after
 * connecting and posts step totals to EventBus. onResume compares the stored day with today, and
 * onDestroy unregisters and disconnects; both use objects that init creates.
 */
package com.milanix.sports.ui.main.vm;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityHomeBinding;
import com.milanix.sports.entity.Data;
import com.milanix.sports.entity.UserInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.find.FindFragment;
import com.milanix.sports.ui.home.fragment.HomeFragment;
import com.milanix.sports.ui.main.activity.MainActivity;
import com.milanix.sports.ui.market.MallActivity;
import com.milanix.sports.ui.market.fragment.MallFragment;
import com.milanix.sports.ui.me.MeFragment;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.sdk.BluetoothLeService;
import com.yc.pedometer.sdk.DataProcessing;
import com.yc.pedometer.sdk.ICallback;
import com.yc.pedometer.sdk.OnServerCallbackListener;
import com.yc.pedometer.sdk.ServiceStatusCallback;
import com.yc.pedometer.sdk.StepChangeListener;
import com.yc.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.update.Updates;
import com.yc.pedometer.utils.CalendarUtils;
import com.yc.pedometer.utils.GlobalVariable;

import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click handler set on the binding and as the receiver of the SDK's connection,
 * data, service-status and server callbacks, which mostly forward their work to mHandler.
 */
public class ActivityMainVM implements View.OnClickListener, ICallback, ServiceStatusCallback, OnServerCallbackListener {
    private MainActivity activity;
    private ActivityHomeBinding binding;
    protected static final String TAG = "MainActivity";
    /**
     * home页面
     **/
    private HomeFragment mHomeFragment;
    private MallFragment mMallFragment;
    private FindFragment mFindFragment;
    private MeFragment mMeFragment;
    /**
     * Taken from the activity in the constructor; every tab transaction in setFragment is opened
     * on it.
     */
    private FragmentManager mManager;
    //*************************************************手环配置变量
    public static final int REQUEST_ENABLE_BT = 1;
    public static final int REQUEST_LOCATION = 2;
    /**
     * Read from the "first_open_apk" preference on each resume; it is true only on the first
     * resume after install, because the flag is saved as false straight away.
     */
    private boolean isFirstOpenAPK = false;

    private BluetoothLeService mBluetoothLeService;//服务类对象
    private BLEServiceOperate mBLEServiceOperate;
    private Updates mUpdates; //可以注册 APP升级更新的广播过滤
    private WriteCommandToBLE mWriteCommand;//命令类对象

    private Context mContext;
    private UTESQLOperate mySQLOperate;//数据处理类

    /**
     * Both calendar strings are refreshed on every resume, and the current one is saved as
     * last_day_calendar when the day changes.
     */
    private String currentDayString = "20101202"; //存放当前日历 YYYYMMDD
    private String lastDayString = "20101201";


    /**
     * Used only to post the full step sync 5000 ms after a connection; all status messages go
     * through mHandler instead.
     */
    private Handler handler = new Handler();

    /**
     * The "what" codes for mHandler. Only the codes that have a case with work in handleMessage
     * change anything; open, close and server callback codes reach the default branch.
     */
    private final int UPDATE_STEP_UI_MSG = 0x00;
    private final int DISCONNECT_MSG = 0x12;
    private final int CONNECTED_MSG = 0x13;
    private final int OPEN_CHANNEL_OK_MSG = 0x16;
    private final int CLOSE_CHANNEL_OK_MSG = 0x17;
    private final int TEST_CHANNEL_OK_MSG = 0x18;
    private final int SERVER_CALL_BACK_OK_MSG = 0x1F;
    //--------------------步数参数----------------------
    private int mSteps=0;
    private float mDistance=0;
    private int mCalories=0;
    private int mRunSteps;
    private int mRunCalories;
    private float mRunDistance;
    private int mRunDurationTime;
    private int mWalkSteps;
    private int mWalkCalories;
    private float mWalkDistance;
    private int mWalkDurationTime;

    /**
     * Day-of-year numbers, 1 to 366; lastDay is persisted as last_day_number so the next resume
     * can detect a new day.
     */
    private int lastDay = 0;
    private int currentDay = 1;
    /**
     * The SDK's own settings preferences. The editor is created in init and fetched again on the
     * first-open path.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    //***************************************************
    private final int CONNECTED = 1;
    private final int CONNECTING = 2;
    private final int DISCONNECTED = 3;
    private int CURRENT_STATUS = DISCONNECTED;
    private DataProcessing mDataProcessing;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case DISCONNECT_MSG:
                    // The RSSI thread is stopped before the reconnect so no reads go out while the
                    // band is gone.
                    CURRENT_STATUS = DISCONNECTED ;
                    stopRssiThread();
                    ///断开连接后 请重新连接
                    Toast.makeText(mContext,"断开连接",Toast.LENGTH_LONG).show();
                    // Reconnects only when a token is stored. The address comes from the SDK
                    // settings key last_connect_device_address, not from the macId used in init,
                    // with a default string when nothing was saved.
                    if (PreferencesUtils.getString(activity, "token") != null) {
                        String macAddress = sp.getString("last_connect_device_address","00:00:00:00:00:00");//连接上一次设备的mac地址
                        boolean connectResute = mBLEServiceOperate.connect(macAddress);
                        Log.i(TAG,"connectResute0="+connectResute);
                    }
                    break;
                case CONNECTED_MSG:

                    // RSSI results from the service are delivered to mHandler; no case handles
                    // them, so they end in the default branch.
                    mBluetoothLeService.setRssiHandler(mHandler);
                    /* 开启一条子线程来处理读取距离功能 */
                    stopRssiThread();
                    rssiThread = new Thread(new Runnable() {

                        @Override
                        public void run() {
                            // Checking the flag before sleeping and breaking on
                            // InterruptedException during the sleep lets stopRssiThread end the
                            // loop within one cycle, after at most one more readRssi.
                            while (true) {
                                /* 每次读取前暂停1s */
                                if(Thread.interrupted()){
                                    break;
                                }
                                try {
                                    Thread.sleep(1 * 1000);
                                } catch (InterruptedException e) {
                                    break;
                                }
                                // The service reference can still be null if the SDK service is
                                // not ready yet, so the read is skipped for that second.
                                if (mBluetoothLeService != null)
                                    mBluetoothLeService.readRssi();
                            }

                        }
                    });
                    rssiThread.start();


                    CURRENT_STATUS = CONNECTED ;
                    Toast.makeText(mContext,"连接成功",Toast.LENGTH_LONG).show();
                    //延迟五秒同步所有数据
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            syncAllStepData();
                        }
                    }, 5000);

                    break;
                case UPDATE_STEP_UI_MSG:
                    // Sends the three totals plus the stored macId to EventBus subscribers; the
                    // other step fields are left out.
                    String macadress = PreferencesUtils.getString(mContext,"macId");
                    EventBus.getDefault().post(new Data(mSteps,mDistance,mCalories,macadress));
                    LogUtils.i("mSteps =" + mSteps + ",mDistance =" + mDistance + ",mCalories =" + mCalories);
                    break;
                // The case can refer to NEW_DAY_MSG, declared below, because it is a static final
                // compile-time constant.
                case NEW_DAY_MSG:
                    mySQLOperate.updateRateSQL();
                    break;
                case TEST_CHANNEL_OK_MSG:
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Sent by JudgeNewDayWhenResume on a normal day rollover; its value differs from every other
     * message code.
     */
    private static final int NEW_DAY_MSG = 0x03;


    /**
     * Copies each day-total field from the SDK report. When the report is null the previous values
     * are kept, but the log and the UI message still go out, so subscribers get the last known
     * totals again.
     */
    private StepChangeListener mOnStepChangeListener = new StepChangeListener() {

        @Override
        public void onStepChange(StepOneDayAllInfo mStepOneDayAllInfo) {
            if (mStepOneDayAllInfo != null) {
                mSteps = mStepOneDayAllInfo.getStep();
                mDistance = mStepOneDayAllInfo.getDistance();
                mCalories = mStepOneDayAllInfo.getCalories();
                mRunSteps = mStepOneDayAllInfo.getRunSteps();
                mRunCalories = mStepOneDayAllInfo.getRunCalories();
                mRunDistance = mStepOneDayAllInfo.getRunDistance();
                mRunDurationTime = mStepOneDayAllInfo.getRunDurationTime();
                mWalkSteps = mStepOneDayAllInfo.getWalkSteps();
                mWalkCalories = mStepOneDayAllInfo.getWalkCalories();
                mWalkDistance = mStepOneDayAllInfo.getWalkDistance();
                mWalkDurationTime = mStepOneDayAllInfo.getWalkDurationTime();
            }
            LogUtils.i("   mSteps =" + mSteps + ",mDistance =" + mDistance + ",mCalories =" + mCalories + ",mRunSteps =" + mRunSteps + ",mRunCalories =" + mRunCalories + ",mRunDistance =" + mRunDistance
                    + ",mRunDurationTime =" + mRunDurationTime + ",mWalkSteps =" + mWalkSteps + ",mWalkCalories =" + mWalkCalories + ",mWalkDistance =" + mWalkDistance + ",mWalkDurationTime =" + mWalkDurationTime);
            mHandler.sendEmptyMessage(UPDATE_STEP_UI_MSG);
        }
    };
    private Timer timer;
    /** Reads the band's RSSI once a second while it is connected; stopped on disconnect and destroy. */
    private Thread rssiThread;

    /**
     * Interrupts without joining and clears the reference, so it can be called any number of
     * times, including before any connection.
     */
    private void stopRssiThread() {
        if (rssiThread != null) {
            rssiThread.interrupt();
            rssiThread = null;
        }
    }

    /**
     * Only stores references and the fragment manager; nothing SDK-related exists until init runs.
     */
    public ActivityMainVM(ActivityHomeBinding binding, MainActivity activity) {
        this.binding=binding;
        this.activity=activity;
        mManager = activity.getSupportFragmentManager();//管理器
    }
    /**
     * Does nothing before init, because mBLEServiceOperate is only set there.
     */
    public void connect(String deviceAddress) {
        if(mBLEServiceOperate!=null)
            mBLEServiceOperate.connect(deviceAddress);
    }
    /**
     * The restored fragments must be picked up before setFragment runs; otherwise a fresh
     * HomeFragment would be added on top of the restored one after recreation.
     */
    public void init() {
        binding.setEvent(this);
        // After a recreation the manager holds the restored tabs: they are reused, not added again.
        for (Fragment fragment : mManager.getFragments()) {
            if (fragment instanceof HomeFragment) {
                mHomeFragment = (HomeFragment) fragment;
            } else if (fragment instanceof MallFragment) {
                mMallFragment = (MallFragment) fragment;
            } else if (fragment instanceof FindFragment) {
                mFindFragment = (FindFragment) fragment;
            } else if (fragment instanceof MeFragment) {
                mMeFragment = (MeFragment) fragment;
            }
        }
        // setFragment needs no context, so it can run before mContext is set;
        // initStepChangeListener below does need mContext.
        setFragment(R.id.rb_home);//默认第一个
        mContext=activity.getApplicationContext();
        sp = mContext.getSharedPreferences(GlobalVariable.SettingSP, Context.MODE_PRIVATE);
        editor = sp.edit();
        mySQLOperate = UTESQLOperate.getInstance(mContext);
        mBLEServiceOperate = BLEServiceOperate.getInstance(activity.getApplicationContext());
        mBLEServiceOperate.setServiceStatusCallback(this);
        // The service may not exist yet. In that case the callback is attached later by
        // OnServiceStatuslt when status 39 arrives.
        mBluetoothLeService =mBLEServiceOperate.getBleService();
        if (mBluetoothLeService != null) {
            mBluetoothLeService.setICallback(this);
        }
        initStepChangeListener();
        mWriteCommand = WriteCommandToBLE.getInstance(mContext);
        /* 版本更新需要注册广播*/
        mUpdates = Updates.getInstance(mContext);
        // Messages from the update helper land in mHandler.handleMessage along with the connection
        // messages.
        mUpdates.setHandler(mHandler);
        mUpdates.registerBroadcastReceiver();
        mUpdates.setOnServerCallbackListener(this);        //根据官方服务器请求更新APP的回调

        Log.d("onServerDiscorver", "MainActivity_onCreate   mUpdates  =" + mUpdates);

        // Connects automatically only when a macId was saved and marks the state CONNECTING; the
        // result arrives later through OnResult.
        String macAddress = PreferencesUtils.getString(activity,"macId");
        if(macAddress!=null){
            LogUtils.i("开启连接手环------------------->"+macAddress);
            mBLEServiceOperate.connect(macAddress);
            CURRENT_STATUS=CONNECTING;
        }
    }

    //切换Fragment
    private void setFragment(int tabId) {
        //开启事务
        FragmentTransaction transaction = mManager.beginTransaction();
        //隐藏所有fragment
        hideFragments(transaction);
        // Each tab fragment is created and added once, on its first selection, and after that it
        // is only shown. hideFragments has already hidden every existing one, so one tab is
        // visible at a time. For example, the first switch from home to me hides home and adds me,
        // and the next switch back hides me and shows home.
        if (tabId == R.id.rb_home) {//首页
            if (mHomeFragment == null) {
                mHomeFragment = HomeFragment.newInstance();
                transaction.add(R.id.fl_content, mHomeFragment);
            } else {
                transaction.show(mHomeFragment);
            }
        }  else if (tabId == R.id.rb_mall) {
            //商城
            if (mMallFragment == null) {
                mMallFragment = MallFragment.newInstance();
                transaction.add(R.id.fl_content,mMallFragment);
            }else{
                transaction.show(mMallFragment);
            }

        }  else if (tabId == R.id.rb_find) {
            //发现
            if(mFindFragment==null){
                mFindFragment=FindFragment.newInstance();
                transaction.add(R.id.fl_content,mFindFragment);
            }else{
                transaction.show(mFindFragment);
            }
        } else if (tabId == R.id.rb_me) {
            //我的
            if (mMeFragment == null) {
                mMeFragment = MeFragment.newInstance();
                transaction.add(R.id.fl_content, mMeFragment);
            } else {
                transaction.show(mMeFragment);
            }
        }
        // Allowing state loss lets a switch made after the activity saved its state go through
        // without an exception, though that change may not be restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides each tab fragment that exists; tabs never opened are still null and are skipped.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mMallFragment != null) {
            transaction.hide(mMallFragment);
        }
        if (mFindFragment != null) {
            transaction.hide(mFindFragment);
        }
        if (mMeFragment != null) {
            transaction.hide(mMeFragment);
        }
    }

    @Override
    public void onClick(View view) {
        // The mall tab does not show MallFragment: it reselects home, both the fragment and the
        // radio button, and opens MallActivity, so the mall branch of setFragment is never reached
        // from these clicks.
        switch (view.getId()) {
            case R.id.rb_home:
                setFragment(R.id.rb_home);
                break;
            case R.id.rb_mall:
                setFragment(R.id.rb_home);
                binding.rgMenu.check(R.id.rb_home);
                Intent intent=new Intent(activity, MallActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.rb_find:
                setFragment(R.id.rb_find);
                break;
            case R.id.rb_me:
                setFragment(R.id.rb_me);
                break;
        }
    }
    //同步所有的计步数据
    public void syncAllStepData() {
        // Sends the sync command through the write-command singleton; it is called 5000 ms after
        // each connection.
        mWriteCommand.syncAllStepData();
    }

    private void initStepChangeListener() {
        // Registers the listener on the shared DataProcessing instance so that step reports reach
        // onStepChange.
        mDataProcessing =  DataProcessing.getInstance(mContext);
        mDataProcessing.setOnStepChangeListener(mOnStepChangeListener);
        Log.d("onStepHandler", "main_mDataProcessing =" + mDataProcessing);
    }


    public void onResume() {
        JudgeNewDayWhenResume();
    }

    /**
     * 在onResume判断是否为新一天
     * 1.如果是第一次打开APP，初始化保存当前日历
     */
    private void JudgeNewDayWhenResume() {
        // The flag is read and then set to false at once, so only the first resume after install
        // takes the initial branch.
        isFirstOpenAPK = sp.getBoolean("first_open_apk", true); //刚下载APP打开，初始化赋值当前日历等
        editor.putBoolean("first_open_apk", false);
        editor.commit();
        lastDay = sp.getInt("last_day_number", 0);             //上一个日历天数，默认0
        lastDayString = sp.getString("last_day_calendar", "20101201"); //上一个日历值，默认20101201
        // DAY_OF_YEAR runs from 1 to 365 or 366; for example, 15 February gives 46.
        currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);   // 当前日历天，获得当天是一年中的第几天，DAY_OF_YEAR是Calendar类的常量
        currentDayString = CalendarUtils.getCalendar(0);            //当前日历

        // On the first open nothing is compared: today is simply stored as the last day, so the
        // next resume on the same day finds currentDay == lastDay.
        if (isFirstOpenAPK) {  //刚下载APP打开，初始化赋值当前日历等
            lastDay = currentDay;
            lastDayString = currentDayString;

            // Gets a new editor from sp before writing the initial calendar values.
            editor = sp.edit();
            editor.putInt("last_day_number", lastDay);
            editor.putString("last_day_calendar", lastDayString);
            editor.commit();
        } else {

            if (currentDay != lastDay) { //以前已经缓存过日历

                // A consecutive day, or day 1 after the last year's last day, counts as a normal
                // rollover and only refreshes the rate table through NEW_DAY_MSG. Any other change
                // clears the hourly counters instead. For example, lastDay 45 and currentDay 46
                // sends the message, 365 to 1 sends it after a 365-day year, and 40 to 46 resets.
                Calendar lastYear = Calendar.getInstance();
                // lastYear is today moved back one year, so its actual maximum is the length of
                // the previous year: 366 after a leap year, which makes the 366 to 1 change a
                // normal rollover too.
                lastYear.add(Calendar.YEAR, -1);
                if (((lastDay + 1) == currentDay) || (currentDay == 1 && lastDay == lastYear.getActualMaximum(Calendar.DAY_OF_YEAR))) {
                    mHandler.sendEmptyMessage(NEW_DAY_MSG);
                } else {
                    resetValues();
                }
                // Today is saved on both branches, so later resumes on the same day skip this
                // block.
                lastDay = currentDay;
                lastDayString = currentDayString;

                editor.putInt("last_day_number", lastDay);
                editor.putString("last_day_calendar", lastDayString);
                editor.commit();
            } else {
                // Same day-of-year as the stored one: nothing is sent or reset.
                Log.d("b1offline", "currentDay == lastDay");
            }

        }
    }

    /**
     * The request is tied to the activity's DESTROY event. Errors are only logged. On success the
     * text is parsed into UserInfo, and the profile fields are written to preferences only when
     * the code is 200.
     */
    public void requestForUserInfo(String jwt_token){
        HttpRxObservable.getObservable(RequestDataUtils.requestForMyInfo( jwt_token), activity, ActivityEvent.DESTROY)
                .subscribe(new RxTextObserver("requestForUserInfo") {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        LogUtils.i("requestForUserInfo:" + o.toString());
                        // The response object's text is parsed with a new Gson instance.
                        UserInfo data = new Gson().fromJson(o.toString(), UserInfo.class);
                        if (data.getCode() == 200) {
                            PreferencesUtils.putString(activity, "userId", data.getData().getUserId());
                            PreferencesUtils.putString(activity, "nickName", data.getData().getNickName());
                            PreferencesUtils.putString(activity, "recommendUrl", data.getData().getRecommendUrl());
                            PreferencesUtils.putString(activity, "phone", data.getData().getPhone());
                            PreferencesUtils.putString(activity, "headPic", data.getData().getHeadPic());
                            PreferencesUtils.putInt(activity, "gender", data.getData().getSex());
                            PreferencesUtils.putString(activity, "birthday", data.getData().getUserBirthday());
                        }
                    }
                });
    }

    /**
     * Zeroes the three hourly step keys in the SDK settings preferences; it is called when resume
     * finds a day gap that is not a normal rollover.
     */
    private void resetValues() {
        editor.putInt("unfinish_hour_step", 0);

        editor.putInt("unfinish_hour_value", 0);

        editor.putInt("last_hour_step", 0);
        editor.commit();
    }


    /**
     * Clears the global BLE update flag and unregisters the update receiver registered in init,
     * stops a running scan and the RSSI reading, then drops the band connection.
     */
    public void onDestroy() {
        Log.d("onServerDiscorver", "MainActivity_onDestroy");
        GlobalVariable.BLE_UPDATE=false;
        mUpdates.unRegisterBroadcastReceiver();
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        stopRssiThread();
        mBLEServiceOperate.disConnect();
    }
    @Override
    public void OnResult(boolean isSuccess, int type) {

        Log.i(TAG, "result=" + isSuccess + ",status=" + type);

        switch (type) {
            case 19:
                /* 断开连接 */
                mHandler.sendEmptyMessage(DISCONNECT_MSG);
                break;
            case 20:
                /* 系统蓝牙连接 */
                mHandler.sendEmptyMessage(CONNECTED_MSG);
                // The 600 ms delay makes the password status query run after CONNECTED_MSG has
                // been handled, once the RSSI thread is started.
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mWriteCommand.sendToQueryPasswardStatus();

                    }
                }, 600);

                break;
            case 36:
                /* 系统配对通过 */
                mWriteCommand.sendQQWeChatVibrationCommand(1);
                break;
        }
    }

    @Override
    public void OnDataResult(boolean isSuccess, int type, byte[] data) {

        if (data != null && data.length > 0) {
            // The capacity is one char per byte, and the builder grows as each byte adds two.
            final StringBuilder stringBuilder = new StringBuilder(data.length);

            for (byte byteChar : data)
                stringBuilder.append(String.format("%02X", byteChar));
            Log.i("testChannel", "BLE---->APK data =" + stringBuilder.toString());
        }
        /* 32 打开通道 */
        if (type == 32) {
            mHandler.sendEmptyMessage(OPEN_CHANNEL_OK_MSG);
        } else if (type == 33) {
            /* 33 关闭通道 */
            mHandler.sendEmptyMessage(CLOSE_CHANNEL_OK_MSG);
        } else if (type == 34) {
            /* 34 测试通道 */
            mHandler.sendEmptyMessage(TEST_CHANNEL_OK_MSG);
        }
    }

    @Override
    public void onCharacteristicWriteCallback(int status) {
        Log.d("MainActivity", "Write System callback status = " + status);
    }

    @Override
    public void OnServerCallback(int status) {
        Log.d("MainActivity", "服务器回调 OnServerCallback status =" + status);
        mHandler.sendEmptyMessage(SERVER_CALL_BACK_OK_MSG);
    }

    @Override
    public void OnServiceStatuslt(int status) {
        // 39: 蓝牙服务已就绪
        if (status == 39) {
            if (mBluetoothLeService == null) {
                mBluetoothLeService =mBLEServiceOperate.getBleService();
                mBluetoothLeService.setICallback(this);
            }

        }
    }
    @Override
    public void onIbeaconWriteCallback(boolean ibeaconIsSucess, int WriteOrRead, int ibeaconSettingKey, String data) {
        // WriteOrRead: 0 设置, 1 获取; ibeaconSettingKey: 1 UUID, 2 major, 4 minor, 8 device name, 16 TX power, 32 advertising interval
        Log.d(TAG, "onIbeaconWriteCallback 设置或获取结果result =" + ibeaconIsSucess + ",ibeaconSetOrGet =" + WriteOrRead
                + ",ibeaconType =" + ibeaconSettingKey + ",数据data =" + data);
        if (ibeaconIsSucess) {
            switch (WriteOrRead) {
                case 0:
                    switch (ibeaconSettingKey) {
                        case 1:
                            Log.d(TAG, "设置UUID成功,data =" + data);
                            break;
                        case 2:
                            Log.d(TAG, "设置major成功,data =" + data);
                            break;
                        case 4:
                            Log.d(TAG, "设置minor成功,data =" + data);
                            break;
                        case 16:
                            Log.d(TAG, "设置TX power成功,data =" + data);
                            break;
                        case 32:
                            Log.d(TAG, "设置advertising interval成功,data =" + data);
                            break;
                        case 8:
                            Log.d(TAG, "设置device name成功,data =" + data);
                            break;
                    }

                    break;

                case 1:
                    switch (ibeaconSettingKey) {
                        case 1:
                            Log.d(TAG, "获取UUID成功,data =" + data);
                            break;
                        case 2:
                            Log.d(TAG, "获取major成功,data =" + data);
                            break;
                        case 4:
                            Log.d(TAG, "获取minor成功,data =" + data);
                            break;
                        case 16:
                            Log.d(TAG, "获取TX power成功,data =" + data);
                            break;
                        case 32:
                            Log.d(TAG, "获取advertising interval,data =" + data);
                            break;
                        case 8:
                            Log.d(TAG, "获取device name成功,data =" + data);
                            break;
                    }
                    break;
            }
        } else {
            switch (WriteOrRead) {
                case 0:
                    switch (ibeaconSettingKey) {
                        case 1:
                            Log.d(TAG, "设置UUID失败");
                            break;
                        case 2:
                            Log.d(TAG, "设置major失败");
                            break;
                        case 4:
                            Log.d(TAG, "设置minor失败");
                            break;
                        case 8:
                            Log.d(TAG, "设置device name失败");
                            break;
                    }
                    break;
                case 1:
                    switch (ibeaconSettingKey) {
                        case 1:
                            Log.d(TAG, "获取UUID失败");
                            break;
                        case 2:
                            Log.d(TAG, "获取major失败");
                            break;
                        case 4:
                            Log.d(TAG, "获取minor失败");
                            break;
                        case 8:
                            Log.d(TAG, "获取device name失败");
                            break;
                    }
                    break;
            }
        }
    }
    @Override
    public void onQueryDialModeCallback(
            boolean isSeccess,
            int currentScreenCount,
            int screenType,
            int countScreen
    ) {
        // Only logs the four values; nothing is stored.
        Log.d(TAG, "result =" + isSeccess + ",screenWith =" + currentScreenCount + ",screenHeight =" + screenType + ",screenCount =" + countScreen);
    }

    @Override
    public void onControlDialCallback(boolean isSuccess, int wearHand, int screenType) {
        // wearHand: 0 左手, 1 右手, 255 不变
        switch (wearHand) {
            case 0:
                Log.d(TAG, "设置左手佩戴成功");
                break;
            case 1:
                Log.d(TAG, "设置右手佩戴成功");
                break;
            case 255:
                Log.d(TAG, "不设置，保持上次佩戴方式成功");
                break;
        }

        // screenType: 0 横屏, 1 竖屏英文, 2 竖屏中文, 255 不变
        switch (screenType) {
            case 0:
                Log.d(TAG, "设置显示横屏成功");
                break;
            case 1:
                Log.d(TAG, "设置显示竖屏英文界面成功");
                break;
            case 2:
                Log.d(TAG, "设置显示竖屏中文界面成功");
                break;
            case 255:
                Log.d(TAG, "不设置，默认上次显示的屏幕成功");
                break;
        }
    }

    @Override
    public void onSportsTimeCallback(boolean sportsMessage, String sportsStartTime, int sportsRunSpeedTime, int sportsDuration) {

    }
}
