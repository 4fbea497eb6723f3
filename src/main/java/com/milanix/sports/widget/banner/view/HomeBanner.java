package com.milanix.sports.widget.banner.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.milanix.sports.R;
import com.milanix.sports.widget.banner.adapter.HomeBannerAdapter;
import com.milanix.sports.widget.banner.adapter.PointAdapter;
import com.milanix.sports.widget.banner.anim.ZoomOutPageTransformer;
import com.milanix.sports.widget.banner.bean.BannerBean;
import com.milanix.sports.widget.banner.thread.ViewPagerTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Banner with an auto-advancing pager and a row of indicator dots kept in step with the selected
 * page.
 */
public class HomeBanner extends RelativeLayout {
    private String TAG = "HomeBanner";
    private ViewPager mViewPager;
    private HomeBannerAdapter mAdapter;
    private ViewPagerTask task;
    private ScheduledExecutorService scheduledExecutorService;
    private boolean isRun = false;
    private Context mContext;
    private RecyclerView rvPointContainer;
    private PointAdapter mPointAdapter;
    List<ImageView> pointImageView;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so page changes posted by
     * the task run there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This isRun is the touch flag, not task.isRun. Ticks arriving while a finger is down
            // are dropped, but the task's index keeps advancing, so auto-scroll resumes from the
            // task's count rather than the page the user picked. Ticks past the adapter's items, as
            // for an empty list, are dropped too.
            if(msg.what == 0 && isRun && msg.arg1 < mAdapter.getCount()){
                mViewPager.setCurrentItem(msg.arg1, false);
                mAdapter.getItem(msg.arg1);
                mPointAdapter.reset(msg.arg1);
            }else if(msg.what == 1){
                BannerBean bean = (BannerBean) msg.obj;
                Log.i(TAG,"type=" + bean.getType() + " | id=" + bean.getTargetId());
            }
        }
    };

    /**
     * True when the intent resolves to a specific app instead of the system chooser, whose package
     * is "android". False when no app handles it.
     */
    public boolean hasPreferredApplication(Context context,Intent intent) {
        final ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo != null && !"android".equals(resolveInfo.activityInfo.packageName);
    }

    public HomeBanner(Context context) {
        this(context, null);
    }

    public HomeBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.bannar_view,this);
        mViewPager = view.findViewById(R.id.viewpager);
        rvPointContainer = view.findViewById(R.id.rv_point_container);
        rvPointContainer.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        mPointAdapter = new PointAdapter(context);
        rvPointContainer.setAdapter(mPointAdapter);
        pointImageView = new ArrayList<ImageView>();

        mViewPager.setPageTransformer(false, new ZoomOutPageTransformer());
        // Down pauses auto-scroll and up or cancel resumes it. Returning false leaves the swipe to
        // the pager.
        mViewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    isRun = false;
                }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    isRun = true;
                }
                return false;
            }
        });
        // init must run before addItem, which relies on mAdapter and the executor created there.
        init();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPointAdapter.reset(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void stop(){
        if(task != null){
            task.isRun = false;
        }
    }

    /**
     * The executor has one thread, so a task submitted while an earlier loop is still running
     * waits until that loop ends.
     */
    public void startService(){
        if(task != null){
            task.isRun = true;
            scheduledExecutorService.execute(task);
        }
    }

    public void reStart(){
        startService();
    }

    public void clear(){
        mAdapter.clear();
    }


    /**
     * The dots are made anew, one for every page the adapter now holds, with the first selected.
     * The running task is stopped and replaced by one sized to the new total, which starts once
     * the old loop has ended.
     */
    public void addItem(List<BannerBean> list){
        mAdapter.addItems(list);
        mPointAdapter.clear();
        for(int i = 0;i < mAdapter.getCount();i++){
            if(i == 0){
                mPointAdapter.addItem(true);
            }else {
                mPointAdapter.addItem(false);
            }
        }

        // Enables handler page changes before the first tick arrives.
        isRun = true;
        stop();
        task = new ViewPagerTask(mHandler,mAdapter.getCount());
        if(scheduledExecutorService != null) {
            startService();
            Log.i(TAG,"开始轮播");
        }
    }

    private void init(){
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        mAdapter = new HomeBannerAdapter(mContext,mHandler);
        mViewPager.setAdapter(mAdapter);
    }

    private void resetTVDesc(String desc){

    }
}
