/*
 * Profile tab that fills name, phone and company from the cached user. It loads the family list to
 * decide whether the family row can be tapped, and wires rows to the about, application-list and
 * family-list screens and to logout. showTab fetches the user from the server again and writes a
 * score hint. Logout and the test-only data clear both refuse while a run is in progress, judged
 * by two static flags on YiXingPersonalFragment. familyBeans is shared between the family
 * request's callback and the family row's click handler.
 */
package cn.dalbevia.yixing.activity.tab.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.activity.app.preseter.AboutActivity;
import cn.dalbevia.yixing.activity.listPage.preseter.YxListApplyListActivity;
import cn.dalbevia.yixing.activity.listPage.preseter.YxMyFamilyListActivity;
import cn.dalbevia.yixing.activity.login.preseter.YxLoginActivity;
import cn.dalbevia.yixing.activity.tab.fragment.base.TabMainBaseFragment;
import cn.dalbevia.yixing.activity.tab.fragment.yixing.YiXingPersonalFragment;
import cn.dalbevia.yixing.activity.tab.view.YiXingMeViewDelegate;
import cn.dalbevia.yixing.bean.FamilyBean;
import cn.dalbevia.yixing.bean.UserInfoBean;
import cn.dalbevia.yixing.cache.UserCache;
import cn.dalbevia.yixing.cache.database.DbAdapter;
import cn.dalbevia.yixing.request.api.user.family.ApiGeMyFamilyList;
import cn.dalbevia.yixing.request.api.user.login.ApiGetUserInfo;
import cn.dalbevia.yixing.utils.config.Config;
import cn.dalbevia.yixing.utils.show.ShowDialog;
import cn.dalbevia.yixing.utils.show.ShowToast;
import cn.dalbevia.yixing.views.common.text.TextArrowView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import melmerex.request.interfaces.SwRequestCallback;

//个人中心

public class YxMeFragment extends TabMainBaseFragment<YiXingMeViewDelegate> {

    @Override
    protected Class<YiXingMeViewDelegate> getDelegateClass() {
        return YiXingMeViewDelegate.class;
    }


    @Override
    public void showTab() {
        super.showTab();


        // Skipped when no user is cached, so the hint keeps whatever text it had.
        if (UserCache.getUserInfo() != null) {
            // apiGetUserInfo is read inside the anonymous callback, so it must stay effectively
            // final.
            ApiGetUserInfo apiGetUserInfo = new ApiGetUserInfo(getBaseActivity(), UserCache.getUserInfo().getId());
            apiGetUserInfo.request(new SwRequestCallback() {
                @Override
                public void swSuccess(String result) {
                    // The hint inserts the bean's getAge value; for example, 12 yields the hint
                    // with 12 in it. A null bean leaves the hint unchanged.
                    if(apiGetUserInfo.getDataBean()!=null){
                        getViewDelegate().getTextView(R.id.nameHint).setText("（当前已获得"+apiGetUserInfo.getDataBean().getAge()+"分）");
                    }
                }

                @Override
                public void swFail(String msg) {
                }
            });
        }
    }


    /**
     * Set only by the family request's success callback. It stays null until a response arrives,
     * so tapping the family row before then does nothing.
     */
    List<FamilyBean> familyBeans;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewDelegate().setShowToolbar(true);
        getViewDelegate().setShowStatus(true);

