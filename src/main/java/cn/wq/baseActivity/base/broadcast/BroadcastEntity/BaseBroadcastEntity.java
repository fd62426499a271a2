/*
 * Sends app-local broadcasts through LocalBroadcastManager, using the application instance as
 * context. Each broadcast's action is the subclass's mark. It also registers one receiver for the
 * marks of the entities that BroadcastManager lists. That list is read only when registerReceiver
 * runs, so a receiver does not hear entities added afterwards.
 */
package cn.wq.baseActivity.base.broadcast.BroadcastEntity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import cn.wq.baseActivity.BaseApplication;
import cn.wq.baseActivity.base.broadcast.manager.BroadcastManager;

/**
 * @Title: BaseBroadcastEntity
 * @Description: 一条app内广播，mark 即广播的action；通过 LocalBroadcastManager 发送，
 * 每个打开的 BaseActivity / BaseFragment 都会在 onReceiveBroadcast(mark, intent) 收到
 */
public abstract class BaseBroadcastEntity {

    /**
     * 广播的标记（action）
     */
    public abstract String getMark();

    protected Context getContext() {
        return BaseApplication.getInstance();
    }

    public void send() {
        send(new Intent());
    }

    /**
     * intent 可携带参数，action 会被设为 getMark()
     */
    public void send(Intent intent) {
        // Any action already on the intent is overwritten, so a broadcast always goes out under
        // this entity's mark.
        intent.setAction(getMark());
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * 为 BroadcastManager 中登记的所有广播实体注册接收者
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        for (BaseBroadcastEntity entity : BroadcastManager.getInstance().getBaseBroadcastEntities()) {
            filter.addAction(entity.getMark());
        }
        // When no entities are listed, nothing is registered.
        if (filter.countActions() > 0) {
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        }
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        // Either argument being null turns this into a no-op.
        if (context != null && receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }
}
