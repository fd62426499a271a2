/*
 * Supplies the application instance as the Context for every broadcast entity that extends this
 * base class.
 */
package cn.dalbevia.yixing.broadcast.base;

import android.content.Context;

import cn.dalbevia.yixing.YxApplication;
import cn.wq.baseActivity.base.broadcast.BroadcastEntity.BaseBroadcastEntity;

public abstract class SwBroadcastEntity extends BaseBroadcastEntity {
    @Override
    protected Context getContext() {
        return YxApplication.getInstance();
    }
}
