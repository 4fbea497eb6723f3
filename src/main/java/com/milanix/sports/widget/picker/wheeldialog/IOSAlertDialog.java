/*
 * Builds a titleless, rounded dialog in code. builder assembles a white rounded root holding a
 * content frame, a 1 px divider and a row with two hidden buttons. setView swaps the frame's
 * content, and setNegativeButton and setPositiveButton each reveal one button, set its text and
 * wrap its listener. builder must run before any other method, because each one uses the views or
 * dialog it creates.
 */
package com.milanix.sports.widget.picker.wheeldialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Centred dialog holding a custom view above a row of buttons; a button click runs its listener
 * and closes the dialog.
 */
public class IOSAlertDialog {
    private final Context context;
    private Dialog dialog;
    private FrameLayout content;
    private TextView negative;
    private TextView positive;

    public IOSAlertDialog(Context context) {
        this.context = context;
    }

    public IOSAlertDialog builder() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The root draws this rounded white shape; the window background is made transparent
        // further down so the corners show.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * density);
        root.setBackground(background);
        content = new FrameLayout(context);
        root.addView(content);
        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        // Negative is added first, so it sits on the left; a hidden button takes no space until it
        // is set.
        negative = button(buttons, 0xFF333333);
        positive = button(buttons, 0xFF007AFF);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 85% of the screen width, e.g. 918 px on a 1080 px screen.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    private TextView button(LinearLayout row, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(color);
        button.setTextSize(16);
        button.setVisibility(View.GONE);
        // Zero width with weight 1 splits the row evenly among the visible buttons; a GONE button
        // is skipped, so a single visible button spans the whole row.
        row.addView(button, new LinearLayout.LayoutParams(0, (int) (48 * context.getResources().getDisplayMetrics().density), 1));
        return button;
    }

    public IOSAlertDialog setView(View view) {
        content.removeAllViews();
        content.addView(view);
        return this;
    }

    public IOSAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(negative, text, listener);
    }

    public IOSAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(positive, text, listener);
    }

    /**
     * Calling it again for the same button replaces its text and listener.
     */
    private IOSAlertDialog setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener only closes the dialog; otherwise the listener runs first and
                // the dialog closes after it.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
