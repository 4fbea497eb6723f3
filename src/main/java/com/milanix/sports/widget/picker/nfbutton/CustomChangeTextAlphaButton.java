/*
 * A Button that drops to half opacity when pressed and goes back to full opacity on move or
 * release.
 */
package com.milanix.sports.widget.picker.nfbutton;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class CustomChangeTextAlphaButton extends Button {

	public CustomChangeTextAlphaButton(Context context) {
		this(context, null);
	}

	public CustomChangeTextAlphaButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomChangeTextAlphaButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (MotionEventCompat.getActionMasked(event)) {
		case MotionEvent.ACTION_DOWN:
			setAlpha(0.5f);
			break;
		case MotionEvent.ACTION_MOVE:
			// Any move restores full opacity, so the dimming lasts only until the finger moves.
			setAlpha(1.0f);
			break;
		case MotionEvent.ACTION_UP:
			setAlpha(1.0f);
			break;
		default:
			break;
		}
		// Every event is still passed to Button, so click handling and pressed state work as
		// normal.
		return super.onTouchEvent(event);
	}
}
