// Stand-in for the wristband SDK's StepChangeListener (com.yc.pedometer).
package com.yc.pedometer.sdk;

import com.yc.pedometer.info.StepOneDayAllInfo;

public interface StepChangeListener {
    void onStepChange(StepOneDayAllInfo info);
}