        getView(R.id.me_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                UserCache.clearUserInfo();
                getBaseActivity().startActivity(YxLoginActivity.class);
                getBaseActivity().finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Fills the header from the cache right away, before any request returns.
        setData();


        ((TextArrowView) getView(R.id.family)).setNeedImgRight(false);
        ((TextArrowView) getView(R.id.family)).setMiddleText("");
        // Just above, the family row is reset to no arrow and empty text; this request's callback
        // then decides its final look.
        ApiGeMyFamilyList apiGeMyFamilyList = new ApiGeMyFamilyList(getBaseActivity(), "" + UserCache.getUserInfo().getId());
        apiGeMyFamilyList.request(new SwRequestCallback() {
            @Override
            public void swSuccess(String result) {
                familyBeans = apiGeMyFamilyList.getDataBean();
                if (familyBeans != null) {
                    // A non-empty list, such as two members, turns on the arrow. An empty or null
                    // list shows a placeholder text with no arrow.
                    if (familyBeans.size() > 0) {
                        ((TextArrowView) getView(R.id.family)).setNeedImgRight(true);
                    } else {
                        ((TextArrowView) getView(R.id.family)).setMiddleText("无");
                    }

                } else {
                    ((TextArrowView) getView(R.id.family)).setMiddleText("无");
                }
            }

            @Override
            public void swFail(String msg) {
                // On failure the message is shown and familyBeans keeps its previous value, which
                // stays null if no load succeeded, so the row does nothing when tapped.
                ShowToast.show(msg);
            }
        });



        getView(R.id.aboutMe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                getBaseActivity().startActivity(AboutActivity.class);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        getView(R.id.me_apply_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                getBaseActivity().startActivity(YxListApplyListActivity.class);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        getView(R.id.family).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Opens the family list only when members were loaded; otherwise the tap is
                // swallowed.
                if (familyBeans != null && familyBeans.size() > 0) {
                    YxMyFamilyListActivity.startActivity(getBaseActivity(), familyBeans);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });


        // Logout handler. While a run is in progress it only informs the user. Otherwise it asks
        // for confirmation before logging out.
        getView(R.id.me_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A run counts as in progress when it has started and is not yet over. Both flags
                // are statics on YiXingPersonalFragment.
                if (YiXingPersonalFragment.isRunStart && !YiXingPersonalFragment.isRunOver) {
                    // Only an acknowledge button is offered, with no action attached, so the user
                    // stays logged in.
                    ShowDialog.showConfrim(getBaseActivity(), "温馨提示", "当前跑步正在进行中\n需要完成跑步才能退出登录！", null, "知道了");
                } else {
                    ShowDialog.showSelect(getBaseActivity(), true, "提示", "确认退出登录？", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // Starting the login screen, clearing the cached user and finishing
                            // the host activity leaves the user on the login screen with no cached
                            // user info.
                            getBaseActivity().startActivity(YxLoginActivity.class);
                            UserCache.clearUserInfo();
                            getBaseActivity().finish();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    }, "取消", "确定");
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The clear button is shown and wired only when Config.isNeedTestRun is set; otherwise it
        // is hidden.
        if (Config.isNeedTestRun) {
            getViewDelegate().get(R.id.clear).setVisibility(View.VISIBLE);
            getViewDelegate().get(R.id.clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Same in-progress check as logout, so records are never cleared during a run.
                    if (YiXingPersonalFragment.isRunStart && !YiXingPersonalFragment.isRunOver) {
                        ShowDialog.showConfrim(getBaseActivity(), "清除数据失败", "毅行未结束，不能清除数据", null, "知道了");
                    } else {
                        UserInfoBean userInfoBean = UserCache.getUserInfo();
                        // Records are deleted only for a cached user with a non-empty id, but the
                        // success dialog is shown either way.
                        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getId())) {
                            DbAdapter dbAdapter = new DbAdapter(getBaseActivity());
                            // The adapter is created for this one delete, so open must come before
                            // clearRecord and close after it.
                            dbAdapter.open();
                            dbAdapter.clearRecord(userInfoBean.getId());
                            dbAdapter.close();
                        }
                        // Both dialog buttons use onClickExitListener, so either choice ends the
                        // app.
                        ShowDialog.showSelect(getBaseActivity(), false, "清除数据成功", "已清除成功，为保证正常运行，需要重新进入APP", onClickExitListener, onClickExitListener, "知道了", "退出");
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            getViewDelegate().get(R.id.clear).setVisibility(View.GONE);
        }
    }

    /**
     * Shared by both buttons of the clear-success dialog. It finishes the activity, then kills
     * this process and calls System.exit.
     */
    View.OnClickListener onClickExitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            getBaseActivity().finish();
            // 退出应用后，对内存中的对象进行清理
            android.os.Process.killProcess(android.os.Process.myPid());    //获取PID
            System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Does nothing when no user is cached, which leaves the layout's default texts in place.
     */
    private void setData() {
        UserInfoBean userInfoBean = UserCache.getUserInfo();
        if (userInfoBean != null) {
            getViewDelegate().getTextView(R.id.me_name).setText(userInfoBean.getName());
            ((TextArrowView) getView(R.id.me_phone)).setMiddleText(userInfoBean.getPhoneno());
            ((TextArrowView) getView(R.id.company)).setMiddleText(userInfoBean.getCompany());
        }
    }

}
