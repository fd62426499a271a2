/*
 * Provides the family list's layout, toolbar styling and row views. getViewHolder inflates
 * item_family for every view type, ViewHolder looks up its three text views once, and setData
 * fills them from a FamilyBean.
 */
package cn.dalbevia.yixing.activity.listPage.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.bean.FamilyBean;
import cn.wq.baseActivity.base.interfaces.list.IRecycleViewBind;
import cn.wq.baseActivity.base.ui.list.BaseRecycleListViewDelegate;
import cn.wq.baseActivity.view.pullRecycleView.base.BaseViewHolder;

/**
 * @Title: MyFamilyListViewDelegate
 * @Description: 我的家属：每行 姓名、关系、年龄
 */
public class MyFamilyListViewDelegate extends BaseRecycleListViewDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_bg_list;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setToolbarTitle("我的家属");
        setToolbarTitleColor(Color.BLACK);
        setToolbarLeftButton(R.mipmap.base_back, "");
        setShowLeftButton(true);
        setStatusImg(R.mipmap.bg_head);
        setToolbarBackgroundImgRes(R.mipmap.bg_bottom);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType, IRecycleViewBind iRecycleViewBind) {
        // The row is inflated with parent for layout params but not attached, so the recycler view
        // adds it itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_family, parent, false);
        return new ViewHolder(view, iRecycleViewBind);
    }

    public class ViewHolder extends BaseViewHolder {
        TextView name;
        TextView relations;
        TextView age;

        ViewHolder(View view, IRecycleViewBind iRecycleViewBind) {
            super(view, iRecycleViewBind);
            name = view.findViewById(R.id.family_name);
            relations = view.findViewById(R.id.family_relations);
            age = view.findViewById(R.id.family_age);
        }
    }

    public void setData(ViewHolder viewHolder, FamilyBean bean) {
        viewHolder.name.setText(bean.getCstmName());
        viewHolder.relations.setText(bean.getRelations());
        // A null age shows as empty text rather than "null岁"; an age of 30 shows "30岁".
        viewHolder.age.setText(bean.getAge() == null ? "" : bean.getAge() + "岁");
    }
}
