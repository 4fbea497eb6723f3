// Stand-in for the image picker's com.linchaolong.android.imagepicker.cropper.CropImageView: only
// its option enums (the replacement has no crop view).
package com.linchaolong.android.imagepicker.cropper;

public final class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines {
        OFF
    }

    public enum CropShape {
        RECTANGLE
    }
}
