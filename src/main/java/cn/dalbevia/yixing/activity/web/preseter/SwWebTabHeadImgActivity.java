/*
 * Runs a SwWebActivity whose view delegate is WebTabHeadImgViewDelegate and reports its lifecycle
 * to the NBS tracing agent. Tracing starts only after super.onCreate has built the page. The
 * post-create, post-resume, start and stop events are each reported before the matching super call
 * runs, in the same order as the head-image web activity.
 */
package cn.dalbevia.yixing.activity.web.preseter;

import android.os.Bundle;

import cn.dalbevia.yixing.activity.web.view.WebTabHeadImgViewDelegate;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class SwWebTabHeadImgActivity extends SwWebActivity implements TraceFieldInterface {

    @Override
    protected Class getDelegateClass() {
        // This delegate sets the tab-style head and toolbar background images on top of the base
        // web layout.
        return WebTabHeadImgViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }


    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
