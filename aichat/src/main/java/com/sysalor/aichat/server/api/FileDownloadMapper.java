/*
 * Maps an RxJava stream value, cast to ResponseBody, to the File that AiChatApi.saveResponseToFile
 * writes under the folder and name fixed at construction.
 */
package com.sysalor.aichat.server.api;

import io.reactivex.functions.Function;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class FileDownloadMapper implements Function {
    public final String folder;
    public final String fileName;

    public FileDownloadMapper(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
    }

    /**
     * RxJava signals an IOException thrown here downstream as onError, and an input that is not a
     * ResponseBody fails the cast.
     */
    @Override
    public final Object apply(Object input) throws IOException {
        String folder = this.folder;
        String fileName = this.fileName;
        ResponseBody responseBody = (ResponseBody) input;
        AiChatApi aiChatApi = AiChatApi.instance;
        return aiChatApi.saveResponseToFile(responseBody, folder, fileName);
    }
}
