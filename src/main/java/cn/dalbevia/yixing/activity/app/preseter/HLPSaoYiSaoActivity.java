/*
 * Runs one scan-and-sign-in round trip. A caller starts it with the current miles, and onCreate at
 * once launches an external scanner. onActivityResult checks the scanned text and the cached user,
 * then signIn sends both, with the miles, to ApiScanSignIn. A missing scanner, a cancelled or
 * empty scan, a missing user and a failed request each toast or close and end in finish(). Only a
 * successful sign-in sets RESULT_OK, with the server's score under EXTRA_RESULT.
 */
package cn.dalbevia.yixing.activity.app.preseter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.bean.UserInfoBean;
import cn.dalbevia.yixing.cache.UserCache;
import cn.dalbevia.yixing.request.api.run.ApiScanSignIn;
import cn.dalbevia.yixing.utils.show.ShowToast;
import cn.wq.baseActivity.base.BaseActivity;
import cn.wq.baseActivity.base.callback.BaseCallbackActivity;

import melmerex.request.interfaces.SwRequestCallback;

/**
 * @Title: HLPSaoYiSaoActivity
 * @Description: 欢乐跑扫一扫签到：摄像头扫码交给扫码程序（intent SCAN_ACTION，结果取 extra SCAN_RESULT），
 * 扫到的内容连同当前里程提交 ApiScanSignIn，提示服务器的结果后关闭
 */
public class HLPSaoYiSaoActivity extends Activity {

    public static final String SCAN_ACTION = "com.google.zxing.client.android.SCAN";
    public static final String SCAN_RESULT = "SCAN_RESULT";
    public static final String EXTRA_MILES = "miles";
    public static final String EXTRA_RESULT = "result";
    /**
     * onActivityResult uses this code to pick out the scanner's reply and ignores any other code.
     */
    private static final int REQUEST_SCAN = 902;

    /**
     * @param miles    当前里程（米）
     * @param callback 签到结果（RESULT_OK 时 extra "result" 为服务器返回的分数），可为null
     */
    public static void startActivityForResult(BaseActivity activity, String miles, BaseCallbackActivity.OnActivityResultCallback callback) {
        Intent intent = new Intent(activity, HLPSaoYiSaoActivity.class);
        intent.putExtra(EXTRA_MILES, miles);
        activity.startActivityForResult(intent, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sao_yi_sao);
        // A recreated instance does not launch the scanner again, because the first instance
        // already did. The scan result still arrives through onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        try {
            startActivityForResult(new Intent(SCAN_ACTION), REQUEST_SCAN);
        } catch (ActivityNotFoundException e) {
            ShowToast.show("未找到扫码程序");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SCAN) {
            return;
        }
        // A missing result intent or a missing extra gives null, and the emptiness check below
        // treats that like a cancelled scan.
        String scanText = data == null ? null : data.getStringExtra(SCAN_RESULT);
        UserInfoBean userInfoBean = UserCache.getUserInfo();
        if (resultCode != RESULT_OK || TextUtils.isEmpty(scanText)) {
            finish();
        } else if (userInfoBean == null) {
            ShowToast.show("用户信息丢失，请重新登录");
            finish();
        } else {
            signIn(userInfoBean.getId(), scanText);
        }
    }

    private void signIn(String userId, String scanText) {
        ((TextView) findViewById(R.id.scan_tip)).setText("签到中...");
        // Miles is the string the caller put under EXTRA_MILES. It is null when the activity is
        // started without it.
        final ApiScanSignIn apiScanSignIn = new ApiScanSignIn(this, userId, scanText, getIntent().getStringExtra(EXTRA_MILES));
        apiScanSignIn.isNeedLoading(true);
        apiScanSignIn.request(new SwRequestCallback() {
            @Override
            public void swSuccess(String result) {
                String score = apiScanSignIn.getDataBean();
                // An empty score still counts as success; only the toast wording changes.
                ShowToast.show(TextUtils.isEmpty(score) ? "签到成功" : "签到成功，当前已获得" + score + "分");
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, score));
                finish();
            }

            @Override
            public void swFail(String msg) {
                ShowToast.show(msg);
                finish();
            }
        });
    }
}
