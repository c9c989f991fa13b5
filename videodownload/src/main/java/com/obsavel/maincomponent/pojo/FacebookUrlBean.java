/*
 * Carries what was gathered about one video: display text and thumbnail URLs, direct source
 * strings, and lists of RepresentationBean variants for HD video, SD video and audio. isHasUrl
 * reads the source strings and the audio list to decide whether anything downloadable was found,
 * so those fields must be filled before it is asked. toString prints the ID, sources, lists and
 * description but leaves out the thumbnail and text fields.
 */
package com.obsavel.maincomponent.pojo;

import android.text.TextUtils;

import java.util.List;

public final class FacebookUrlBean {
    /**
     * The four display fields default to empty strings, while the ID, sources, lists and
     * description stay null until set.
     */
    public String headThumbUrl = "";
    public String videoThumbUrl = "";
    public String contentText = "";
    public String nameText = "";
    public String videoID;
    public String src;
    public String hd_src;
    public String sd_src;
    public List<RepresentationBean> videoHDUrlList;
    public List<RepresentationBean> videoSDUrlList;
    public List<RepresentationBean> audioUrlList;
    public String description;

    /**
     * Returns true when hd_src, sd_src or src contains the case-sensitive substring mp4, or when
     * audioUrlList has at least one entry; the two video lists are not consulted. For example,
     * with hd_src null, sd_src ending in video.mp4 and no audio list, the result is true; with
     * only hd_src ending in .MP4, it is false.
     */
    public final boolean isHasUrl() {
        boolean has_video_url = false;

        // TextUtils.isEmpty screens out both null and empty strings before contains is called,
        // which would throw on null.
        if (!TextUtils.isEmpty(this.hd_src)) {
            String hdSrc = this.hd_src;
            if (hdSrc.contains("mp4")) {
                has_video_url = true;
            }
        }
        if (!TextUtils.isEmpty(this.sd_src)) {
            String sdSrc = this.sd_src;
            if (sdSrc.contains("mp4")) {
                has_video_url = true;
            }
        }
        // A non-empty audio list alone is enough for true, even when no source string holds mp4.
        List<RepresentationBean> audioList = this.audioUrlList;
        if (audioList != null) {
            if (audioList.size() > 0) {
                has_video_url = true;
            }
        }
        if (!TextUtils.isEmpty(this.src)) {
            String plainSrc = this.src;
            if (plainSrc.contains("mp4")) {
                has_video_url = true;
            }
        }
        // No branch resets the flag, so the order of the checks does not change the result.
        return has_video_url;
    }

    public final String getVideoID() {
        return this.videoID;
    }

    public final void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public final String getSrc() {
        return this.src;
    }

    public final void setSrc(String src) {
        this.src = src;
    }

    public final String getHd_src() {
        return this.hd_src;
    }

    public final void setHd_src(String hd_src) {
        this.hd_src = hd_src;
    }

    public final String getSd_src() {
        return this.sd_src;
    }

    public final void setSd_src(String sd_src) {
        this.sd_src = sd_src;
    }

    public final List<RepresentationBean> getVideoHDUrlList() {
        return this.videoHDUrlList;
    }

    public final void setVideoHDUrlList(List<RepresentationBean> videoHDUrlList) {
        this.videoHDUrlList = videoHDUrlList;
    }

    public final List<RepresentationBean> getVideoSDUrlList() {
        return this.videoSDUrlList;
    }

    public final void setVideoSDUrlList(List<RepresentationBean> videoSDUrlList) {
        this.videoSDUrlList = videoSDUrlList;
    }

    public final List<RepresentationBean> getAudioUrlList() {
        return this.audioUrlList;
    }

    public final void setAudioUrlList(List<RepresentationBean> audioUrlList) {
        this.audioUrlList = audioUrlList;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getHeadThumbUrl() {
        return this.headThumbUrl;
    }

    public final void setHeadThumbUrl(String headThumbUrl) {
        this.headThumbUrl = headThumbUrl;
    }

    public final String getVideoThumbUrl() {
        return this.videoThumbUrl;
    }

    public final void setVideoThumbUrl(String videoThumbUrl) {
        this.videoThumbUrl = videoThumbUrl;
    }

    public final String getContentText() {
        return this.contentText;
    }

    public final void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public final String getNameText() {
        return this.nameText;
    }

    public final void setNameText(String nameText) {
        this.nameText = nameText;
    }

    @Override
    public String toString() {
        // List fields print through List.toString, so each element appears in the form that
        // RepresentationBean.toString gives.
        StringBuilder sb = new StringBuilder();
        sb.append("FacebookUrlBean(videoID=");
        sb.append(this.videoID);
        sb.append(", src=");
        sb.append(this.src);
        sb.append(", hd_src=");
        sb.append(this.hd_src);
        sb.append(", sd_src=");
        sb.append(this.sd_src);
        sb.append(", videoHDUrlList=");
        sb.append(this.videoHDUrlList);
        sb.append(", videoSDUrlList=");
        sb.append(this.videoSDUrlList);
        sb.append(", audioUrlList=");
        sb.append(this.audioUrlList);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(')');
        return sb.toString();
    }
}
