// Stand-in for JPush push-service internals (not served here) that cn/jpush/android/c/e.java calls.
// Compile-only: e's hidden string table keeps e from loading, so nothing here is ever reached.
package cn.jpush.android;

public final class d_2 {
    public static String a_3;
}
