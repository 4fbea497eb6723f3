/*
 * Carries one reading from a band: steps, distance and calories, plus the macId of the sender.
 * Every value is fixed at construction because there are no setters, and the getters keep the m
 * prefix.
 */
package com.milanix.sports.entity;

/**
 * EventBus event: the band's step reading of today.
 */
public class Data {

    private int mSteps;
    private float mDistance;
    private int mCalories;
    private String macId;

    public Data(int mSteps, float mDistance, int mCalories, String macId) {
        this.mSteps = mSteps;
        this.mDistance = mDistance;
        this.mCalories = mCalories;
        this.macId = macId;
    }

    public int getmSteps() {
        return mSteps;
    }

    public float getmDistance() {
        return mDistance;
    }

    public int getmCalories() {
        return mCalories;
    }

    public String getMacId() {
        return macId;
    }
}
