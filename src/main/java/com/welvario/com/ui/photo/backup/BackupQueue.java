/*
 * Process-wide holder of a single flag saying whether a backup task is running, created lazily by
 * double-checked locking on a static lock array; hasTask itself is read and written through the
 * plain getter and setter.
 */
package com.welvario.com.ui.photo.backup;

public class BackupQueue {
    private static BackupQueue instance;
    private boolean hasTask;
    static byte[] lock = new byte[0];
    private BackupQueue(){
        hasTask=false;
    }
    public static BackupQueue getInsance(){
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new BackupQueue();
                }
            }
        }
        return instance;
    }

    public boolean isHasTask() {
        return hasTask;
    }

    public void setHasTask(boolean hasTask) {
        this.hasTask = hasTask;
    }

    @Override
    public String toString() {
        return "BackupQueue{" +
                "hasTask=" + hasTask +
                '}';
    }
}
