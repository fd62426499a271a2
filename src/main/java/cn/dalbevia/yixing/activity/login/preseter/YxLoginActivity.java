/*
 * Logs a user in with a phone number and an SMS code. onCreate links the code input to the phone
 * field, sets it to the login SMS type and keeps isCodePass in step with its pass callback.
 * login() requires a non-empty phone and a passing code before calling ApiLogin. On success
 * UserCache must accept the returned user before YxTabActivity opens and this screen finishes.
 */
package cn.dalbevia.yixing.activity.login.preseter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.activity.login.view.LoginDelegate;
import cn.dalbevia.yixing.activity.tab.preseter.YxTabActivity;
import cn.dalbevia.yixing.bean.UserInfoBean;
import cn.dalbevia.yixing.cache.UserCache;
import cn.dalbevia.yixing.request.api.user.enums.SendSmsType;
import cn.dalbevia.yixing.request.api.user.login.ApiLogin;
import cn.dalbevia.yixing.utils.show.ShowToast;
import cn.dalbevia.yixing.views.common.edit.EditValidateCodeLayoutView;
import cn.dalbevia.yixing.views.interfaces.IEditPassListener;
import cn.wq.baseActivity.base.BaseActivity;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import melmerex.request.interfaces.SwRequestCallback;

/**
 * @Title: YxLoginActivity
 * @Description: 手机号 + 短信验证码登录，成功后缓存用户并进入主页
 */
public class YxLoginActivity extends BaseActivity<LoginDelegate> implements View.OnClickListener {

    EditText phoneEdit;
    EditValidateCodeLayoutView validateCodeView;
    /**
     * 验证码是否符合输入框的规则（4位），由输入框在每次输入后回传
     */
    boolean isCodePass;

    @Override
    protected Class<LoginDelegate> getDelegateClass() {
        return LoginDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneEdit = getViewDelegate().get(R.id.login_phone);
        validateCodeView = getViewDelegate().get(R.id.login_code);
        validateCodeView.setSendSmsType(SendSmsType.登录);
        validateCodeView.setPhoneEdit(phoneEdit);
        validateCodeView.setEditPassListener(new IEditPassListener() {
            @Override
            public void pass(String contentCurrent, boolean pass) {
                isCodePass = pass;
            }
        });
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.login_button);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.login_button) {
            login();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void login() {
        String phone = phoneEdit.getText().toString();
        // The code text is read when the button is tapped. The gate below uses isCodePass, which
        // reflects the last input the code view reported.
        String code = validateCodeView.getValidateEdit().getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ShowToast.show("请输入手机号");
            return;
        }
        // The phone is only checked for being non-empty; its format is not validated before the
        // request.
        if (!isCodePass) {
            ShowToast.show("请输入正确的短信验证码");
            return;
        }
        final ApiLogin apiLogin = new ApiLogin(this, phone, code);
        apiLogin.isNeedLoading(true);
        apiLogin.request(new SwRequestCallback() {
            @Override
            public void swSuccess(String result) {
                UserInfoBean userInfoBean = apiLogin.getDataBean();
                // If the cache rejects the user, the screen stays open with a toast, so the main
                // page never opens without a stored user.
                if (UserCache.setUserInfo(userInfoBean)) {
                    startActivity(YxTabActivity.class);
                    finish();
                } else {
                    ShowToast.show("登录失败，请重试");
                }
            }

            @Override
            public void swFail(String error) {
                ShowToast.show(error);
            }
        });
    }
}
