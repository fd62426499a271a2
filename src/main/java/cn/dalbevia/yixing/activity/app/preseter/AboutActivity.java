/*
 * Shows the installed version name on an about screen and runs a non-forced update check when the
 * check-update view is tapped. The layout and toolbar come from AboutViewDelegate, which
 * getDelegateClass returns.
 */
package cn.dalbevia.yixing.activity.app.preseter;

import android.os.Bundle;
import android.view.View;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.activity.app.view.AboutViewDelegate;
import cn.dalbevia.yixing.utils.UpdateAppUtil;
import cn.wq.baseActivity.base.BaseActivity;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import melmerex.request.utils.AppUtil;

/**
 * @Title: AboutActivity
 * @Description: 关于：显示版本号，手动检查更新（非强制）
 */
public class AboutActivity extends BaseActivity<AboutViewDelegate> implements View.OnClickListener {

    @Override
    protected Class<AboutViewDelegate> getDelegateClass() {
        return AboutViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The label reads "当前版本：V" followed by the version name, for example "当前版本：V1.2.0".
        getViewDelegate().getTextView(R.id.about_version).setText("当前版本：V" + AppUtil.getVersionName(this));
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.about_check_update);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls wrap the whole handler, so the NBS engine records every
        // click that reaches it, whichever view was tapped.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.about_check_update) {
            UpdateAppUtil.checkAppUpdate(this, false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
