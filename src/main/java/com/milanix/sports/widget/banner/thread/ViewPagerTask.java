/*
 * Runnable that loops while the public isRun flag is true. Each pass posts message 0 with the
 * current index in arg1, then sleeps 2000 ms. The index wraps to 0 after listSize-1: size 3 gives
 * 0,1,2,0, and size 0 or 1 always gives 0.
 */
package com.milanix.sports.widget.banner.thread;

import android.os.Handler;

public class ViewPagerTask implements Runnable{


    String TAG = "ViewPagerTask";

    private Handler mHandler;
    private int mImagesSize = 0;
    private int mCurrentPosition = 0;

    public boolean isRun = true;

    public ViewPagerTask(Handler handler, int listSize) {
        mHandler = handler;
        mImagesSize = listSize;
    }

    @Override
    public void run() {
        while (isRun) {
            // 图片轮播
            mHandler.sendMessage(mHandler.obtainMessage(0, mCurrentPosition, 0));
            if (mCurrentPosition < mImagesSize - 1) {
                mCurrentPosition++;
            } else {
                mCurrentPosition = 0;
            }
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
