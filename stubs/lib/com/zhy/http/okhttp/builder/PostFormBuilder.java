// Small stand-in for the OkHttpUtils library (not the library's code), written from its callers.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST: multipart when files were added, otherwise form-urlencoded. */
public class PostFormBuilder extends OkHttpRequestBuilder {
    private final List<String> fileKeys = new ArrayList<>();
    private final List<String> fileNames = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    /** Adds every file of the map under the one form field key; the map key is the file name sent. */
    public PostFormBuilder addFiles(String key, Map<String, File> files) {
        for (Map.Entry<String, File> file : files.entrySet()) {
            fileKeys.add(key);
            fileNames.add(file.getKey());
            this.files.add(file.getValue());
        }
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    multipart.addFormDataPart(param.getKey(), param.getValue());
                }
            }
            for (int i = 0; i < files.size(); i++) {
                String contentType = URLConnection.guessContentTypeFromName(fileNames.get(i));
                MediaType mediaType = MediaType.parse(contentType == null ? "application/octet-stream" : contentType);
                multipart.addFormDataPart(fileKeys.get(i), fileNames.get(i), RequestBody.create(mediaType, files.get(i)));
            }
            body = multipart.build();
        }
        return new RequestCall(new Request.Builder().url(url).post(body).build());
    }
}
