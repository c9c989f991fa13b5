/*
 * Groups seven constraint controllers behind one lock: charging, battery, storage and four network
 * conditions. The tracker also acts as their update callback. replaceAll hands each controller a
 * new set of work, reset clears the work they match, and areAllConstraintsMet asks each controller
 * whether its current value blocks a work ID. All three hold the same lock, so calls to them do
 * not overlap.
 */
package app.work.constraints;

import android.content.Context;

import controllers.BatteryChargingController;
import controllers.BatteryNotLowController;
import controllers.ConstraintController;
import controllers.NetworkConnectedController;
import controllers.NetworkMeteredController;
import controllers.NetworkNotRoamingController;
import controllers.NetworkUnmeteredController;
import controllers.StorageNotLowController;

import logger.Logger;

import model.WorkSpec;

import taskexecutor.TaskExecutor;

public final class WorkConstraintsTracker implements ConstraintController.OnConstraintUpdatedCallback {
    public static final String TAG = Logger.createTag("WorkConstraintsTracker");

    /**
     * Array order is the order areAllConstraintsMet checks in, so it decides which blocking
     * controller is logged.
     */
    public final ConstraintController<?>[] trackers;
    public final ConstraintsCallback callback;
    public final Object lock;

    public WorkConstraintsTracker(
            Context context,
            TaskExecutor taskExecutor,
            ConstraintsCallback callback
    ) {

        // 获取上下文
        Context appContext = context.getApplicationContext();
        this.callback = callback;
        // 创建 约束类
        trackers = new ConstraintController<?>[]{
                new BatteryChargingController(appContext, taskExecutor),
                new BatteryNotLowController(appContext, taskExecutor),
                new StorageNotLowController(appContext, taskExecutor),
                new NetworkConnectedController(appContext, taskExecutor),
                new NetworkUnmeteredController(appContext, taskExecutor),
                new NetworkNotRoamingController(appContext, taskExecutor),
                new NetworkMeteredController(appContext, taskExecutor)
        };
        lock = new Object();
    }

    /**
     * 为所有任务（包括新排队的任务）替换提供的“工作约束”。
     *
     * @param workSpecs List of work to check against {@link ConstraintsCallback}.
     */
    public void replaceAll(Iterable<WorkSpec> workSpecs) {
        // Works in three passes: detach this tracker from every controller, swap in the new work
        // on all of them, then reattach. No controller has this tracker as its callback while any
        // work set is being replaced.
        synchronized (lock) {
            for (ConstraintController tracker : trackers) {
                if (tracker.callback != null) {
                    tracker.callback = null;
                    tracker.updateCallback(null, tracker.currentValue);
                }
            }
            for (ConstraintController<?> tracker : trackers) {
                tracker.replace(workSpecs);
            }
            for (ConstraintController tracker : trackers) {
                if (tracker.callback != this) {
                    tracker.callback = this;
                    tracker.updateCallback(this, tracker.currentValue);
                }
            }
        }
    }

    /**
     * Resets the tracker for all current {@link WorkSpec}s.
     */
    public void reset() {
        synchronized (lock) {
            for (ConstraintController tracker : trackers) {
                // Only controllers that still match some work are cleared and unhooked from their
                // tracker's listeners.
                if (!tracker.matchingWorkSpecIds.isEmpty()) {
                    tracker.matchingWorkSpecIds.clear();
                    tracker.tracker.removeListener(tracker);
                }
            }
        }
    }

    public boolean areAllConstraintsMet(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController constraintController : trackers) {
                Object currentValue = constraintController.currentValue;
                // A controller blocks the ID only when it has a value, that value is constrained,
                // and it matches the ID; a null current value never blocks.
                if (currentValue != null && constraintController.isConstrained(currentValue)
                        && constraintController.matchingWorkSpecIds.contains(workSpecId)) {
                    Logger.get().log(TAG, String.format("Work %s constrained by %s", workSpecId,
                            constraintController.getClass().getSimpleName()));
                    // The first blocking controller wins: its class name is logged and later
                    // controllers are not checked.
                    return false;
                }
            }
        }
        // Also reached for an ID that no controller matches.
        return true;
    }
}
