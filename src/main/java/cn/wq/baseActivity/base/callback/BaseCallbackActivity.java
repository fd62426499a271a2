/*
 * Base activity that builds its screen from a delegate class created by reflection. It routes
 * every broadcast entity's broadcast to onReceiveBroadcast and offers startActivityForResult with
 * a per-call callback. onCreate runs these steps in order: delegate creation, setContentView,
 * initToolbar, the delegate's initWidget, bindEvenListener, then registration of the receiver that
 * onDestroy removes. Callbacks live in a SparseArray keyed by generated request codes.
 * onActivityResult takes a matching callback out and gives it the result; any other code goes to
 * the framework.
 */
package cn.wq.baseActivity.base.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;

import cn.wq.baseActivity.base.broadcast.BaseBroadcastFragment;
import cn.wq.baseActivity.base.broadcast.BroadcastEntity.BaseBroadcastEntity;
import cn.wq.baseActivity.base.ui.toolbar.BaseToolbarDelegate;

/**
 * @Title: BaseCallbackActivity
 * @Description: 创建view delegate，接收app内所有广播实体，提供带回调的startActivityForResult
 */
public abstract class BaseCallbackActivity<T extends BaseToolbarDelegate, B extends BaseBroadcastFragment> extends FragmentActivity {

    /**
     * 页面返回结果的回调
     */
    public interface OnActivityResultCallback {
        void onActivityResult(int resultCode, Intent data);
    }

    /**
     * Null until onCreate has created it, so subclasses must not use it earlier.
     */
    protected T viewDelegate;

    private BroadcastReceiver broadcastReceiver;

    /**
     * Holds callbacks awaiting results, keyed by request code; each entry is removed when its
     * result arrives or when the launch throws.
     */
    private final SparseArray<OnActivityResultCallback> resultCallbacks = new SparseArray<>();
    /**
     * 回调用的requestCode，只用低16位（FragmentActivity的限制）
     */
    private int nextRequestCode = 0x7000;

    protected abstract Class<T> getDelegateClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Needs a public no-argument constructor on the delegate class; any failure aborts
            // onCreate with the class named in the message.
            viewDelegate = getDelegateClass().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("create view delegate failed: " + getDelegateClass(), e);
        }
        // Container is null because the root view becomes the whole activity content.
        viewDelegate.create(getLayoutInflater(), null, this);
        setContentView(viewDelegate.getRootView());
        initToolbar();
        viewDelegate.initWidget();
        bindEvenListener();
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveBroadcast(intent.getAction(), intent);
            }
        };
        // Registered after the UI is set up, so a broadcast never reaches onReceiveBroadcast
        // before the views exist.
        BaseBroadcastEntity.registerReceiver(this, broadcastReceiver);
    }

    /**
     * 初始化toolbar，在delegate.initWidget之前调用
     */
    protected void initToolbar() {
    }

    /**
     * 绑定事件，在delegate.initWidget之后调用
     */
    protected void bindEvenListener() {
    }

    public T getViewDelegate() {
        return viewDelegate;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * intent 携带参数，目标页面由cls决定
     */
    public void startActivity(Class<?> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(this, cls);
        startActivity(intent);
    }

    /**
     * 打开页面，结果交给callback（不经过onActivityResult的子类处理）
     */
    public void startActivityForResult(Intent intent, OnActivityResultCallback callback) {
        int requestCode = nextRequestCode;
        // Codes run from 0x7000 to 0xffff and then wrap. For example, after handing out 0xffff the
        // next code is 0x7000. Staying below 0x10000 keeps within the 16-bit limit that
        // FragmentActivity imposes on request codes.
        nextRequestCode = nextRequestCode >= 0xffff ? 0x7000 : nextRequestCode + 1;
        // Stored before launching, so the map already holds the callback whatever happens during
        // the launch.
        resultCallbacks.put(requestCode, callback);
        try {
            startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            // Drops the callback of a launch that threw (for example ActivityNotFoundException),
            // then rethrows to the caller.
            resultCallbacks.remove(requestCode);
            throw e;
        }
    }

    /**
     * 子类复写时需调用super，否则带回调的结果收不到
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        OnActivityResultCallback callback = resultCallbacks.get(requestCode);
        if (callback != null) {
            // Removed before invoking, so each callback runs once; returning skips super, so
            // subclasses and the framework do not see callback results.
            resultCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 收到广播实体发出的广播，broadcast 为实体的mark
     */
    public void onReceiveBroadcast(String broadcast, Intent intent) {
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no broadcast is delivered to a destroyed activity.
        BaseBroadcastEntity.unregisterReceiver(this, broadcastReceiver);
        super.onDestroy();
    }
}
