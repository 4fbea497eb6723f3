/*
 * Integer request and result codes for the album picker and camera, each one distinct so callers
 * can tell them apart.
 */
package com.milanix.sports.widget.picker;

/**************
 * 
 * 相册选择器、拍照相关的请求码以及返回码
 * 
 * 
 * 
 * */

public class PhotoPicker{
	public final static int REQUEST_PICKER = 1001;
	public final static int RESULT_PICK_CANCEL = 1002;
	public final static int RESULT_PICK_OK = 1003;
	public final static int OPEN_CAMERA_CODE=1005;// 打开相机的请求码
}
