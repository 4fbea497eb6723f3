/*
 * Gives subclasses a fixed setup order and shared dialogs. onCreate sets the layout from
 * getContentViewId, then calls onBundleData and then init, so init can rely on both. Three tip
 * dialogs cover messages, errors and a loading state; the first two close themselves through one
 * Handler after 2000 ms, while the loading one waits for dismissStateDialog. A confirm dialog is
 * built on first use, and its buttons call overridable hooks with the object passed to
 * showInfoDialog.
 */
package com.milanix.sports.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.milanix.sports.network.manager.ActivityStackManager;
import com.milanix.sports.network.service.LifeCycleListener;
import com.milanix.sports.widget.dialog.NfPopupDialog;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The support-library twin of BaseActivity, for screens that host support fragments. It
 * registers itself in ActivityStackManager from onCreate until onDestroy, forwards lifecycle
 * events to an optional LifeCycleListener, and hands permission results to EasyPermissions.
 */
public abstract class BaseFragmentActivity extends RxFragmentActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * 上下文
     */
    protected Context mContext;
    /**
     * Created with the activity, so the delayed dismissals posted by the tip dialogs run on the
     * activity's thread.
     */
    private Handler handler = new Handler();

    /**
     * Built lazily by showInfoDialog and then reused by every later call.
     */
    private NfPopupDialog infoDialog;
    /**
     * 请求错误的提示框
     */
    private QMUITipDialog dialog_error;
    /**
     * 请求中的提示框
     */
    private QMUITipDialog dialog_state;
    /**
     * 消息提示框
     */
    private QMUITipDialog dialog_message;

    /**
     * 对外公布Activity生命周期的接口
     */
    public LifeCycleListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent runs first so that RxFragmentActivity has set up the activity before the
        // stack push and init.
        super.onCreate(savedInstanceState);

        // Pairs with the remove in onDestroy.
        ActivityStackManager.getManager().push(this);

        //透明状态栏
        QMUIStatusBarHelper.translucent(this);

        //加载视图界面
        setContentView(getContentViewId());
        // Same order as BaseActivity: mContext, then Bundle data, then init.
        mContext = this;

        //操作Bundle数据
        onBundleData();

        //初始化控件
        init();
    }

    /**
     * 显示信息; dismissed after 2000 ms.
     */
    public void showMessageDialog(String message) {
        // Each call builds a new dialog; the field only points at the latest one.
        dialog_message = new QMUITipDialog.Builder(this)
                .setTipWord(message)
                .create();
        dialog_message.show();
        // Captured in a final local so the delayed task closes this dialog even if another call
        // replaces dialog_message within the 2000 ms.
        final QMUITipDialog shown = dialog_message;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shown.dismiss();
            }
        }, 2000);
    }

    /**
     * 显示正在做一些操作; stays until dismissStateDialog is called.
     */
    public void showStateDialog(String message) {
        // Each call builds a new loading dialog and points the field at it; dismissStateDialog
        // closes only the one built last.
        dialog_state = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        dialog_state.show();
    }

    /**
     * 显示错误提示框; dismissed after 2000 ms.
     */
    public void showErrorDialog(String message) {
        dialog_error = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(message)
                .create();
        dialog_error.show();
        // Same capture as in showMessageDialog: the delayed task closes this exact error dialog,
        // whatever dialog_error refers to later.
        final QMUITipDialog shown = dialog_error;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shown.dismiss();
            }
        }, 2000);
    }

    /**
     * 隐藏正在显示的提示框. Call only after showStateDialog.
     */
    public void dismissStateDialog() {
        dialog_state.dismiss();
    }

    /**
     * 抽象方法，得到布局文件的id
     */
    protected abstract int getContentViewId();

    /**
     * 抽象方法，初始化内容
     */
    protected abstract void init();

    /**
     * 抽象方法，得到传入的Bundle数据
     */
    protected abstract void onBundleData();

    /**
     * Each lifecycle override calls the parent first and then the listener, so the listener sees
     * the activity already in the new state; a null listener is skipped.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mListener != null) {
            mListener.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mListener != null) {
            mListener.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mListener != null) {
            mListener.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mListener != null) {
            mListener.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener hears onDestroy before the activity leaves ActivityStackManager.
        super.onDestroy();
        if (mListener != null) {
            mListener.onDestroy();
        }
        //将栈中的activity进行移除
        ActivityStackManager.getManager().remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Empty defaults; subclasses override these to react to permission results.
     */
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * 设置监听--实现对外公布Activity生命周期
     */
    public void setOnLifeCycleListener(LifeCycleListener lifeCycleListener) {
        // Only one listener is held, so a new call replaces the previous one, and passing null
        // stops the forwarding.
        mListener = lifeCycleListener;
    }

    /**
     * 普通的弹出框, with 取消/确定 buttons; the dialog is built once and reused.
     */
    public void showInfoDialog(String message) {
        // Passes a null object, so both button hooks receive null.
        showInfoDialog(message, null);
    }

    /**
     * Like showInfoDialog(String); obj is handed to the button handlers.
     */
    public void showInfoDialog(String message, Object obj) {
        // The buttons and their handlers are set up on the first call only; later calls just
        // change the tag and the message.
        if (infoDialog == null) {
            infoDialog = new NfPopupDialog(this);
            infoDialog.setGravity(Gravity.CENTER);
            // The negative button drives infoDialogLeftButtonClick and the positive one drives
            // infoDialogRightButtonClick.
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
        }
        // Tag and message are set on every call before show, so a reused dialog never shows an
        // earlier caller's text or object.
        infoDialog.setTag(obj);
        infoDialog.setMessage(message);
        // Shown over the window's decor view at full width and height.
        infoDialog.show(this.getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 点击左边按钮
     */
    protected void infoDialogLeftButtonClick(Object obj) {

    }

    /**
     * 点击右边按钮
     */
    protected void infoDialogRightButtonClick(Object obj) {

    }
}
