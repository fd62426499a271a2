/*
 * Runs the app's start in Robolectric. It builds the tab activity and follows each activity the
 * app starts in its own package. Given a phone number, it also logs in. Then, for each window
 * still open, it prints the window's texts and writes a PNG. stack records activities in launch
 * order and is the state the helpers share; top returns the newest unfinished one. settle runs the
 * main looper repeatedly with short sleeps, so background work can post results before the next
 * step.
 */
package cn.dalbevia.yixing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.dalbevia.yixing.activity.tab.preseter.YxTabActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (see README): the host's part only. Launches the launcher activity in
 * Robolectric, then each activity it starts, as Android stacks them; lets them settle; prints the
 * visible texts of every open window and saves a PNG of each under target/. The API stand-in
 * server must already run (README). With -Dyixing.phone=... the user then taps through the guide
 * and logs in on the login screen with the code from the server's SMS outbox, so the cached user's
 * start opens on the tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final List<Activity> stack = new ArrayList<>();

    @Test
    public void start() throws Exception {
        // launch also follows whatever this activity starts, recursively.
        launch(new Intent(RuntimeEnvironment.getApplication(), YxTabActivity.class));
        String phone = System.getProperty("yixing.phone");
        if (phone != null) {
            for (Activity activity : new ArrayList<>(stack)) {
                while (!activity.isFinishing() && activity.findViewById(R.id.defaultImg) != null) {
                    activity.findViewById(R.id.defaultImg).performClick();
                }
            }
            // Precondition: after the guide clicks, the newest open activity must be the login
            // screen that holds these views.
            Activity login = top();
            ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
            login.findViewById(R.id.send_validate_text).performClick();
            // Gives the send-code request time to reach the server before its outbox file is read.
            settle();
            // The outbox path can be overridden with the yixing.sms system property.
            String code = TestSupport.lastSmsCode(new File(System.getProperty("yixing.sms", "target/api-server/sms-outbox.txt")), phone);
            ((EditText) login.findViewById(R.id.validate_edit)).setText(code);
            login.findViewById(R.id.login_button).performClick();
            settle();
            // Launches whatever the login click started.
            follow();
        }
        // n counts only dumped windows, so file numbers stay consecutive even when finished
        // activities are skipped.
        int n = 0;
        for (Activity activity : stack) {
            if (!activity.isFinishing()) {
                dump(activity, ++n);
            }
        }
    }

    private void launch(Intent intent) throws Exception {
        // Builds the activity class named in the intent; setup takes it through create, start,
        // resume and visible before it is recorded.
        stack.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get());
        settle();
        follow();
    }

    /** Starts what the app asked for; intents for other apps (system settings) are left alone. */
    private void follow() throws Exception {
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // All pending intents are drained before any is launched, because launch calls follow
            // again and would otherwise consume them midway.
            started.add(0, next); // newest comes first
        }
        for (Intent intent : started) {
            // Intents with no component, or with another package's component, are skipped.
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                launch(intent);
            }
        }
    }

    private Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).isFinishing()) {
                return stack.get(i);
            }
        }
        throw new IllegalStateException("no open window");
    }

    /**
     * Sixty rounds of idling with 25 ms sleeps allow about 1.5 seconds for worker threads to
     * finish and post to the main looper.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static void dump(Activity activity, int n) throws Exception {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Measures and lays out the decor at full screen size, so the text walk and the drawing
        // see real sizes.
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        System.out.println("== window " + n + ": " + activity.getClass().getSimpleName() + " ==");
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/app-start-" + n + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png.getPath());
    }

    private static void printTexts(View view) {
        // A view hidden by itself or by an ancestor is skipped along with its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("   " + text.getText());
            } else if (text instanceof EditText && text.getHint() != null) {
                System.out.println("   [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
