/*
 * Abstract base for the app's Activities, built on RxActivity. onCreate pushes the activity onto
 * ActivityStackManager, makes the status bar translucent and sets the subclass layout. It then
 * calls onBundleData before init, so subclasses can read their input before setting up views. Each
 * lifecycle callback is passed to an optional LifeCycleListener after the super call, and
 * onDestroy also removes the activity from the stack. The class also offers short tip dialogs, one
 * reused two-button popup whose clicks go to overridable hooks, permission results routed through
 * EasyPermissions, and a helper that pads the content below the status bar and colours it.
 */
package com.milanix.sports.ui.base;

import android.content.Context;
import android.os.Build;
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
import com.trello.rxlifecycle2.components.RxActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends RxActivity implements EasyPermissions.PermissionCallbacks{

    /**
     * 上下文
     */
    protected Context mContext;
    /**
     * Created while the activity is constructed, so postDelayed runs the dismiss runnables on the
     * looper of that thread.
     */
    private Handler handler = new Handler();

    /**
     * Created lazily by the first showInfoDialog call and reused by every overload afterwards.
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
        super.onCreate(savedInstanceState);

        ActivityStackManager.getManager().push(this);

        //透明状态栏
        QMUIStatusBarHelper.translucent(this);

        //加载视图界面
        setContentView(getContentViewId());
        // Set before onBundleData and init, so both can use mContext.
        mContext = this;

        //操作Bundle数据
        onBundleData();

        //初始化控件
        init();
    }

    /**
     * 显示信息
     * @param message                   信息
     */
    public void showMessageDialog(String message){
        // Each call builds a new dialog and overwrites dialog_message; a dialog from an earlier
        // call closes only through its own timer.
        dialog_message = new QMUITipDialog.Builder(this)
                .setTipWord(message)
                .create();
        dialog_message.show();
        // After 2000 ms the runnable dismisses this dialog, also when another one was shown since.
        final QMUITipDialog shown = dialog_message;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shown.dismiss();

            }
        },2000);

    }

    /**
     * 显示正在做一些操作
     * @param message                   信息
     */
    public void showStateDialog(String message){
        // Each call overwrites dialog_state, so dismissStateDialog closes only the dialog from the
        // latest call.
        dialog_state = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        dialog_state.show();
    }

    /**
     * 显示错误提示框
     * @param message           错误信息
     */
    public void showErrorDialog(String message){
        dialog_error = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(message)
                .create();
        dialog_error.show();
        // After 2000 ms the runnable dismisses this dialog, also when another one was shown since.
        final QMUITipDialog shown = dialog_error;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shown.dismiss();
            }
        } , 2000);
    }

    /**
     * 隐藏正在显示的提示框
     */
    public void dismissStateDialog(){
        // Precondition: showStateDialog must have run first; otherwise dialog_state is null and
        // this throws NullPointerException.
        dialog_state.dismiss();
    }

    /**
     * 抽象方法，得到布局文件的id，是表现层做的操作
     * @return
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

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is optional. Each callback below follows the same pattern: super first,
        // then the listener, so the listener sees the activity after the state change.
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
        super.onDestroy();
        if (mListener != null) {
            mListener.onDestroy();
        }
        //将栈中的activity进行移除
        ActivityStackManager.getManager().remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions reads the grant results and calls onPermissionsGranted or
        // onPermissionsDenied on this activity, which it is passed as the receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Empty by default; subclasses override these two methods to react to granted or denied
     * permissions.
     */
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * 设置监听--实现对外公布Activity生命周期
     * @param lifeCycleListener
     */
    public void setOnLifeCycleListener(LifeCycleListener lifeCycleListener) {
        mListener = lifeCycleListener;
    }


    /**
     * Looks up the platform status-bar dimension by name. getIdentifier returns 0 when no such
     * resource exists, and the method then returns 0.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Pads the content view by the status bar height, so the layout starts below the translucent
     * bar set in onCreate, then colours that strip.
     */
    public void fullScreen(int color) {
        /**获取contentView**/
        ViewGroup contentView = this.getWindow().getDecorView().findViewById(android.R.id.content);//获取到的就是放置我们xml视图的layout
        contentView.setPadding(0, getStatusBarHeight(), 0, 0);

        /**5.0以上修改状态栏**/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(color);
        } else {
            /**创建一个假的状态栏（实际上是一个与状态栏一样高的矩形条）**/
            ViewGroup decorView = (ViewGroup) this.getWindow().getDecorView();
            View statusBarView = new View(this);//这个新创建的View是高等同于系统状态栏的View
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            statusBarView.setBackgroundColor(color);
            decorView.addView(statusBarView, lp);
        }
    }

    /**
     * 普通的弹出框
     *
     * @param Message
     */
    public void showInfoDialog(String Message) {
        // The dialog is built once and reused; each overload sets its own button labels and
        // handlers on every call.
        if (infoDialog == null) {
            infoDialog = new NfPopupDialog(this);
            infoDialog.setGravity(Gravity.CENTER);
        }
        // The negative button's click passes the clicked view's tag to infoDialogLeftButtonClick.
        infoDialog.setNegativeButton("\u53d6\u6d88", new NfPopupDialog.DialogOnClickListener() {
            @Override
            public void onClick(View v) {
                // This overload makes no setTag call, so the reused dialog keeps any tag an
                // earlier overload set.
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
        infoDialog.show(this.getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    /**
     * Same as the one-argument form, but it first stores obj with setTag so the hooks receive it.
     */
    public void showInfoDialog(String Message,Object obj) {
        if (infoDialog == null) {
            infoDialog = new NfPopupDialog(this);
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
        infoDialog.show(this.getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
            infoDialog = new NfPopupDialog(this);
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
        infoDialog.show(this.getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
        if (infoDialog == null) {
            infoDialog = new NfPopupDialog(this);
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
        infoDialog.setTag(tag);
        infoDialog.setMessage(message);
        infoDialog.show(this.getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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

}
