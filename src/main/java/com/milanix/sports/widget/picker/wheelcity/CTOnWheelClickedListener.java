package com.milanix.sports.widget.picker.wheelcity;

/**
 * Wheel clicked listener interface.
 * <p>The onItemClicked() method is called whenever a wheel item is clicked
 * (regardless of it is selected or not). Likely it will be the item that is 
 * currently selected
 */
public interface CTOnWheelClickedListener {
	
	/**
	 * Callback method to be invoked when current item clicked
	 * @param wheel the wheel view
	 * @param itemIndex the index of clicked item
	 */
	void onItemClicked(CTWheelView wheel, int itemIndex);
}
