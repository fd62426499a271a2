// Stand-in for JPush push-service internals (not served here) that cn/jpush/android/c/e.java calls.
// Compile-only: e's hidden string table keeps e from loading, so nothing here is ever reached.
package cn.jpush.android.data;

import org.json.JSONObject;

public class h extends c {
    public int K;
    public String u;
    public String t;
    public String m;
    public int b_3;
    public int p;
    public boolean q;

    public void a(JSONObject json) {
    }
}
