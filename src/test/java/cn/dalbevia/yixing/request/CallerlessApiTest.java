/*
 * Runs the upload request and three request classes that no screen calls against the local server
 * that TestSupport starts, building each with a context as the app does. The upload test fires the
 * request with a callback and checks the progress dialog the request opens. It then waits until a
 * callback writes into a one-slot array and compares the server's stored copy with the local file
 * byte for byte. The second test goes through TestSupport.answer, whose text it expects to begin
 * with "ok:", and then reads each request's parsed data.
 */
package cn.dalbevia.yixing.request;

import android.app.Activity;
import android.app.ProgressDialog;

import com.wq.baseRequest.interfaces.HttpRequestCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import cn.dalbevia.yixing.TestSupport;
import cn.dalbevia.yixing.request.api.ApiTest;
import cn.dalbevia.yixing.request.api.ApiUploadFile;
import cn.dalbevia.yixing.request.api.user.ApiGetUserRoleType;
import cn.dalbevia.yixing.request.api.user.ApiUploadRun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The request classes that no screen calls, called as the app calls its request classes. */
@RunWith(RobolectricTestRunner.class)
public class CallerlessApiTest {

    /**
     * Runs once before either test, so both share the server started here.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void pictureUploadLandsInServerFolder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(activity.getCacheDir(), "photo.jpg");
        // 200 * 1024 = 204800 bytes, each set to 7; any byte lost or changed in the server's copy
        // fails the array comparison at the end.
        byte[] bytes = new byte[200 * 1024];
        Arrays.fill(bytes, (byte) 7);
        Files.write(picture.toPath(), bytes);
        // A one-slot array lets the anonymous callback hand back its result; null means no
        // callback has run yet, which is what waitFor polls on.
        String[] out = new String[1];
        ApiUploadFile upload = new ApiUploadFile(activity, picture.getPath(), "1007");
        upload.request(new HttpRequestCallback() {
            @Override
            public void httpSuccess(String url, String result) {
                out[0] = result;
            }

            @Override
            public void httpFail(String url, String msg) {
                // The prefix keeps a failure non-null, so waitFor still ends and the status check
                // below fails with the message in view.
                out[0] = "fail:" + msg;
            }
        });
        // The test expects the request to have opened its progress dialog by the time request
        // returns.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        TestSupport.waitFor(() -> out[0] != null);
        // The raw reply is the assertion message, so a failure shows what the server answered.
        assertTrue(out[0], out[0].contains("\"status\":\"1\""));
        assertFalse(progress.isShowing());
        // Read after the dialog has closed, this shows the last progress update reached 100%
        // before it was dismissed.
        assertEquals("上传中 100%", shadowOf(progress).getMessage().toString());
        // Pulls the fileName value the server assigned out of the JSON text; if the field is
        // missing, replaceAll leaves the whole reply and the file lookup below fails.
        String name = out[0].replaceAll(".*\"fileName\":\"([^\"]+)\".*", "$1");
        assertArrayEquals(bytes, Files.readAllBytes(new File(TestSupport.DIR, "uploads/" + name).toPath()));
    }

    @Test
    public void otherRequestsGetServerAnswers() throws Exception {
        // This request's data bean is a plain string, compared directly below.
        ApiGetUserRoleType role = new ApiGetUserRoleType(RuntimeEnvironment.getApplication(), "330103198812120046");
        assertTrue(TestSupport.answer(role).startsWith("ok:"));
        assertEquals("家属", role.getDataBean());

        // The test expects the data bean to echo back the last time argument, the end time.
        ApiUploadRun run = new ApiUploadRun(RuntimeEnvironment.getApplication(), "1008", "9100", "0",
                "2019-01-01 08:00:00", "2019-01-01 09:30:00");
        assertTrue(TestSupport.answer(run).startsWith("ok:"));
        assertEquals("2019-01-01 09:30:00", run.getDataBean());

        // its fixed 2017 window holds no uploads
        String files = TestSupport.answer(new ApiTest(RuntimeEnvironment.getApplication()));
        // Checks both the ok: prefix and an empty data array, with the reply itself as the failure
        // message.
        assertTrue(files, files.startsWith("ok:") && files.contains("\"data\":[]"));
    }
}
