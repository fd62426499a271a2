/*
 * Shows a family list handed over by the caller instead of fetching one. startActivity copies the
 * list into an ArrayList extra, and onCreate reads it back once into the adapter with refresh
 * turned off. onRefresh and onLoadMore are empty, so the rows do not change while the screen is
 * open.
 */
package cn.dalbevia.yixing.activity.listPage.preseter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.dalbevia.yixing.activity.listPage.view.MyFamilyListViewDelegate;
import cn.dalbevia.yixing.bean.FamilyBean;
import cn.wq.baseActivity.base.ui.list.BaseRecycleListActivity;
import cn.wq.baseActivity.view.pullRecycleView.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: YxMyFamilyListActivity
 * @Description: 我的家属列表，数据由"我的"页传入（extra "familyList"）
 */
public class YxMyFamilyListActivity extends BaseRecycleListActivity<MyFamilyListViewDelegate, FamilyBean> {

    public static final String EXTRA_FAMILY_LIST = "familyList";

    public static void startActivity(Activity activity, List<FamilyBean> familyBeans) {
        Intent intent = new Intent(activity, YxMyFamilyListActivity.class);
        // The list is copied into an ArrayList because putExtra needs a Serializable. The
        // FamilyBean elements must be serializable as well for the intent to be delivered.
        intent.putExtra(EXTRA_FAMILY_LIST, new ArrayList<>(familyBeans));
        activity.startActivity(intent);
    }

    @Override
    protected Class<MyFamilyListViewDelegate> getDelegateClass() {
        return MyFamilyListViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedRefresh(false);
        List<FamilyBean> familyBeans = (List<FamilyBean>) getIntent().getSerializableExtra(EXTRA_FAMILY_LIST);
        // A missing extra leaves the list empty.
        if (familyBeans != null) {
            getAdapter().addData(familyBeans);
        }
    }

    @Override
    public void onRefresh(boolean isPullDown) {
    }

    @Override
    public void onLoadMore(boolean isSilence) {
    }

    @Override
    public void onBindViewHolderData(int viewType, BaseViewHolder baseViewHolder, int position) {
        getViewDelegate().setData((MyFamilyListViewDelegate.ViewHolder) baseViewHolder, getAdapter().getItem(position));
    }
}
