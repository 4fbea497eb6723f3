/*
 * Builds a bottom-anchored dialog in code. builder creates the dialog and its vertical grey root,
 * addSheetItem queues rows, and show turns the queue into views before displaying it. builder must
 * run before setCancelable, setCanceledOnTouchOutside or show, because these use the dialog and
 * root it creates. Rows are added to the root in the order they were queued, followed by the
 * cancel row, which only closes the sheet.
 */
package com.milanix.sports.widget.picker.wheeldialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet of text items at the bottom of the screen with a cancel row under them. An item click
 * closes the sheet and calls its listener with the item's 1-based position.
 */
public class IOSActionSheetDialog {
    /**
     * Only Black is defined; its ARGB value becomes the row's text colour.
     */
    public enum SheetItemColor {
        Black(0xFF333333);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Holds one queued row until show builds its view.
     */
    private static class SheetItem {
        final String text;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }

    private final Context context;
    private final List<SheetItem> items = new ArrayList<>();
    private Dialog dialog;
    private LinearLayout root;

    public IOSActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Must be called before the setters and show; calling it again starts a new empty root and
     * dialog while keeping the queued items.
     */
    public IOSActionSheetDialog builder() {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFEEEEEE);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // A transparent window background lets only the root's colours show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Full screen width at the bottom, with the height wrapping the rows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public IOSActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public IOSActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public IOSActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        items.add(new SheetItem(text, color, listener));
        return this;
    }

    public void show() {
        for (int i = 0; i < items.size(); i++) {
            // Captured for each row: the first queued item reports 1, the second 2, and so on.
            final int which = i + 1;
            final SheetItem item = items.get(i);
            TextView row = row(item.text, item.color.color, 1);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the listener runs; with a null listener the click
                    // only closes the sheet.
                    dialog.dismiss();
                    if (item.listener != null) {
                        item.listener.onClick(which);
                    }
                }
            });
        }
        // The cancel row gets an 8 dp top margin, which shows the grey root as a gap above it;
        // item rows get 1 px, which shows as thin separators.
        row("取消", 0xFF007AFF, (int) (8 * context.getResources().getDisplayMetrics().density))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Creates a white row 50 dp tall with centred 18 sp text and appends it to root, so rows
     * appear in the order this is called.
     */
    private TextView row(String text, int color, int topMargin) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(18);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density));
        params.topMargin = topMargin;
        root.addView(row, params);
        return row;
    }
}
