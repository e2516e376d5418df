package com.tencent.qalhttp;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.HttpStack;
import com.tencent.qalsdk.util.QLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicStatusLine;

/**
 * Adapts Volley's HttpStack onto QALHttpRequest. Each call blocks until the callback fires or
 * SYNC_TIME_OUT passes.
 */
public class QALHttpStack implements HttpStack{
	private static final String tag = "QALHttpStack";
	
	/**
	 * Milliseconds, so at most 21 s per request.
	 */
	private static final long SYNC_TIME_OUT = 21000;
	/**
	 * Used for the status line when no response arrived in time.
	 */
	private static final int SERVER_ERROR = 555;
	/**
	 * A server 504 is turned into SocketTimeoutException, so Volley handles it like a socket
	 * timeout.
	 */
	private static final int SERVER_TIMEOUT = 504;
	
	final HttpEntity entityFromResponse(byte[] data,Map<String, String> headers) {
        BasicHttpEntity entity = new BasicHttpEntity();
        if (data != null) {
            entity.setContent(new ByteArrayInputStream(data));
            entity.setContentLength(data.length);
        }
        String contenttype = headers.get("Content-Type");
        if(contenttype != null) {
            // "text/html" gives one part and sets the type. Exactly two parts store only the
            // second part as the encoding. Three or more parts set neither.
            String[] values = contenttype.split(";");
            if(values.length == 1) {
                entity.setContentType(values[0]);
            }
            else if (values.length == 2) {
                entity.setContentEncoding(values[1]);
            }
        }
        else {
            QLog.e(tag, 1, " Content-Type null");
        }
        return entity;
    }
	
	/**
	 * POST keeps the default 3. Any method not listed, such as PATCH, maps to -2 and is logged.
	 */
	private int getMethod(int volleymethod) {
		int tencentmethod = 3;
		if(volleymethod != Method.POST) {
			if(volleymethod == Method.HEAD) {
				tencentmethod = 2;
			}else if(volleymethod == Method.PUT) {
				tencentmethod = 4;
			}else if(volleymethod == Method.GET) {
				tencentmethod = 1;
			}else if(volleymethod == Method.DELETE) {
				tencentmethod = 5;
			}else if(volleymethod == Method.OPTIONS) {
				tencentmethod = 7;
			}else if(volleymethod == Method.TRACE) {
				tencentmethod = 8;
			}else {
				QLog.e(tag, 1, "setRequestMethod error:" + volleymethod);
				tencentmethod = -2;
			}
		}
		
		
		return tencentmethod;
	}
	
