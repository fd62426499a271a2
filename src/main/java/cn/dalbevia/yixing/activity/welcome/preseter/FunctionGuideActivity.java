/*
 * Shows a series of guide images, one at a time, and moves forward each time the image is tapped.
 * startNumber holds the current page, and showGuide draws it. Pages run from 1 to 6.
 */
package cn.dalbevia.yixing.activity.welcome.preseter;

import android.os.Bundle;
import android.view.View;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.activity.welcome.view.FunctionGuideViewDelegate;
import cn.wq.baseActivity.base.BaseActivity;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class FunctionGuideActivity extends BaseActivity<FunctionGuideViewDelegate> implements View.OnClickListener{
    /**
     * Starts at 1 and only grows, by one per tap.
     */
    int startNumber=1;//当前引导页序号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateImg();
    }

    private void updateImg() {
        viewDelegate.showGuide(startNumber);
    }

    @Override
    protected Class<FunctionGuideViewDelegate> getDelegateClass() {
        return FunctionGuideViewDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.defaultImg);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the whole handler.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.defaultImg:
                startNumber+=1;
                // Taps on pages 1 to 5 show pages 2 to 6; the tap on page 6 makes it 7 and closes
                // the guide.
                if (startNumber==7){
                    finish();
                }else {
                    updateImg();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
