// Stand-in for the image picker's com.linchaolong.android.imagepicker.cropper.CropImage: only the
// crop settings, which ImagePicker applies itself.
package com.linchaolong.android.imagepicker.cropper;

/**
 * Holds only crop settings as public fields; ImagePicker.crop reads the size and aspect ratio,
 * while the other three change nothing.
 */
public final class CropImage {
    private CropImage() {
    }

    public static final class ActivityBuilder {
        public boolean multiTouchEnabled;
        public CropImageView.Guidelines guidelines;
        public CropImageView.CropShape cropShape;
        public int requestedWidth;
        public int requestedHeight;
        public int aspectRatioX;
        public int aspectRatioY;

        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            this.multiTouchEnabled = multiTouchEnabled;
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            this.cropShape = cropShape;
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            requestedWidth = width;
            requestedHeight = height;
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            aspectRatioX = x;
            aspectRatioY = y;
            return this;
        }
    }
}
