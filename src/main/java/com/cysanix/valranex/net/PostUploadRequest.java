/*
 * Builds a multipart body by hand and sends it through Volley with caching off. getBody writes
 * each non-null text param, then each image that has bytes, each part opened by the boundary line,
 * and ends with the boundary plus two dashes; getBodyContentType announces the same boundary, so
 * the two must stay in step. The reply is decoded to a string and handed to the listener on
 * delivery.
 */
package com.cysanix.valranex.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * A Volley multipart/form-data POST: the text params, then one part per image (its FormImage name,
 * file name and mime). The body comes back to the listener as UTF-8 text.
 */
public class PostUploadRequest extends Request<String> {

    /**
     * Fixed delimiter; a param value or image holding this exact text would end its part early.
     */
    private static final String BOUNDARY = "----ValranexFormBoundary7MA4YWxkTrZu0gW";
    private static final String LINE_END = "\r\n";

    private final Map<String, String> mParams;
    private final List<FormImage> mImages;
    private final ResponseListener mListener;

    public PostUploadRequest(String url, Map<String, String> params, List<FormImage> images,
                             ResponseListener listener) {
        // The listener is also given to the base class as its error listener, so the one object
        // receives both success and failure.
        super(Method.POST, url, listener);
        this.mParams = params;
        this.mImages = images;
        this.mListener = listener;
        setShouldCache(false);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            if (mParams != null) {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    if (entry.getValue() == null) {
                        continue;
                    }
                    write(bos, "--" + BOUNDARY + LINE_END);
                    write(bos, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                    write(bos, LINE_END);
                    write(bos, entry.getValue() + LINE_END);
                }
            }
            if (mImages != null) {
                for (FormImage image : mImages) {
                    byte[] data = image.getValue();
                    if (data == null) {
                        continue;
                    }
                    write(bos, "--" + BOUNDARY + LINE_END);
                    write(bos, "Content-Disposition: form-data; name=\"" + image.getName()
                            + "\"; filename=\"" + image.getFileName() + "\"" + LINE_END);
                    write(bos, "Content-Type: " + image.getMime() + LINE_END);
                    write(bos, LINE_END);
                    bos.write(data);
                    write(bos, LINE_END);
                }
            }
            // For params {uid=7} and one image the body reads: --B, the name header, a blank line,
            // 7; --B, the name and filename header, Content-Type, a blank line, the bytes; then
            // --B--, each line ended by CRLF.
            write(bos, "--" + BOUNDARY + "--" + LINE_END);
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so an IOException from writing is wrapped
            // in it.
            throw new AuthFailureError("multipart body", e);
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String text) throws IOException {
        bos.write(text.getBytes("UTF-8"));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes as UTF-8 whatever charset the response header names; a decoding failure
            // becomes a ParseError for the error listener.
            return Response.success(new String(response.data, "UTF-8"),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
