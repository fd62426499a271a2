// Stand-in for the Tingyun/NBS monitoring agent (not served here): event hooks that record nothing.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public final class NBSEventTraceEngine {
    public static void onClickEventEnter(View view, Object target) {
    }

    public static void onClickEventExit() {
    }

    public static void onPostCreateEvent(String className) {
    }

    public static void onPostResumeEvent(String className) {
    }
}
