/*
 * Shows a ranking of companies fetched from RankScoreApi in a pull-to-refresh list, and can draw
 * the whole list into one image for sharing. onViewCreated hides the share bar (extend_layout),
 * wires its first child to the image-share action and starts the first load. onRefresh asks for
 * the ranking of the cached user's company. It numbers each row, pins the user's own company row
 * on top of the full list, and shows the share bar only when rows arrived. The screen list and the
 * share image both fill rows through the view delegate's setData, so they look the same.
 * umShareListener turns every share outcome into a toast.
 */
package cn.dalbevia.yixing.activity.tab.fragment.yixing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.activity.tab.fragment.base.TabRecyclerviewFragment;
import cn.dalbevia.yixing.activity.tab.view.yixing.YiXingRankScoreViewDelegate;
import cn.dalbevia.yixing.bean.RankBean;
import cn.dalbevia.yixing.bean.RankServiceBean;
import cn.dalbevia.yixing.bean.UserInfoBean;
import cn.dalbevia.yixing.cache.UserCache;
import cn.dalbevia.yixing.request.api.run.RankScoreApi;
import cn.dalbevia.yixing.utils.Files;
import cn.dalbevia.yixing.utils.ImageUtil;
import cn.dalbevia.yixing.utils.config.Config;
import cn.dalbevia.yixing.utils.config.H5Util;
import cn.dalbevia.yixing.utils.show.ShowToast;
import cn.wq.baseActivity.view.pullRecycleView.base.BaseViewHolder;

import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wq.baseRequest.utils.ShowProcessDialog;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import melmerex.request.interfaces.SwRequestCallback;

import wq.share.shareUtil.YouMengShareUtil;

/**
 * Tab fragment that lists RankBean rows from RankScoreApi and can share the whole list as
 * one image.
 */
public class YiXingRankScoreFragment extends TabRecyclerviewFragment<YiXingRankScoreViewDelegate, RankBean> {
    @Override
    public String getTitle() {
        return "排行榜";
    }

    @Override
    protected Class<YiXingRankScoreViewDelegate> getDelegateClass() {
        return YiXingRankScoreViewDelegate.class;
    }

