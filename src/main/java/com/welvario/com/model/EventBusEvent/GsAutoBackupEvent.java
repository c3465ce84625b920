/*
 * Carries one automatic backup report: a type string, the current index out of a total, and
 * whether it concerns photos. The public fields can be read or written directly or through the
 * matching getters and setters.
 */
package com.welvario.com.model.EventBusEvent;

public class GsAutoBackupEvent {

    public String type;

    public int currentIndex;

    public int total;

    /**
     * Defaults to false, which the three-argument constructor leaves unchanged.
     */
    public boolean isPhotoBackup = false;

    public GsAutoBackupEvent(String type, int currentIndex, int total) {
        this.type = type;
        this.currentIndex = currentIndex;
        this.total = total;
    }

    /**
     * Same as the three-argument form, but also sets isPhotoBackup.
     */
    public GsAutoBackupEvent(String type, int currentIndex, int total, boolean isPhotoBackup) {
        this.type = type;
        this.currentIndex = currentIndex;
        this.total = total;
        this.isPhotoBackup = isPhotoBackup;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isPhotoBackup() {
        return isPhotoBackup;
    }

    public void setPhotoBackup(boolean photoBackup) {
        isPhotoBackup = photoBackup;
    }

    /**
     * Lists all four fields, which is handy when logging posted events.
     */
    @Override
    public String toString() {
        return "GsAutoBackupEvent{" +
                "type='" + type + '\'' +
                ", currentIndex=" + currentIndex +
                ", total=" + total +
                ", isPhotoBackup=" + isPhotoBackup +
                '}';
    }
}
