// Stand-in for the Tingyun/NBS monitoring agent (not served here): a marker for traced classes.
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
