/*
 * Process-wide singleton that collects BaseBroadcastEntity objects. initAppAllBroadcast appends to
 * the list, and getBaseBroadcastEntities returns that same list.
 */
package cn.wq.baseActivity.base.broadcast.manager;

import cn.wq.baseActivity.base.broadcast.BroadcastEntity.BaseBroadcastEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 所有广播管理
 */
public class BroadcastManager {

    /**
     * Keeps string marks in the order added, duplicates included.
     */
    private class SendEntity {
        public final ArrayList<String> marks = new ArrayList<>();

        // 给这条消息添加标记
        private void addMark(String mark) {
            marks.add(mark);
        }
    }

    private final List<BaseBroadcastEntity> baseBroadcastEntities = new ArrayList<>();

    public List<BaseBroadcastEntity> getBaseBroadcastEntities() {
        // Returns the live list, not a copy, so callers' changes alter the manager's contents.
        return baseBroadcastEntities;
    }

    private static BroadcastManager instance = null;

    private BroadcastManager() {

    }

    /**
     * The instance is created on the first call; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static BroadcastManager getInstance() {
        if (instance == null) {
            synchronized (BroadcastManager.class) {
                if (instance == null) {
                    instance = new BroadcastManager();
                }
            }
        }
        return instance;
    }

    public void initAppAllBroadcast(List<BaseBroadcastEntity> baseBroadcastEntities) {
        // A null argument is ignored. Calling this twice with the same entities adds them twice.
        if (baseBroadcastEntities != null && this.baseBroadcastEntities != null) {
            this.baseBroadcastEntities.addAll(baseBroadcastEntities);
        }
    }

}
