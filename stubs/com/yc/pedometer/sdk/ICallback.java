// Stand-in for the wristband SDK's ICallback (com.yc.pedometer): the seven calls the app handles.
package com.yc.pedometer.sdk;

public interface ICallback {
    /** type 19 = disconnected, 20 = connected, 36 = system pairing passed. */
    void OnResult(boolean isSuccess, int type);

    void OnDataResult(boolean isSuccess, int type, byte[] data);

    void onCharacteristicWriteCallback(int status);

    void onIbeaconWriteCallback(boolean ibeaconIsSucess, int WriteOrRead, int ibeaconSettingKey, String data);

    void onQueryDialModeCallback(boolean isSeccess, int currentScreenCount, int screenType, int countScreen);

    void onControlDialCallback(boolean isSuccess, int wearHand, int screenType);

    void onSportsTimeCallback(boolean sportsMessage, String sportsStartTime, int sportsRunSpeedTime, int sportsDuration);
}
