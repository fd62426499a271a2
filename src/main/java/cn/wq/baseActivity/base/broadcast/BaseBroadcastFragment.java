/*
 * Registers one receiver per fragment instance in onCreate and removes it in onDestroy. Each
 * broadcast's action is forwarded to onReceiveBroadcast, which subclasses override.
 */
package cn.wq.baseActivity.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.wq.baseActivity.base.broadcast.BroadcastEntity.BaseBroadcastEntity;

/**
 * @Title: BaseBroadcastFragment
 * @Description: 从创建到销毁期间接收app内所有广播实体的fragment
 */
public abstract class BaseBroadcastFragment extends Fragment {

    private BroadcastReceiver broadcastReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveBroadcast(intent.getAction(), intent);
            }
        };
        // Registration goes through getActivity, so the fragment must be attached when onCreate
        // runs, as it is in the normal lifecycle.
        BaseBroadcastEntity.registerReceiver(getActivity(), broadcastReceiver);
    }

    /**
     * 收到广播实体发出的广播，broadcast 为实体的mark
     */
    public void onReceiveBroadcast(String broadcast, Intent intent) {
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops the receiver from outliving the fragment.
        BaseBroadcastEntity.unregisterReceiver(getActivity(), broadcastReceiver);
        super.onDestroy();
    }
}
