// Stand-in for the wristband SDK's com.yc.pedometer.info.StepOneDayAllInfo: one day's totals.
// The stand-in's reading has no run/walk split, so those parts are 0.
package com.yc.pedometer.info;

/**
 * Holds one day's step, distance and calorie totals, fixed at construction with no setters.
 */
public class StepOneDayAllInfo {
    private final int step;
    private final float distance;
    private final int calories;

    public StepOneDayAllInfo(int step, float distance, int calories) {
        this.step = step;
        this.distance = distance;
        this.calories = calories;
    }

    public int getStep() {
        return step;
    }

    public float getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }

    public int getRunSteps() {
        return 0;
    }

    public int getRunCalories() {
        return 0;
    }

    public float getRunDistance() {
        return 0;
    }

    public int getRunDurationTime() {
        return 0;
    }

    public int getWalkSteps() {
        return 0;
    }

    public int getWalkCalories() {
        return 0;
    }

    public float getWalkDistance() {
        return 0;
    }

    public int getWalkDurationTime() {
        return 0;
    }
}
