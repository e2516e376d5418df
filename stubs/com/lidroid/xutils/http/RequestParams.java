/*
 * Stand-in for xUtils 2's RequestParams: the body fields of a request, text or file. A request
 * with a file goes as multipart/form-data, one with text only as a url-encoded form.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    public final List<String[]> bodyParams = new ArrayList<>();
    public final List<Object[]> fileParams = new ArrayList<>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, File file) {
        fileParams.add(new Object[]{name, file});
    }
}
