package cn.wq.baseActivity.base.interfaces;

/**
 * @Title: IAppOnForegroundListener
 * @Description: app 退到后台时的通知（BaseActivity.onStop 中 AppUtil.isBackground 为真时调用）
 */
public interface IAppOnForegroundListener {
    void appOnForeground();
}
