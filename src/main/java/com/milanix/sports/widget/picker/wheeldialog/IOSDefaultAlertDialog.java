/*
 * Builds a titleless dialog whose window background is a white rounded shape and whose content is
 * a frame 85% of the screen width wide. setView replaces the frame's single child. builder must be
 * called before setView, show or dismiss.
 */
package com.milanix.sports.widget.picker.wheeldialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Centred dialog holding only a custom view; the owner closes it with dismiss().
 */
public class IOSDefaultAlertDialog {
    private final Context context;
    private Dialog dialog;
    private FrameLayout content;

    public IOSDefaultAlertDialog(Context context) {
        this.context = context;
    }

    public IOSDefaultAlertDialog builder() {
        content = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * context.getResources().getDisplayMetrics().density);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The rounded shape is the window background itself, so the content frame draws no
        // background of its own.
        dialog.getWindow().setBackgroundDrawable(background);
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.setContentView(content, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void setView(View view) {
        // Removes any earlier view so the frame holds one child.
        content.removeAllViews();
        content.addView(view);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
