/*
 * Stand-in for OkGo 3's com.lzy.okgo.request.base.BodyRequest (not served): a request with a body.
 * The body is the one given (upRequestBody, upJson, upString, upBytes); else the params as a form,
 * or as multipart when files are among them or isMultipart(true) was asked for.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.model.HttpParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    protected RequestBody requestBody;
    protected boolean isMultipart;

    public BodyRequest(String url) {
        super(url);
    }

    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    public R upRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return (R) this;
    }

    public R upString(String string) {
        return upString(string, HttpParams.MEDIA_TYPE_PLAIN);
    }

    public R upString(String string, MediaType mediaType) {
        return upRequestBody(RequestBody.create(mediaType, string));
    }

    public R upJson(String json) {
        return upRequestBody(RequestBody.create(HttpParams.MEDIA_TYPE_JSON, json));
    }

    public R upJson(JSONObject json) {
        return upJson(json.toString());
    }

    public R upJson(JSONArray json) {
        return upJson(json.toString());
    }

    public R upBytes(byte[] bytes) {
        return upRequestBody(RequestBody.create(HttpParams.MEDIA_TYPE_STREAM, bytes));
    }

    // The file is always sent as application/octet-stream here, while OkGo guesses the content
    // type from the file's name.
    public R upFile(File file) {
        return upRequestBody(fileBody(file));
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    @Override
    protected boolean hasBody() {
        return true;
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (requestBody != null) {
            return requestBody;
        }
        if (!isMultipart && params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) form.add(e.getKey(), v);
            }
            return form.build();
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) multi.addFormDataPart(e.getKey(), v);
        }
        for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
            for (File f : e.getValue()) multi.addFormDataPart(e.getKey(), f.getName(), fileBody(f));
        }
        return multi.build();
    }
}
