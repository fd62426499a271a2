package cn.dalbevia.yixing;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import cn.dalbevia.yixing.activity.tab.preseter.YxTabActivity;
import cn.dalbevia.yixing.bean.UserInfoBean;
import cn.dalbevia.yixing.cache.AppCache;
import cn.dalbevia.yixing.cache.UserCache;
import melmerex.request.base.post.BaseSwHttpPostRequest;
import melmerex.request.interfaces.SwRequestCallback;

/**
 * Test support: the API stand-in server on a free loopback port (one per Robolectric sandbox, started
 * before the app reads its settings), waiting on the main looper, a cached seed user and the launcher
 * opened with it, request answers, the share outbox and the texts a view shows.
 */
public final class TestSupport {
    public static final String SEED = "stubs/api-server/seed.json";
    public static final File DIR = new File("target/api-server-test");
    public static int port;

    private TestSupport() {
    }

    /** Call from @BeforeClass: the app's settings point at the server before the application starts. */
    public static synchronized void startServer() throws Exception {
        if (port == 0) {
            port = ApiServer.start(0, SEED, DIR.getPath());
            System.setProperty("yixing.api", "http://127.0.0.1:" + port + "/api");
            System.setProperty("yixing.upload", "http://127.0.0.1:" + port);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive from worker threads). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    /** The last code the server "sent" to this phone, read from its SMS outbox. */
    public static String lastSmsCode(String phone) throws Exception {
        return lastSmsCode(new File(DIR, "sms-outbox.txt"), phone);
    }

    public static String lastSmsCode(File outbox, String phone) throws Exception {
        List<String> lines = Files.readAllLines(outbox.toPath());
        for (int i = lines.size() - 1; i >= 0; i--) {
            String[] fields = lines.get(i).split("\t");
            if (fields[1].equals(phone)) {
                return fields[3];
            }
        }
        return null;
    }

    /** Caches a seed user as a finished login would. */
    public static UserInfoBean cacheUser(String phone) throws Exception {
        JsonObject seed = new Gson().fromJson(new FileReader(SEED), JsonObject.class);
        for (JsonElement user : seed.getAsJsonArray("users")) {
            if (phone.equals(user.getAsJsonObject().get("phoneno").getAsString())) {
                UserInfoBean bean = new Gson().fromJson(user, UserInfoBean.class);
                UserCache.setUserInfo(bean);
                return bean;
            }
        }
        throw new IllegalArgumentException(phone);
    }

    /** The launcher with this seed user cached (no function guide), set up and its main looper idled. */
    public static ActivityController<YxTabActivity> launchTabs(String phone) throws Exception {
        AppCache.setFirstFunctionGuide(false);
        cacheUser(phone);
        ActivityController<YxTabActivity> tabs = Robolectric.buildActivity(YxTabActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }

    /** Runs the request and returns "ok:<result>" or "fail:<msg>". */
    public static String answer(BaseSwHttpPostRequest<?> api) throws Exception {
        String[] out = new String[1];
        api.request(new SwRequestCallback() {
            @Override
            public void swSuccess(String result) {
                out[0] = "ok:" + result;
            }

            @Override
            public void swFail(String msg) {
                out[0] = "fail:" + msg;
            }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /** The files the share stand-in wrote to its outbox whose names end in suffix; empty before any share. */
    public static File[] outbox(Context context, String suffix) {
        File[] files = new File(context.getFilesDir(), ShareAction.OUTBOX).listFiles((dir, name) -> name.endsWith(suffix));
        return files == null ? new File[0] : files;
    }

    /** The texts of the shown text views in and under the view, "a|b|c|". */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view.isShown() && view instanceof TextView) {
            all.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
