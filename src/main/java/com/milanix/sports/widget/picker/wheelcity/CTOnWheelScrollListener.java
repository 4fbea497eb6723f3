package com.milanix.sports.widget.picker.wheelcity;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called when the wheel 
 * scrolling is started.<br> The onScrollingFinished() method is called 
 * when the wheel scrolling is finished.
 */
public interface CTOnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingStarted(CTWheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingFinished(CTWheelView wheel);
}
