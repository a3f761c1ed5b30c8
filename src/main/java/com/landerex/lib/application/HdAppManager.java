package com.landerex.lib.application;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * A process-wide registry of activities kept in a static Stack, where the most recently added one
 * counts as the top. Callers push with addActivity, then take entries out with remove, which does
 * not finish them, or with the kill and finish methods, which remove and call finish. Lookups go
 * by instance, by Class, by full class name or by simple name. Only the Class-based killActivity
 * and finishActivity(String) are synchronized on the manager.
 */
public class HdAppManager {

    private static HdAppManager mHdAppManager;
    private static Stack<Activity> mActivityStack;

    private HdAppManager() {
        if (mActivityStack == null) {
            mActivityStack = new Stack<>();
        }
    }

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each building an instance.
     */
    public static HdAppManager getInstance() {
        if (mHdAppManager == null) {
            synchronized (HdAppManager.class) {
                if (mHdAppManager == null) {
                    mHdAppManager = new HdAppManager();
                }
            }
        }
        return mHdAppManager;
    }

    public void addActivity(Activity atyt) {
        if (mActivityStack == null) {
            mActivityStack = new Stack<>();
        }
        mActivityStack.add(atyt);
    }

    public Activity getTopActivity() {
        // This throws NoSuchElementException if nothing has been added.
        return mActivityStack.lastElement();
    }

    public void killTopActivity() {
        Activity act = mActivityStack.lastElement();
        killActivity(act);
    }

    public void killActivity(Activity atyt) {
        if (atyt != null) {
            mActivityStack.remove(atyt);
            atyt.finish();
        }
    }

    /**
     * The iterator's remove is used so the stack can shrink during the scan without a
     * ConcurrentModificationException. Matching uses the exact class, so subclasses are skipped,
     * and every instance of each given class is finished.
     */
    public synchronized void killActivity(Class<?>... cls) {
        if (mActivityStack != null && !mActivityStack.isEmpty()) {
            for (Class<?> clz : cls) {
                Iterator<Activity> iterator = mActivityStack.iterator();
                while (iterator.hasNext()) {
                    Activity act = iterator.next();
                    if (act.getClass().equals(clz)) {
                        iterator.remove();
                        act.finish();
                    }
                }
            }
        }
    }

    public void killAllActivity() {
        if (mActivityStack != null && !mActivityStack.isEmpty()) {
            // Each activity is finished first and the stack is cleared once at the end, so the
            // size read before the loop stays valid.
            for (int i = 0, size = mActivityStack.size(); i < size; i++) {
                if (null != mActivityStack.get(i)) {
                    mActivityStack.get(i).finish();
                }
            }
            mActivityStack.clear();
        }
    }

    /**
     * Every other entry is finished, then the stack is rebuilt holding only atyt, even if atyt was
     * never added.
     */
    public void killOthersActivity(Activity atyt) {
        if (atyt == null) {
            return;
        }
        for (int i = 0, size = mActivityStack.size(); i < size; i++) {
            Activity activity = mActivityStack.get(i);
            if (activity != null && atyt != activity) {
                mActivityStack.get(i).finish();
            }
        }
        mActivityStack.clear();
        mActivityStack.add(atyt);
    }

    public boolean existActivity(String clazz) {
        Activity act = getActivityByName(clazz);
        return act != null && !act.isFinishing();
    }

    public Activity getActivityByName(String cls) {
        Activity act = null;
        // The loop never stops early, so the last match, the one nearest the top, wins. cls must
        // be the full class name, such as a package-qualified name, not the simple name.
        for (int i = 0, size = mActivityStack.size(); i < size; i++) {
            if (null != mActivityStack.get(i)) {
                if (mActivityStack.get(i).getClass().getName().equals(cls)) {
                    act = mActivityStack.get(i);
                }
            }
        }
        return act;
    }

    public void finishActivity(Activity atyt) {
        if (atyt != null) {
            if (mActivityStack != null) {
                // Every matching entry calls finish, but only the index of the last match is
                // removed from the stack.
                int index = -1;
                for (int i = 0, size = mActivityStack.size(); i < size; i++) {
                    if (null != mActivityStack.get(i)) {
                        Activity activity = mActivityStack.get(i);
                        if (atyt == activity) {
                            atyt.finish();
                            index = i;
                        }
                    }
                }
                if (index != -1) {
                    mActivityStack.remove(index);
                }
            }
        }
    }

    /**
     * This matches by simple class name, without the package. Every match is finished, but only
     * the last match's index is removed from the stack.
     */
    public synchronized void finishActivity(String clzname) {
        int index = -1;
        for (int i = 0, size = mActivityStack.size(); i < size; i++) {
            if (null != mActivityStack.get(i)) {
                Activity activity = mActivityStack.get(i);
                if (activity.getClass().getSimpleName().equals(clzname)) {
                    activity.finish();
                    index = i;
                }
            }
        }
        if (index != -1) {
            mActivityStack.remove(index);
        }
    }

    /**
     * This drops the entry without calling finish, so it suits an activity that is already
     * finishing itself.
     */
    public void remove(Activity mActivity) {
        if (mActivity != null && mActivityStack != null) {
            mActivityStack.remove(mActivity);
        }
    }
}