	/**
	 * Returns true when the header has its own setter. Names must match exactly, so "cookie" in
	 * lower case goes to the other-headers path.
	 */
	private boolean matchQALRequestParam(QALHttpRequest qalrequest, String headerName, String headerValue) {
		boolean i = true;
		if(headerName.equals("Accept")) {
			qalrequest.setAccept(headerValue);
		}
		else if(headerName.equals("Accept-Language")) {
			qalrequest.setAcceptLanguage(headerValue);
		}
		else if(headerName.equals("Accept-Charset")) {
			qalrequest.setAcceptCharset(headerValue);
		}
		else if(headerName.equals("User-Agent")) {
			qalrequest.setUserAgent(headerValue);
		}
		else if(headerName.equals("Cookie")) {
			qalrequest.setCookie(headerValue);
		}
		else if(headerName.equals("Referer")) {
			qalrequest.setReferer(headerValue);
		}
		else if(headerName.equals("Origin")) {
			qalrequest.setOrigin(headerValue);
		}
		else if(headerName.equals("X-Requested-With")) {
			qalrequest.setXRequestedWith(headerValue);
		}
		else if(headerName.equals("If-Modified-Since")) {
			qalrequest.setIfModifiedSince(headerValue);
		}
		else if(headerName.equals("If-Unmodified-Since")) {
			qalrequest.setIfUnmodifiedSince(headerValue);
		}
		else if(headerName.equals("If-None-Match")) {
			qalrequest.setIfNoneMatch(headerValue);
		}
		else if(headerName.equals("If-Match")) {
			qalrequest.setIfMatch(headerValue);
		}
		else if(headerName.equals("Cache-Control")) {
			// "no-cache, max-age=0" becomes ["no-cache", "max-age=0"].
			String[] value = headerValue.split(",");
			List<String> controlvalue = new ArrayList<String>();
			for ( int j = 0; j < value.length; ++j){
				controlvalue.add(value[j].trim());
			}
			qalrequest.setCacheControl(controlvalue);
		}
		else if(headerName.equals("Pragma")) {
			qalrequest.setPragma(headerValue);
		}
		else {
			i = false;
		}
		
		return i;
	}
	
	
	@Override
	public HttpResponse performRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws IOException,
			AuthFailureError {
		
		final Object sync = new Object();
		final boolean[] finished = new boolean[1];
		QALHttpRequest qalrequest = new QALHttpRequest(request.getUrl());
		
		Map<String , String> map = request.getHeaders();
		
		
		Iterator<String > keys = map.keySet().iterator();
		while(keys.hasNext()) {
			String headerName = keys.next();
			if(!matchQALRequestParam(qalrequest, headerName, map.get(headerName))) {
				qalrequest.setRequestOtherHeader(headerName,map.get(headerName));
			}
        }
		
		// Extra headers are applied after the request's own headers.
		keys = additionalHeaders.keySet().iterator();
		while(keys.hasNext()) {
			String headerName = keys.next();
			if(!matchQALRequestParam(qalrequest, headerName, additionalHeaders.get(headerName))) {
				qalrequest.setRequestOtherHeader(headerName, additionalHeaders.get(headerName));
			}
				
        }
		qalrequest.setRequestMethod(getMethod(request.getMethod()));
		qalrequest.setContentType(request.getBodyContentType());
		qalrequest.setBody(request.getBody());
        final QALVolleyHttpResponse httpresponse = new QALVolleyHttpResponse();
        qalrequest.request(new IHttpCallBack() {
			
			@Override
			public void callback(QALHttpResponse response) {
				synchronized (sync) {
				if (finished[0]) {
					return;
				}
				httpresponse.setEntity(entityFromResponse(response.getResponseData(),response.getResponseHeader()));
		        for(Iterator<Entry<String, String>> iter = response.getResponseHeader().entrySet().iterator(); iter.hasNext();) {
		            Entry<String, String> entry = iter.next();
		            // This entry carries the reason phrase and is the only thing that creates the
		            // status line. It is not copied as a header.
		            if(entry.getKey().equals("phDefaultCharset")) {
		            	httpresponse.setStatusLine(new BasicStatusLine(new ProtocolVersion("HTTP",1,1), response.getStatusCode(), entry.getValue()));
			        
		            }
		            else {
		            	 httpresponse.setHeader(entry.getKey(), entry.getValue());
		            }
		               
		        }
		        // Wakes the thread waiting below.
		        finished[0] = true;
		        sync.notify();
				}
				
			}
		});
        
        synchronized (sync) {
			try {
				// Returns on notify or after 21 s. If interrupted, this logs and throws
				// InterruptedIOException.
				if (!finished[0]) {
					sync.wait(SYNC_TIME_OUT);
				}
			} catch (InterruptedException e) {
				QLog.e(tag, 4, "http request sync time out");
				e.printStackTrace();
				Thread.currentThread().interrupt();
				throw new InterruptedIOException("http request interrupted");
			} finally {
				finished[0] = true;
			}
		}
		
         // A missing status line means no callback arrived, or the response had no
         // phDefaultCharset entry. Either way it is reported as 555.
         if(httpresponse.getStatusLine() == null) {
        	 httpresponse.setStatusLine(new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), SERVER_ERROR, null));
         }
         else if (httpresponse.getStatusLine().getStatusCode() == SERVER_TIMEOUT) {
			throw new SocketTimeoutException("server timeout, Could not retrieve response.");
		}
        
		return httpresponse;
	}
	
	
}
