/*
 * Registration screen. The send-code button starts a one-second countdown: a TimerTask posts each
 * tick to a main-thread Handler, which relabels and disables the button until the count runs out,
 * then cancels the Timer and sets it to null. The register button checks that the password matches
 * its confirmation and that the protocol flag is set, then posts phone, code and password as a
 * JSON body. A registration reply with code 200 closes the screen; any other reply shows the
 * server message, and a failed request shows a generic failure dialog.
 */
package com.milanix.sports.ui.login.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityRegisterBinding;
import com.milanix.sports.entity.BaseInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRequest;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in init. The Handler and every click path read it, so they assume init has already run.
	 */
	ActivityRegisterBinding binding;
	// 是否勾选协议
	private boolean isCheckProtocol = true;

	/**
	 * Created in init, and created again on a send-code click after a countdown has finished. The
	 * Handler cancels it and sets it to null when the count reaches zero.
	 */
	private Timer mTimer;

	@Override
	protected void init() {
		binding = DataBindingUtil.setContentView(this,
				R.layout.activity_register);

		// The toolbar and the page layout both send their clicks to onClick, so tv_right_btn and
		// ib_finish are handled there along with the form buttons.
		binding.toorBarLayout.setEvent(this);

		binding.setEvent(this);
		// 处理标题UI
		binding.toorBarLayout.setTitle("注册");
		binding.toorBarLayout.tvRightBtn.setText("登录");
		binding.toorBarLayout.tvRightBtn.setVisibility(View.VISIBLE);
		mTimer = new Timer();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_register:
			// 判断信息
			String phone = binding.tvPhoneNumber.getText().toString().trim();
			String code = binding.tvCode.getText().toString().trim();
			String pwd = binding.tvPwd.getText().toString().trim();
			String surePwd = binding.tvSurePwd.getText().toString().trim();

			// The values are compared after trimming, so a password and confirmation that differ
			// only by surrounding spaces pass. Two empty fields also pass this check and are sent
			// to the server.
			if (!pwd.equals(surePwd)) {
				// 密码不相等
				ToastUtils.show(this, "两次密码不同");
				return;
			}
			// The flag starts true, so registering goes ahead unless the user has tapped the check
			// image an odd number of times.
			if (isCheckProtocol) {
				requestForRegister(phone, code, pwd);
			} else {
				ToastUtils.show(this, "请确认用户协议");
			}

			break;
		case R.id.bt_send_code:
			// 倒计时结束后计时器已被取消并置空,重新发送时需新建
			if (mTimer == null) {
				mTimer = new Timer();
			}
			// A delay of 0 runs the first tick at once, so the button shows 60 immediately. Each
			// click schedules a new TimeTask, which starts counting from 60. The code request is
			// sent even when the phone field is empty.
			mTimer.schedule(new TimeTask(), 0, 1000);
			requestForCode(binding.tvPhoneNumber.getText().toString().trim());
			break;
		case R.id.tv_register:
			startActivity(new Intent(this, ReigsterProtocolActivity.class));
			break;
		case R.id.iv_check_protocol:
			// Each tap flips the flag and swaps the image to match, so the image always shows the
			// current state.
			if (isCheckProtocol) {
				binding.ivCheckProtocol
						.setImageResource(R.drawable.icon_protocol_default);
				isCheckProtocol = false;
			} else {
				binding.ivCheckProtocol
						.setImageResource(R.drawable.icon_protocol_check);
				isCheckProtocol = true;
			}
			break;
		case R.id.ib_finish:
			finish();
			break;
		case R.id.tv_right_btn:// 登录
			startActivity(new Intent(this, LoginActivity.class));
			// Finishing here means the register screen is not left under the login screen.
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Messages are handled on the thread that created the activity, so the Timer's background
	 * thread never touches the views directly.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what 0 carries the remaining seconds in arg1 and keeps the button disabled. what 1
			// means the countdown has ended.
			if (msg.what == 0) {
				binding.btSendCode.setText(String.valueOf(msg.arg1) + "秒");
				binding.btSendCode.setEnabled(false);
			} else if (msg.what == 1) {
				binding.btSendCode.setText("发送验证码");
				// Cancelling stops the TimerTask from posting a what-1 message every second after
				// that. Setting the Timer to null makes the next send-code click build a new one,
				// because a cancelled java.util.Timer rejects new tasks.
				mTimer.cancel();
				mTimer = null;
				binding.btSendCode.setEnabled(true);
			}
		}
	};

	/**
	 * count starts at 60 and drops by one per run. Runs 1 to 60 post what 0 with arg1 going from
	 * 60 down to 1. Run 61, with count at 0, posts what 1, which stops the Timer.
	 */
	class TimeTask extends TimerTask {
		private int count = 60;

		@Override
		public void run() {
			if (count >= 1) {
				handler.sendMessage(handler.obtainMessage(0, count, 0));
			} else {
				handler.sendMessage(handler.obtainMessage(1, count, 0));
			}
			count--;
		}
	}

	@Override
	protected void onBundleData() {
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_register;
	}

	/**
	 * 发送验证码 请求网络
	 */
	public void requestForCode(final String phoneNumber) {
		// Starts from the base parameter map from HttpRequest and adds the phone and a type value.
		// The reply is only logged, so the countdown runs on whether or not a code is actually
		// sent.
		Map<String, Object> params = HttpRequest.getRequest();
		params.put("phone", phoneNumber);
		params.put("type", String.valueOf(1));

		HttpRxObservable
				.getObservable(
						RequestDataUtils.requestForCode(params),
						RegisterActivity.this,
						com.trello.rxlifecycle2.android.ActivityEvent.PAUSE)
				.subscribe(new RxTextObserver("requestForCode") {

					@Override
					protected void onStart(Disposable d) {
					}

					@Override
					protected void onSuccess(Object data) {
						LogUtils.i("onSuccess response:" + data.toString());
					}

					@Override
					protected void onError(ApiException e) {
						LogUtils.e("onError code:" + e.getCode() + " msg:"
								+ e.getMsg());
					}
				});

	}

	/**
	 * 注册 请求网络
	 */
	public void requestForRegister(final String phone, String phoneCode,
			String passWord) {
		Map<String, Object> params = HttpRequest.getRequest();
		params.put("phone", phone);
		params.put("phoneCode", phoneCode);
		params.put("passWord", passWord);
		Gson gson = new Gson();
		// Unlike the code request, registration turns the parameter map into JSON and sends it as
		// the request body.
		String data = gson.toJson(params);

		MediaType JSON = MediaType.parse("application/json; charset=utf-8;");
		RequestBody requestBody = RequestBody.create(JSON, data);

		HttpRxObservable
				.getObservable(
						RequestDataUtils.requestForRegister(requestBody),
						RegisterActivity.this,
						com.trello.rxlifecycle2.android.ActivityEvent.PAUSE)
				.subscribe(new RxTextObserver("requestForCode") {

					@Override
					protected void onStart(Disposable d) {
						// The progress dialog opened here is dismissed on both the success path
						// and the error path.
						showStateDialog("正在注册");
					}

					@Override
					protected void onSuccess(Object data) {
						LogUtils.i("onSuccess response:" + data.toString());
						dismissStateDialog();
						// The raw reply is parsed again as BaseInfo. Only code 200 counts as
						// success, and it closes the screen.
						BaseInfo info = new Gson().fromJson(data.toString(),
								BaseInfo.class);
						if (info.getCode() == 200) {
							finish();
						} else {
							showErrorDialog(info.getMsg());
						}
					}

					@Override
					protected void onError(ApiException e) {
						LogUtils.e("onError code:" + e.getCode() + " msg:"
								+ e.getMsg());
						dismissStateDialog();
						// Failures of the request itself get a fixed message, not the server's
						// text.
						showErrorDialog("注册失败");
					}
				});
	}
}
