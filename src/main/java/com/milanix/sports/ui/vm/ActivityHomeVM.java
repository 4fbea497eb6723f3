/*
 * Runs the main screen's bottom tab bar and loads the signed-in user's profile. init registers the
 * click handler, requests the profile with the stored token, shows the Home tab and asks the user
 * through the system intent to turn on Bluetooth. Tabs are fragments in fl_content that are
 * created on first selection and afterwards only hidden or shown, so each one keeps its state
 * between switches. The Mall button opens MallActivity instead of a tab and puts the bar back on
 * Home. show and hide let the activity toggle the bar.
 */
package com.milanix.sports.ui.vm;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityHomeBinding;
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

import io.reactivex.disposables.Disposable;

public class ActivityHomeVM implements View.OnClickListener{
    /**
     * Request code passed to startActivityForResult for the Bluetooth prompt; Android hands the
     * user's answer back to the activity under this code.
     */
    public static final int REQUEST_ENABLE_BT = 1;
    private MainActivity activity;
    ActivityHomeBinding binding;
    /**
     * Taken from the activity in the constructor; every tab transaction goes through it.
     */
    private FragmentManager mManager;
    /**
     * Each tab fragment stays null until its tab is first chosen, and that null check decides
     * between add and show.
     */
    private HomeFragment mHomeFragment;
    private MallFragment mMallFragment;
    private FindFragment mFindFragment;
    private MeFragment mMeFragment;

    public ActivityHomeVM(ActivityHomeBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
        this.mManager = activity.getSupportFragmentManager();
    }

    public void init(){
        binding.setEvent(this);
        // The profile request is sent before the first tab is set up; its reply only writes
        // preferences, not views.
        requestForUserInfo(PreferencesUtils.getString(activity,"token"));
        setFragment(R.id.rb_home);

        // The Bluetooth prompt is started on every init call without checking the adapter's
        // current state.
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    /**
     * Hides every fragment that exists, then adds or shows the chosen one in one transaction.
     * Example: Home then Find hides Home and adds Find, and going back to Home hides Find and
     * shows Home. A tabId matching no branch leaves all tabs hidden.
     */
    private void setFragment(int tabId){
        FragmentTransaction transaction = mManager.beginTransaction();
        hideFragments(transaction);
        if(R.id.rb_home==tabId){
            if(null==mHomeFragment){
                mHomeFragment = HomeFragment.newInstance();
                transaction.add(R.id.fl_content,mHomeFragment);
            }else{
                transaction.show(mHomeFragment);
            }
        }else if(R.id.rb_mall==tabId){
            if(null==mMallFragment){
                mMallFragment = MallFragment.newInstance();
                transaction.add(R.id.fl_content,mMallFragment);
            }else{
                transaction.show(mMallFragment);
            }
        }else if(R.id.rb_find==tabId){
            if(null==mFindFragment){
                mFindFragment = FindFragment.newInstance();
                transaction.add(R.id.fl_content,mFindFragment);
            }else{
                transaction.show(mFindFragment);
            }
        }else if(R.id.rb_me==tabId){
            if(null==mMeFragment){
                mMeFragment = MeFragment.newInstance();
                transaction.add(R.id.fl_content,mMeFragment);
            }else{
                transaction.show(mMeFragment);
            }
        }

        // commitAllowingStateLoss does not throw when state is already saved, but such a change
        // may be dropped if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Null checks skip tabs not yet opened, which have no fragment to hide.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if(null!=mHomeFragment)
            transaction.hide(mHomeFragment);
        if(null!=mMallFragment)
            transaction.hide(mMallFragment);
        if(null!=mFindFragment)
            transaction.hide(mFindFragment);
        if(null!=mMeFragment)
            transaction.hide(mMeFragment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rb_home:
                setFragment(v.getId());
                break;
            // The Mall case handles the tap differently from the other tabs.
            case R.id.rb_mall:
                // Mall opens as its own activity rather than a tab; Home is shown and checked
                // instead of Mall.
                setFragment(R.id.rb_home);
                // Re-checking rb_home keeps the radio group in line with the fragment shown.
                binding.rgMenu.check(R.id.rb_home);
                Intent intent = new Intent(activity, MallActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.rb_find:
                setFragment(v.getId());
                break;
            case R.id.rb_me:
                setFragment(v.getId());
                break;
        }

    }

    /**
     * Resets to Home and makes the menu visible again, the counterpart of hide.
     */
    public void show(){
        setFragment(R.id.rb_home);
        binding.rgMenu.setVisibility(View.VISIBLE);
        binding.rgMenu.check(R.id.rb_home);
    }

    public void hide(){
        // Only the menu bar is hidden; the current tab fragment stays on screen.
        binding.rgMenu.setVisibility(View.GONE);
    }


    public void requestForUserInfo(String token){
        RxTextObserver observer = new RxTextObserver("requestForUserInfo"){

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:"+e.getCode()+" msg:"+e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.i("requestForUserInfo:"+response.toString());
                UserInfo info = new Gson().fromJson(response.toString(),UserInfo.class);
                // On code 200 the profile is copied into preferences under fixed keys, with gender
                // stored as an int; any other code stores nothing.
                if(info.getCode()==200){
                    PreferencesUtils.putString(activity, "userId", info.getData().getUserId());
                    PreferencesUtils.putString(activity, "nickName", info.getData().getNickName());
                    PreferencesUtils.putString(activity, "recommendUrl", info.getData().getRecommendUrl());
                    PreferencesUtils.putString(activity, "phone", info.getData().getPhone());
                    PreferencesUtils.putString(activity, "headPic", info.getData().getHeadPic());
                    PreferencesUtils.putInt(activity, "gender", info.getData().getSex());
                    PreferencesUtils.putString(activity, "birthday", info.getData().getUserBirthday());
                }

            }

            @Override
            protected void onStart(Disposable d) {

            }
        };

        // Uses the general observable tied to ActivityEvent.DESTROY, not PAUSE as in the extension
        // screen.
        HttpRxObservable.getObservable(RequestDataUtils.requestForMyInfo(token),activity, ActivityEvent.DESTROY).subscribe(observer);
    }

}
