/*
 * Abstract base for Fragments, built on RxFragment. It keeps one reused two-button popup whose
 * clicks go to overridable hooks, routes permission results through EasyPermissions and stores an
 * optional LifeCycleListener. The popup is created with getActivity() and shown over the host
 * activity's window, so every show method needs the fragment to be attached to an activity.
 */
package com.milanix.sports.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.milanix.sports.network.service.LifeCycleListener;
import com.milanix.sports.widget.dialog.NfPopupDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment extends RxFragment implements EasyPermissions.PermissionCallbacks {
    /**
     * 上下文
     */
    protected Context mContext;

    /**
     * 对外公布生命周期的接口
     */
    public LifeCycleListener mListener;

    /**
     * Created lazily by the first showInfoDialog call, with the host activity as its context, and
     * reused afterwards; it stays bound to that first activity.
     */
    private NfPopupDialog infoDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions reads the grant results and calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Empty by default; subclasses override these two methods to react to permission results.
     */
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * 设置监听--实现对外公布生命周期
     * @param lifeCycleListener
     */
    public void setOnLifeCycleListener(LifeCycleListener lifeCycleListener) {
        mListener = lifeCycleListener;
    }

    /**
     * 普通的弹出框
     *
     * @param Message
     */
    public void showInfoDialog(String Message) {
        if (infoDialog == null) {
            // getActivity() returns null when the fragment is detached, so this call needs an
            // attached fragment.
            infoDialog = new NfPopupDialog(getActivity());
            infoDialog.setGravity(Gravity.CENTER);
        }
        // The button labels and listeners are set again on every call, replacing those of any
        // earlier overload.
        infoDialog.setNegativeButton("\u53d6\u6d88", new NfPopupDialog.DialogOnClickListener() {
            @Override
            public void onClick(View v) {
                // This overload makes no setTag call, so the tag from an earlier call may still be
                // set.
                infoDialogLeftButtonClick(v.getTag());
            }

        });

        infoDialog.setPositiveButton("\u786e\u5b9a", new NfPopupDialog.DialogOnClickListener() {

            @Override
            public void onClick(View v) {
                infoDialogRightButtonClick(v.getTag());
            }

        });
        infoDialog.setMessage(Message);
        // Shown over the host activity's decor view, filling its width and height.
        infoDialog.show(getActivity().getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    /**
     * Same as the one-argument form, but obj is stored with setTag first, so both hooks receive
     * it.
     */
    public void showInfoDialog(String Message,Object obj) {
        if (infoDialog == null) {
            infoDialog = new NfPopupDialog(getActivity());
            infoDialog.setGravity(Gravity.CENTER);
        }
        infoDialog.setNegativeButton("\u53d6\u6d88", new NfPopupDialog.DialogOnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialogLeftButtonClick(v.getTag());
            }

        });

        infoDialog.setPositiveButton("\u786e\u5b9a", new NfPopupDialog.DialogOnClickListener() {

            @Override
            public void onClick(View v) {
                infoDialogRightButtonClick(v.getTag());
            }

        });
        infoDialog.setTag(obj);
        infoDialog.setMessage(Message);
        infoDialog.show(getActivity().getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 信息弹出框
     *
     * @param message        详细信息
     * @param leftBtn_name   左按钮名称
     * @param rightBtn_name  右按钮名称
     */
    private void showInfoDialog(String message, String leftBtn_name, String rightBtn_name) {
        if (infoDialog == null) {
            infoDialog = new NfPopupDialog(getActivity());
            infoDialog.setGravity(Gravity.CENTER);
        }
        infoDialog.setNegativeButton(leftBtn_name, new NfPopupDialog.DialogOnClickListener() {

            @Override
            public void onClick(View v) {
            }

        });

        infoDialog.setPositiveButton(rightBtn_name, new NfPopupDialog.DialogOnClickListener() {

            @Override
            public void onClick(View v) {

            }

        });
        infoDialog.setMessage(message);
        infoDialog.show(getActivity().getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 信息弹出框-可设定标记
     *
     * @param message        详细信息
     * @param leftBtn_name   左按钮名称
     * @param rightBtn_name  右按钮名称
     * @param tag            标记
     */
    protected void showInfoDialog(String message, String leftBtn_name, String rightBtn_name, Object tag) {
        // The dialog is reused; leftBtn_name and rightBtn_name replace the labels of any earlier call.
        if (infoDialog == null) {
            infoDialog = new NfPopupDialog(getActivity());
            infoDialog.setGravity(Gravity.CENTER);
        }
        infoDialog.setNegativeButton(leftBtn_name, new NfPopupDialog.DialogOnClickListener() {

            @Override
            public void onClick(View v) {
                infoDialogLeftButtonClick(v.getTag());
            }

        });

        infoDialog.setPositiveButton(rightBtn_name, new NfPopupDialog.DialogOnClickListener() {

            @Override
            public void onClick(View v) {
                infoDialogRightButtonClick(v.getTag());
            }

        });
        // The tag is set before the message and show, so it is already in place for the first
        // click.
        infoDialog.setTag(tag);
        infoDialog.setMessage(message);
        infoDialog.show(getActivity().getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 点击左边按钮
     * @param obj
     */
    protected void infoDialogLeftButtonClick(Object obj){

    }
    /**
     * 点击右边按钮
     * @param obj
     */
    protected void infoDialogRightButtonClick(Object obj){

    }

    /**
     * Same lookup as in BaseActivity: it returns 0 when the platform has no status_bar_height
     * dimension.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


}
