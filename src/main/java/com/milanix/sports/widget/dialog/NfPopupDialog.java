/*
 * Builds a popup dialog from an inflated layout with a title, a message text, a replaceable
 * content area and up to two buttons, set up through setters that return this so calls can be
 * chained. The constructor inflates the layout and looks up every view once, and each setter
 * changes those views in place. The first show call wraps the layout in a PopupWindow, and later
 * calls reuse that window, so only the first call's size and focus settings apply. Buttons stay
 * hidden until a button setter names them, and their click handlers close the popup before calling
 * the listener.
 */
package com.milanix.sports.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milanix.sports.R;

public class NfPopupDialog {
	
    protected LayoutInflater inflater;
    private Context context;
    
    protected RelativeLayout layout;
    
    protected TextView mTitle, mContent;
    private View titleLayout;
    private View contentView, okView, cancelView;
    private PopupWindow dialog;
    private LinearLayout contentLayout;
    public NfPopupDialog(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        registerComponent();
    }

    private void registerComponent() {
    	// Inflated with a null root, so no parent supplies size here; the popup's size comes from
    	// the width and height passed to the first show call.
    	contentView = inflater.inflate(R.layout.popup_dialog, null);
    	contentLayout=contentView.findViewById(R.id.content_layout);
        mTitle = contentView.findViewById(R.id.dialog_title);
        // The title text view is its own visibility target, so showing or hiding the title bar
        // shows or hides that text view.
        titleLayout = mTitle;
        mContent = contentView.findViewById(R.id.dialog_content);
     
        cancelView = contentView.findViewById(R.id.dialog_cancel_layout);
        // Both buttons start hidden; only setPositiveButton or setNegativeButton makes one
        // visible.
        cancelView.setVisibility(View.GONE);
        okView = contentView.findViewById(R.id.dialog_ok_layout);
        okView.setVisibility(View.GONE);
        
      layout = contentView.findViewById(R.id.dialog_center_layout);
        
    }
    
    
    public NfPopupDialog setGravity(int gravity){
    	mContent.setGravity(gravity);
    	return this;
    }
   
    public NfPopupDialog setMessage(String message) {
        mContent.setText(message);
        return this;
    }

    public NfPopupDialog setTitle(String title) {
        mTitle.setText(title);
        titleLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public NfPopupDialog setTitleBar(boolean isVisible) {
        titleLayout.setVisibility(isVisible?View.VISIBLE: View.GONE);
        return this;
    }
    
    public NfPopupDialog setContentView(View view){
    	// Whatever the content area held is removed first, so the passed view becomes its only
    	// child.
    	contentLayout.removeAllViews();
    	contentLayout.addView(view);
    	return this;
    }

    public NfPopupDialog setTextSize(float fontSize){
    	// Converts sp to pixels with the display metrics and then sets the size in pixels, so it
    	// is not scaled twice; for example, 16 sp at a scale of 2.0 gives 32 px.
    	float size=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize, this.context.getResources().getDisplayMetrics());
    	mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    	return this;
    }
    
    public NfPopupDialog setPositiveButton(String name, final DialogOnClickListener listener) {
       ((TextView)okView.findViewById(R.id.ok_label)).setText(name);
       okView.setVisibility(View.VISIBLE);
       okView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Closing runs before the listener, so isShowing already returns false inside the
                // callback.
                close();
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        return this;
    }

    public NfPopupDialog setNegativeButton(String name, final DialogOnClickListener listener) {
       ((TextView)cancelView.findViewById(R.id.cancel_label)).setText(name);
       cancelView.setVisibility(View.VISIBLE);
       cancelView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                close();
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        return this;
    }

    /**
     * Sets only the label and visibility; a click listener attached by the other overload stays in
     * place.
     */
    public NfPopupDialog setPositiveButton(String name) {
       ((TextView)okView.findViewById(R.id.ok_label)).setText(name);
       okView.setVisibility(View.VISIBLE);
        return this;
    }

    public NfPopupDialog setNegativeButton(String name) {
       ((TextView)cancelView.findViewById(R.id.cancel_label)).setText(name);
       cancelView.setVisibility(View.VISIBLE);
        return this;
    }

    
    
    
    public void show(View parent,int width, int height, int gravity, int x, int y){
    	// The window is created once, so width and height from later calls are ignored.
    	if (this.dialog == null) {
    		this.dialog = new PopupWindow(this.contentView, width, height);
    		this.dialog.setAnimationStyle(R.style.alertwindow_anim_style);   
    	}
    	// Guards against showing an already visible window a second time.
    	if (!(this.dialog.isShowing())) {
    		this.dialog.showAtLocation(parent, gravity, x, y);
    	}
    }
    
    
    
    public void show(View parent,int width, int height, int gravity){
    	if (this.dialog == null) {
    		this.dialog = new PopupWindow(this.contentView, width, height);
    		this.dialog.setAnimationStyle(R.style.alertwindow_anim_style);
    	}
    	if (!(this.dialog.isShowing())) {
    		this.dialog.showAtLocation(parent, gravity, 0, 0);
    	}
    }

    public void show(View parent,int width, int height) {
    	if(this.dialog==null){
    		// Unlike the other two show overloads, this one creates a focusable window, but only
    		// if it is the first show call.
    		this.dialog = new PopupWindow(this.contentView, width, height, true);
    		this.dialog.setAnimationStyle(R.style.alertwindow_anim_style);    		
    	}
    	if(!this.dialog.isShowing()){
    		this.dialog.showAtLocation(parent, Gravity.CENTER, 0, 0);
    	}
    }

    public void close() {
        // Does nothing before the first show or when the popup is already dismissed.
        if (this.dialog != null&&this.dialog.isShowing()) {
        	this.dialog.dismiss();
        }
    }
    
    public boolean isShowing(){
    	if(this.dialog!=null){
    		return this.dialog.isShowing();
    	}
    	return false;
    }

    /**
     * Receives the clicked button view, which carries the tag set through setTag.
     */
    public static interface DialogOnClickListener {
        void onClick(View view);
    }

    private Object tag;
	
    public void setTag(Object tag){
    	this.tag=tag;
    	// The tag is copied onto both button views, so a listener can read it from the view it is
    	// handed.
    	this.cancelView.setTag(tag);
    	this.okView.setTag(tag);
    }
}