    /**
     * Hiding the share bar first means it can't be tapped before data exists; swSuccess shows it
     * once rows are loaded.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        getView(R.id.extend_layout).setVisibility(View.GONE);
        ((ViewGroup) getView(R.id.extend_layout)).getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler body sits between trace enter and exit calls so the click is
                // recorded.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Shown on the UI thread here; it is dismissed only from the runnable the worker
                // thread posts back.
                ShowProcessDialog mProcessDialog = new ShowProcessDialog(getBaseActivity());
                mProcessDialog.show();

                // 将排行榜绘制成图片后分享
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Rows are laid out in a detached ScrollView, never attached to the
                        // screen, so the full list is handed as one view to ImageUtil.getBitmap.
                        ScrollView scrollView = new ScrollView(getBaseActivity());
                        final LinearLayout linearLayout = new LinearLayout(getBaseActivity());
                        scrollView.addView(linearLayout);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        // This is the adapter's own list, so the image has the same rows as the
                        // screen, including the pinned own-company row.
                        List<RankBean> rankBeen = getAdapter().getDataList();
                        if (rankBeen == null || rankBeen.size() == 0) {
                            // With no rows the thread ends here and no image is built or shared.
                            return;
                        }

                        // Inflating with the parent but attachToRoot false gives the header proper
                        // layout params; it is added explicitly on the next lines.
                        ViewGroup titleLayout = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.share_title_layout, linearLayout, false);

                        ((TextView) titleLayout.findViewById(R.id.share_title)).setText("排行榜");

                        linearLayout.addView(titleLayout);

                        // The index i is passed as the position, like onBindViewHolderData, so
                        // rows render as in the list; three beans give a header plus three rows.
                        for (int i = 0; i < rankBeen.size(); i++) {
                            RankBean bean = rankBeen.get(i);
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_yixing_paihangbang, linearLayout, false);
                            linearLayout.addView(view);
                            YiXingRankScoreViewDelegate.ViewHolder viewHolder = new YiXingRankScoreViewDelegate.ViewHolder(view);
                            getViewDelegate().setData(i, viewHolder, bean);
                        }
                        // The file name here must match the one read back below, where the share
                        // popup opens the saved image.
                        ImageUtil.saveBitmap(ImageUtil.getBitmap(scrollView), "paihangbang.png");
                        // Dismissing the dialog and showing the popup touch views, so they are
                        // posted to the UI thread.
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProcessDialog.dismiss();
                                File file = new File(Files.getPhotoFilePath() + "paihangbang.png");
                                YouMengShareUtil.showPopwindowImage(getBaseActivity(), file, umShareListener);
                            }
                        });

                    }
                }).start();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Starts the initial load as soon as the view exists.
        startRefresh();

    }

    /**
     * Builds the H5 ranking link by putting the UTF-8 URL-encoded company in place of
     * H5Util.replaceStr; with no cached user the company stays empty. Any exception is printed and
     * no popup opens.
     */
    private void shareUrl() {

        String company = "";
        UserInfoBean userInfoBean = UserCache.getUserInfo();
        if (userInfoBean != null) {
            company = userInfoBean.getCompany();
        }

        try {
            YouMengShareUtil.showPopwindow(getBaseActivity(), H5Util.排行榜.replace(H5Util.replaceStr, URLEncoder.encode(company, "utf-8")), R.mipmap.icon_launcher_216,
                    Config.shareTitle, Config.shareContent,
                    umShareListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by both share paths; onStart does nothing and each other outcome shows one toast.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ShowToast.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The error text is added to the toast only when a throwable is given.
            if (throwable != null) {
                ShowToast.show("分享失败," + throwable.getMessage());

            } else {
                ShowToast.show("分享失败");
            }
            LogUtils.i("wq 0518 share_media:" + share_media.toString());
            if (throwable != null) {
                LogUtils.i("wq 0518 throwable.getMessage():" + throwable.getMessage());
                throwable.printStackTrace();
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ShowToast.show("分享取消");
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * isPullDown is ignored: each refresh reloads the whole list from the server.
     */
    @Override
    public void onRefresh(boolean isPullDown) {


        final UserInfoBean userInfoBean = UserCache.getUserInfo();
        // Without a cached user there is no company to ask for, so the request is not sent.
        if (userInfoBean == null) {
            ShowToast.show("用户信息丢失，请重新登录");
            return;
        }

        final RankScoreApi api排行榜 = new RankScoreApi(getBaseActivity(),userInfoBean.getCompany());
        api排行榜.isNeedLoading();
        api排行榜.request(new SwRequestCallback() {
            @Override
            public void swSuccess(String result) {
                // Only a non-null bean with a non-empty list counts as data; anything else shows
                // the empty view.
                if (api排行榜.getDataBean() != null && api排行榜.getDataBean().getCompanyUserCountList() != null &&
                        api排行榜.getDataBean().getCompanyUserCountList().size() > 0) {

                    RankBean rankBean = null;
                    UserInfoBean userInfoBean = UserCache.getUserInfo();
                    for (int i = 0; i < api排行榜.getDataBean().getCompanyUserCountList().size(); i++) {
                        RankBean bean = api排行榜.getDataBean().getCompanyUserCountList().get(i);
                        // Positions are zero-based list indexes, so the server's order is the
                        // ranking; the third entry gets 2.
                        bean.setRankPosition(i);
                        // If several rows match the company, the last one wins.
                        if (userInfoBean != null && userInfoBean.getCompany() != null && userInfoBean.getCompany().equals(bean.getCompany())) {
                            rankBean = bean;
                        }
                    }

                    // Clearing first makes a refresh replace the list, not append. The user's row
                    // appears twice: for [A, B, C] with the user in B the adapter holds [B, A, B,
                    // C], both B's with rankPosition 1.
                    getAdapter().clear();
                    if (rankBean != null) {
                        getAdapter().addData(rankBean);
                    }
                    getAdapter().addData(api排行榜.getDataBean().getCompanyUserCountList());
                    getView(R.id.extend_layout).setVisibility(View.VISIBLE);

                } else {
                    // An empty result clears old rows and hides the share bar so an empty list
                    // can't be shared.
                    getAdapter().clear();
                    getView(R.id.extend_layout).setVisibility(View.GONE);
                    getViewDelegate().setEmptyNoData();
                    getViewDelegate().setShowEmpty(true);
                }
                // Called in both branches so the refresh indicator stops.
                stopRefresh();
            }

            @Override
            public void swFail(String msg) {
                // The share bar is hidden on failure, like the empty case.
                getView(R.id.extend_layout).setVisibility(View.GONE);
                // isNetworkError chooses between the no-network view and the server message msg.
                getViewDelegate().setEmptyNoNetwork(api排行榜.isNetworkError(), msg);
                getViewDelegate().setShowEmpty(true);
                stopRefresh();
            }
        });
    }

    /**
     * Load-more does nothing; all rows come from the single refresh request.
     */
    @Override
    public void onLoadMore(boolean isSilence) {

    }


    /**
     * The position counts the pinned own-company row, so position 0 is that row when one was
     * found.
     */
    @Override
    public void onBindViewHolderData(int viewType, BaseViewHolder holder, final int position) {
        YiXingRankScoreViewDelegate.ViewHolder viewHolder = (YiXingRankScoreViewDelegate.ViewHolder) holder;
        getViewDelegate().setData(position, viewHolder, getAdapter().getItem(position));
    }
}
