/*
 * Describes one media variant as a MIME type, a quality label and a base URL, all null until set.
 * FacebookUrlBean keeps lists of these for HD video, SD video and audio.
 */
package com.obsavel.maincomponent.pojo;

public final class RepresentationBean {
    public String mimeType;
    public String qualityLabel;
    public String baseUrl;

    public final String getMimeType() {
        return this.mimeType;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final String getQualityLabel() {
        return this.qualityLabel;
    }

    public final void setQualityLabel(String qualityLabel) {
        this.qualityLabel = qualityLabel;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public String toString() {
        // Prints all three fields on one line and shows null for any that are unset; each list
        // element in FacebookUrlBean's toString appears in this form.
        StringBuilder sb = new StringBuilder();
        sb.append("RepresentationBean(mimeType=");
        sb.append(this.mimeType);
        sb.append(", qualityLabel=");
        sb.append(this.qualityLabel);
        sb.append(", baseUrl=");
        sb.append(this.baseUrl);
        sb.append(')');
        return sb.toString();
    }
}
