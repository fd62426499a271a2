// Stand-in for the Tingyun/NBS monitoring agent (not served here): a trace hook that records nothing.
package com.networkbench.agent.impl.instrumentation;

public final class NBSTraceEngine {
    public static void startTracing(String name) {
    }
}
