/*
 * Shows one of six full-screen guide images in defaultImg with the toolbar hidden, chosen by a
 * page number that starts at one.
 */
package cn.dalbevia.yixing.activity.welcome.view;

import android.widget.ImageView;

import cn.dalbevia.yixing.R;
import cn.wq.baseActivity.base.BaseViewDelegate;

/**
 * @Title: FunctionGuideViewDelegate
 * @Description: 功能引导页：全屏图片 defaultImg，共6页
 */
public class FunctionGuideViewDelegate extends BaseViewDelegate {

    /**
     * Index i holds page i + 1, which is why showGuide subtracts one. A number outside 1 to 6
     * makes that array lookup throw.
     */
    private static final int[] GUIDE_IMGS = {R.mipmap.img_guide_1, R.mipmap.img_guide_2, R.mipmap.img_guide_3,
            R.mipmap.img_guide_4, R.mipmap.img_guide_5, R.mipmap.img_guide_6};

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_function_guide;
    }

    @Override
    public int getContentBaseRelativeLayout() {
        return CONTENT_FULL;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setShowToolbar(false);
    }

    /**
     * @param number 引导页序号，1~6
     */
    public void showGuide(int number) {
        ((ImageView) get(R.id.defaultImg)).setImageResource(GUIDE_IMGS[number - 1]);
    }
}
