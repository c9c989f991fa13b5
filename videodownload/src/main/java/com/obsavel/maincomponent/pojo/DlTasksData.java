/*
 * Mutable holder for one download task's display data: a video flag, a remaining-task count and
 * four strings. Fields are public and also have getter and setter pairs, so callers can use
 * either. Nothing validates the values or ties them to one another.
 */
package com.obsavel.maincomponent.pojo;

public final class DlTasksData {
    public boolean isVideo;
    public int taskSurplusTotal;
    /**
     * The four strings start empty rather than null, so a read before any setter returns an empty
     * string; a setter can still store null.
     */
    public String labString = "";
    public String caption = "";
    public String author = "";
    public String thumbUrl = "";

    public final boolean isVideo() {
        return this.isVideo;
    }

    public final void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public final int getTaskSurplusTotal() {
        return this.taskSurplusTotal;
    }

    public final void setTaskSurplusTotal(int taskSurplusTotal) {
        this.taskSurplusTotal = taskSurplusTotal;
    }

    public final String getLabString() {
        return this.labString;
    }

    public final void setLabString(String labString) {
        this.labString = labString;
    }

    public final String getCaption() {
        return this.caption;
    }

    public final void setCaption(String caption) {
        this.caption = caption;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getThumbUrl() {
        return this.thumbUrl;
    }

    public final void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
