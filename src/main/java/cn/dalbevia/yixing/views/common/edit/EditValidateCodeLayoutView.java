/*
 * Provides an input row for an SMS verification code, together with the button that asks the
 * server to send that code. Callers first set the send type and a phone number or a phone input. A
 * tap on the button checks the number and disables the button. It then runs the request chain for
 * that type, and re-enables the button on failure or starts a countdown on success. checkEditPass
 * is the validation hook for the typed code and accepts only codes of the configured length.
 */
package cn.dalbevia.yixing.views.common.edit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.request.api.user.enums.SendSmsType;
import cn.dalbevia.yixing.request.api.user.login.ApiCheckHasPhone;
import cn.dalbevia.yixing.request.api.user.login.ApiLoginSendValidateCode;
import cn.dalbevia.yixing.request.api.user.login.ApiRegisterSendValidateCode;
import cn.dalbevia.yixing.utils.show.ShowDialog;
import cn.dalbevia.yixing.utils.show.ShowToast;
import cn.dalbevia.yixing.utils.three.YouMentUtil;
import cn.dalbevia.yixing.views.common.util.ValidationCodeCountdown;
import cn.wq.baseActivity.base.BaseActivity;

import melmerex.request.interfaces.SwRequestCallback;

public class EditValidateCodeLayoutView extends BaseEditLayoutView {
    @BindView(R.id.leftImg)
    ImageView leftImg;
    @BindView(R.id.validate_edit)
    ClearEditText validateEdit;
    @BindView(R.id.send_validate_text)
    TextView sendValidateText;
    private EditText phoneEdit;
    @BindView(R.id.send_validate_layout)
    LinearLayout sendValidateLayout;
    /**
     * checkEditPass accepts a length from minLength to maxLength inclusive, so with both at 4 only
     * exactly four characters pass. maxLength also caps how many characters the field accepts in
     * initEdit.
     */
    int minLength = 4;
    int maxLength = 4;
    /**
     * Chooses which request chain the send button runs. While it is null, a tap only shows a toast
     * and returns.
     */
    private SendSmsType sendSmsType;
    /**
     * Holds the number given to setPhone, or the text read from phoneEdit on each tap. The click
     * handler writes the space-stripped value back here, and the nested register and login
     * requests read it.
     */
    private String phone;
    private String userID;

