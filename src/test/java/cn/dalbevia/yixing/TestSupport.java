package cn.dalbevia.yixing;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Shadows;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import cn.dalbevia.yixing.bean.UserInfoBean;
import cn.dalbevia.yixing.cache.UserCache;

/**
 * Test support: the API stand-in server on a free loopback port (one per Robolectric sandbox, started
 * before the app reads its settings), waiting on the main looper, and a cached seed user.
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
            String[] f = lines.get(i).split("\t");
            if (f[1].equals(phone)) {
                return f[3];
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
}
