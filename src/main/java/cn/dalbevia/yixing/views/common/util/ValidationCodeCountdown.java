/*
 * Counts down 60 seconds in one-second ticks on a TextView, keeping it disabled while showing the
 * seconds left, then re-enables it with the plain label. The caller must call start().
 */
package cn.dalbevia.yixing.views.common.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.YxApplication;

public class ValidationCodeCountdown extends CountDownTimer {

	/**
	 * These fields are static, so a change applies to every instance built afterwards.
	 */
	static long millisInFuture = 60000;
	static long countDownInterval = 1000;

	public TextView sendVerificationCode;

	public ValidationCodeCountdown(TextView sendVerificationCode ) {
		super(millisInFuture, countDownInterval);
		this.sendVerificationCode = sendVerificationCode;
	}

	@Override
	public void onFinish() {
		sendVerificationCode.setTextColor(YxApplication.getInstance().getResources().getColor(R.color.white));
		sendVerificationCode.setEnabled(true);
		sendVerificationCode.setText("重新发送");

	}

	@Override
	public void onTick(long millisUntilFinished) {
		sendVerificationCode.setTextColor(YxApplication.getInstance().getResources().getColor(R.color.white));
		// Integer division truncates, so a tick at 59,800 ms left shows 59.
		sendVerificationCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
		sendVerificationCode.setEnabled(false);
	}
}
