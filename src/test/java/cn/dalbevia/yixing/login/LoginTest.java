/*
 * Robolectric tests of SMS-code login on the screen the launcher opens when no user is cached, run
 * against the local API server. Each test takes the login activity from loginFromStart, types a
 * phone and taps send. It reads the code the server wrote to its SMS outbox through
 * TestSupport.lastSmsCode, then checks toasts, dialogs, the send button's countdown and which
 * activity starts. The last two tests switch the EditValidateCodeLayoutView to other SendSmsType
 * values to exercise its register, forgot-password and change-phone branches from the same screen.
 */
package cn.dalbevia.yixing.login;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.TestSupport;
import cn.dalbevia.yixing.activity.login.preseter.YxLoginActivity;
import cn.dalbevia.yixing.activity.tab.preseter.YxTabActivity;
import cn.dalbevia.yixing.cache.AppCache;
import cn.dalbevia.yixing.request.api.user.enums.SendSmsType;
import cn.dalbevia.yixing.views.common.edit.EditValidateCodeLayoutView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login by SMS code on the screen the launcher opens, against the API stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Must run before any activity is built, so the app's API address points at the server on its
     * port.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /** The app's start without a cached user: the launcher hands over to the login screen. */
    private static Activity loginFromStart() {
        // Turns off the function guide so the launcher goes straight to login.
        AppCache.setFirstFunctionGuide(false);
        Activity tab = Robolectric.buildActivity(YxTabActivity.class).setup().get();
        // The launcher, finding no cached user, starts the login screen; that intent builds the
        // activity under test.
        return Robolectric.buildActivity(YxLoginActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
    }

    private static String sendCode(Activity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        login.findViewById(R.id.send_validate_text).performClick();
        // Waiting for the success toast means the server has answered. Only then is its SMS outbox
        // read; lastSmsCode scans from the file's end, so it finds the newest code for the phone.
        assertTrue(TestSupport.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));
        return TestSupport.lastSmsCode(phone);
    }

    private static void login(Activity login, String code) throws Exception {
        ((EditText) login.findViewById(R.id.validate_edit)).setText(code);
        login.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void codeFromServerLogsInAndOpensTabsWithTheUsersName() throws Exception {
        Activity login = loginFromStart();
        String code = sendCode(login, "13712340004");
        TextView send = login.findViewById(R.id.send_validate_text);
        // Three seconds in, the label shows the seconds left. "5[67]" accepts either side of a
        // tick boundary: 60 - 3 = 57, or 56 if a tick has already passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(send.getText().toString(), send.getText().toString().matches("重新发送\\(5[67]\\)"));
        assertFalse(send.isEnabled());
        // Another 60 seconds, 63 in all, outlasts the countdown, so the label and the enabled
        // state come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isEnabled());

        login(login, code);
        // A successful login finishes the login screen and starts the tabs. That intent builds the
        // launcher, which now shows the logged-in user's name.
        assertTrue(TestSupport.waitFor(login::isFinishing));
        Activity tabs = Robolectric.buildActivity(YxTabActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tabs.isFinishing());
        assertEquals("刘洋", ((TextView) tabs.findViewById(R.id.me_name)).getText().toString());
    }

    /** A business failure: the server's details "验证码错误|phoneNo=..." are shown cut at '|'. */
    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        Activity login = loginFromStart();
        String code = sendCode(login, "15012340005");
        // Adds one to the code and wraps to four digits, so the value always differs from the sent
        // code: "0420" becomes "0421", and "9999" becomes "0000".
        login(login, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        assertTrue(TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        // A failed login neither finishes the screen nor starts another.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theControlsOwnChecksSendNothing() throws Exception {
        Activity login = loginFromStart();
        View control = login.findViewById(R.id.login_code);
        TextView send = login.findViewById(R.id.send_validate_text);
        // The four-digit hint is hidden until a code is checked.
        assertFalse(TestSupport.texts(control).contains("短信验证码是 4位 哦~"));
        // An empty phone, an 8-digit phone and an 11-digit phone not starting with 1: each is
        // refused by the control with its own toast.
        String[][] cases = {{"", "发送验证码，需要手机号的哦~"}, {"13712340", "手机号码是 11位 的哦~"},
                {"23712340004", "手机号码是 1开头 的哦~"}};
        for (String[] testCase : cases) {
            ((EditText) login.findViewById(R.id.login_phone)).setText(testCase[0]);
            send.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(testCase[1], ShadowToast.getTextOfLatestToast());
            // A refused phone leaves the button enabled with its first label, so no countdown
            // started and nothing was sent.
            assertTrue(send.isEnabled());
            assertEquals("获取验证码", send.getText().toString());
        }
        // A two-digit code fails the control's own length check: the hint is shown, a toast
        // appears and no activity starts.
        login(login, "12");
        assertTrue(TestSupport.texts(control).contains("短信验证码是 4位 哦~"));
        assertEquals("请输入正确的短信验证码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * The control's 注册 branch (this app has no registration screen, so the
     * control is switched on the login screen): a registered phone is offered 切换登录, which
     * closes the screen; a new phone gets a registration code and the countdown.
     */
    @Test
    public void registrationChecksThePhoneFirst() throws Exception {
        Activity login = loginFromStart();
        ((EditValidateCodeLayoutView) login.findViewById(R.id.login_code)).setSendSmsType(SendSmsType.注册);
        TextView send = login.findViewById(R.id.send_validate_text);
        ((EditText) login.findViewById(R.id.login_phone)).setText("18812340008");
        send.performClick();
        assertTrue(TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "该号码已注册，是否立即登录？".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())));
        // A phone that is already registered gets a dialog instead of a code, and the button stays
        // usable.
        assertTrue(send.isEnabled());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button closes the login screen.
        assertTrue(TestSupport.waitFor(login::isFinishing));

        ((EditText) login.findViewById(R.id.login_phone)).setText("13600000066");
        send.performClick();
        // The label leaving its first text means the countdown has started.
        assertTrue(TestSupport.waitFor(() -> !send.getText().toString().equals("获取验证码")));
        assertFalse(send.isEnabled());
        // The server wrote a four-digit registration code for the new phone.
        assertEquals(4, TestSupport.lastSmsCode("13600000066").length());
    }

    /**
     * 忘记密码: an unknown phone gets the server's answer, a registered one a code. 更换手机 sends
     * nothing from the control and leaves the button usable.
     */
    @Test
    public void otherTypesSendOnlyWhereTheyCan() throws Exception {
        Activity login = loginFromStart();
        EditValidateCodeLayoutView control = login.findViewById(R.id.login_code);
        TextView send = login.findViewById(R.id.send_validate_text);
        control.setSendSmsType(SendSmsType.忘记密码);
        ((EditText) login.findViewById(R.id.login_phone)).setText("13600000077");
        send.performClick();
        // The server refuses an unknown phone, and the button stays enabled.
        assertTrue(TestSupport.waitFor(() -> "手机号不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(send.isEnabled());
        // sendCode waits for its own success toast, which differs from the error toast still
        // showing, so the wait cannot pass on the old one.
        assertEquals(4, sendCode(login, "13912340003").length());
        assertFalse(send.isEnabled());

        // A fresh screen is needed, because the countdown from the previous send has disabled this
        // button.
        login = loginFromStart();
        ((EditValidateCodeLayoutView) login.findViewById(R.id.login_code)).setSendSmsType(SendSmsType.更换手机);
        ((EditText) login.findViewById(R.id.login_phone)).setText("13912340003");
        login.findViewById(R.id.send_validate_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The change-phone type sends nothing from the control, so the button is still enabled
        // after the click.
        assertTrue(login.findViewById(R.id.send_validate_text).isEnabled());
    }
}