    public EditValidateCodeLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * When set, this input's text overwrites phone on every tap, so it wins over any value passed
     * to setPhone.
     */
    public void setPhoneEdit(EditText phoneEdit) {
        this.phoneEdit = phoneEdit;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Checks length only; for example "1234" passes and clears the error text, while "123" or ""
     * fails and shows the four-digit hint through setErrorInfo.
     */
    @Override
    protected boolean checkEditPass() {
        boolean isPass;
        String errorInfo;
        String editString = validateEdit.getText().toString();
        if (editString.length() >= minLength && editString.length() <= maxLength) {
            isPass = true;
            errorInfo = "";
        } else {

            isPass = false;
            errorInfo = "短信验证码是 4位 哦~";
        }

        setErrorInfo(errorInfo);
        return isPass;
    }

    @Override
    protected int getEditLayoutID() {
        return R.layout.common_view_edit_validate_layout;
    }

    @Override
    public ClearEditText getEditText() {
        return validateEdit;
    }

    /**
     * initEdit and initListener dereference the bound views, so binding must be complete before
     * the constructor reaches this call.
     */
    private void init() {
        initView();
        initEdit();
        initListener();
    }

    private void initEdit() {
        // Shows a numeric keyboard and caps the input at maxLength, so a fifth digit cannot be
        // typed.
        validateEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        setMaxLength(validateEdit, maxLength);
    }

    /**
     * Triggers the same handler as a real tap, including the analytics event and every check
     * below.
     */
    public void sendValidate() {
        sendValidateText.performClick();
    }

    private void initListener() {
        sendValidateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is counted before any check, so taps that are rejected later are
                // counted too.
                YouMentUtil.statisticsEvent("EventId_SendVerificationCode");
                if (sendSmsType == null) {
                    ShowToast.show("未设置发送类型");
                    return;
                }
                if (phoneEdit != null) {
                    phone = phoneEdit.getText().toString();
                }
                if (TextUtils.isEmpty(phone)) {
                    ShowToast.show("发送验证码，需要手机号的哦~");
                    return;
                }
                // Spaces are removed before the length check; for example "139 1234 5678" is 13
                // characters as typed, 11 after stripping, and passes because it starts with 1.
                phone = phone.replace(" ", "");
                if (phone.length() != 11) {

                    ShowToast.show("手机号码是 11位 的哦~");
                    return;

                }

                if (!phone.startsWith("1")) {
                    ShowToast.show("手机号码是 1开头 的哦~");
                    return;
                }
                // The button is disabled before any request so repeated taps cannot start a second
                // chain. Each failure path below turns it back on, and each successful send hands
                // it to ValidationCodeCountdown.
                sendValidateText.setEnabled(false);
                // For registration, the code first asks the server whether the number exists. If
                // the reply equals the "number already exists" text, a dialog offers to switch to
                // login. Otherwise the registration code is sent.
                if (sendSmsType == SendSmsType.注册) {
                    final ApiCheckHasPhone apiCheckHasPhone = new ApiCheckHasPhone(context, phone);
                    apiCheckHasPhone.isNeedLoading(true);
                    apiCheckHasPhone.request(new SwRequestCallback() {

                        @Override
                        public void swSuccess(String response) {
                            // checkResult holds the server's reply, not the number; the send below
                            // uses the field phone.
                            String checkResult = apiCheckHasPhone.getDataBean();
                            if ("手机号已存在".equals(checkResult)) {
                                ShowDialog.showSelect(context, true, "", "该号码已注册，是否立即登录？",
                                        null,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The confirm button finishes the hosting screen
                                                // only when it is a BaseActivity that isDestroyedSw
                                                // does not report as destroyed.
                                                if (context instanceof BaseActivity) {
                                                    if (!((BaseActivity) context).isDestroyedSw()) {
                                                        ((BaseActivity) context).finish();
                                                    }
                                                }
                                            }
                                        }, "取消", "切换登录");
                                sendValidateText.setEnabled(true);
                            } else {
                                ApiRegisterSendValidateCode apiRegisterSendValidateCode = new ApiRegisterSendValidateCode(context, EditValidateCodeLayoutView.this.phone);
                                apiRegisterSendValidateCode.isNeedLoading(true);
                                apiRegisterSendValidateCode.request(new SwRequestCallback() {

                                    @Override
                                    public void swSuccess(String response) {
                                        new ValidationCodeCountdown(sendValidateText).start();
                                    }

                                    @Override
                                    public void swFail(String error) {
                                        sendValidateText.setEnabled(true);
                                        ShowToast.show(error);
                                    }
                                });
                            }
                        }

                        @Override
                        public void swFail(String error) {
                            ShowToast.show(error);
                            sendValidateText.setEnabled(true);
                        }
                    });

                } else if (sendSmsType == SendSmsType.忘记密码) {

                    // The password-reset case is the reverse of registration: it sends only when
                    // the reply says the number exists, and any other reply is shown as a toast.
                    final ApiCheckHasPhone apiCheckHasPhone = new ApiCheckHasPhone(context, phone);
                    apiCheckHasPhone.isNeedLoading(true);
                    apiCheckHasPhone.request(new SwRequestCallback() {

                        @Override
                        public void swSuccess(String response) {
                            String checkResult = apiCheckHasPhone.getDataBean();
                            if (!"手机号已存在".equals(checkResult)) {
                                ShowToast.show(checkResult);
                                sendValidateText.setEnabled(true);
                            } else {
                                // A registered number is sent the code that the login sends.
                                ApiLoginSendValidateCode apiLoginSendValidateCode = new ApiLoginSendValidateCode(context, EditValidateCodeLayoutView.this.phone);
                                apiLoginSendValidateCode.isNeedLoading(true);
                                apiLoginSendValidateCode.request(new SwRequestCallback() {

                                    @Override
                                    public void swSuccess(String response) {
                                        ShowToast.show("发送成功");
                                        new ValidationCodeCountdown(sendValidateText).start();
                                    }

                                    @Override
                                    public void swFail(String error) {
                                        sendValidateText.setEnabled(true);
                                        ShowToast.show(error);
                                    }
                                });
                            }
                        }

                        @Override
                        public void swFail(String error) {
                            ShowToast.show(error);
                            sendValidateText.setEnabled(true);
                        }
                    });


                } else if (sendSmsType == SendSmsType.更换手机 || sendSmsType == SendSmsType.验证合同手机号) {
                    // These types send nothing from here, so the button is turned back on.
                    sendValidateText.setEnabled(true);
                } else if (sendSmsType == SendSmsType.登录) {

                    // Login sends at once, without an existence check, and shows a success toast
                    // before the countdown starts.
                    ApiLoginSendValidateCode apiLoginSendValidateCode = new ApiLoginSendValidateCode(context, phone);
                    apiLoginSendValidateCode.isNeedLoading(true);
                    apiLoginSendValidateCode.request(new SwRequestCallback() {

                        @Override
                        public void swSuccess(String response) {
                            ShowToast.show("发送成功");
                            new ValidationCodeCountdown(sendValidateText).start();
                        }

                        @Override
                        public void swFail(String error) {
                            sendValidateText.setEnabled(true);
                            ShowToast.show(error);
                        }
                    });

                } else {
                    // Any other type only shows a toast; setEnabled(true) is not called here, so
                    // the button stays disabled.
                    ShowToast.show("未知短信验证类型");
                }


            }
        });
    }

    /**
     * Set this before the first tap, because the click handler reads it on each tap and stops when
     * it is null.
     */
    public void setSendSmsType(SendSmsType sendSmsType) {
        this.sendSmsType = sendSmsType;
    }

    private void initView() {

        setNeedErrorPlaceholder(true);
    }

    /**
     * These getters return the bound views, which the binding's unbind sets to null.
     */
    public ImageView getLeftImg() {
        return leftImg;
    }

    public ClearEditText getValidateEdit() {
        return validateEdit;
    }

    public TextView getSendValidateText() {
        return sendValidateText;
    }

    public LinearLayout getSendValidateLayout() {
        return sendValidateLayout;
    }
}
