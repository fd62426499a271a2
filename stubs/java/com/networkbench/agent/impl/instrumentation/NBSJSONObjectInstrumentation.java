// Stand-in for the Tingyun/NBS monitoring agent (not served here): JSON parsing passed through to org.json.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public final class NBSJSONObjectInstrumentation {
    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }
}
