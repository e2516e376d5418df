package com.tencent.qalhttp;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpParams;

/**
 * Only the entity, the status line and setHeader/getAllHeaders are stored. The other accessors
 * return null or false, and the other setters do nothing.
 */
public class QALVolleyHttpResponse implements HttpResponse {

	HttpEntity httpEntity;
	StatusLine statusline;
	/**
	 * One value per name; setHeader with the same name replaces the earlier value.
	 */
	Map<String, String> headers = new HashMap<String, String>();
	
	@Override
	public boolean containsHeader(String name) {
		return false;
	}

	@Override
	public Header[] getAllHeaders() {
		if(headers == null)
			return null;
		else {
			// Headers come out in HashMap order, not the order they were set.
			Header[] hs = new Header[headers.size()];
			Iterator<String > keys = headers.keySet().iterator();
			int i = 0;
			while(keys.hasNext()) {
				String key = keys.next();
				hs[i] = new BasicHeader(key, headers.get(key));
				i++;
			}
			
			return hs;
		}
	}

	@Override
	public HttpEntity getEntity() {
		return httpEntity;
	}

	@Override
	public Header getFirstHeader(String name) {
		return null;
	}

	@Override
	public Header[] getHeaders(String name) {
		return null;
	}

	@Override
	public Header getLastHeader(String name) {
		return null;
	}

	@Override
	public Locale getLocale() {
		return null;
	}

	@Override
	public HttpParams getParams() {
		return null;
	}

	@Override
	public ProtocolVersion getProtocolVersion() {
		return null;
	}

	@Override
	public StatusLine getStatusLine() {
		return statusline;
	}

	@Override
	public HeaderIterator headerIterator() {
		return null;
	}

	@Override
	public HeaderIterator headerIterator(String name) {
		return null;
	}

	@Override
	public void addHeader(Header header) {

	}

	@Override
	public void addHeader(String name, String value) {

	}

	@Override
	public void removeHeader(Header header) {

	}

	@Override
	public void removeHeaders(String name) {

	}

	@Override
	public void setEntity(HttpEntity entity) {
		httpEntity = entity;

	}

	@Override
	public void setHeader(Header header) {

	}

	@Override
	public void setHeader(String name, String value) {
		headers.put(name, value);

	}

	@Override
	public void setHeaders(Header[] headerArray) {

	}

	@Override
	public void setLocale(Locale locale) {

	}

	@Override
	public void setParams(HttpParams params) {

	}

	@Override
	public void setReasonPhrase(String reason) {

	}

	@Override
	public void setStatusCode(int code) {

	}

	@Override
	public void setStatusLine(ProtocolVersion version, int code) {

	}

	@Override
	public void setStatusLine(ProtocolVersion version, int code, String reason) {

	}

	@Override
	public void setStatusLine(StatusLine line) {
		statusline = line;

	}

}
