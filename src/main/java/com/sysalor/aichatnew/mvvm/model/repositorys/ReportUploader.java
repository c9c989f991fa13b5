/*
 * Holds the ReportHandler given at construction and passes it, with each upload's session id,
 * listener and JSON body, to a static upload helper.
 */
package com.sysalor.aichatnew.mvvm.model.repositorys;

import org.json.JSONObject;

import report.ReportListener;
import upload.ReportHandler;

public final class ReportUploader {

    public final ReportHandler repository;

    public ReportUploader(ReportHandler repository) {
        this.repository = repository;
    }

    public final void upload(String sessionId, ReportListener listener, JSONObject body) {
        ReportRepository$upload$2.a(repository, sessionId, listener, body);
    }
}
