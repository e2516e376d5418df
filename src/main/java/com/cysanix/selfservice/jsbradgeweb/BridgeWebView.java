package com.cysanix.selfservice.jsbradgeweb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cysanix.valranex.h5web.utils.PageUrl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView that talks with its page in messages. The page sends with
 * WebViewJavascriptBridge.send(data, callback): the default handler gets the data, and its answer
 * goes to the callback. The app calls a handler the page registered
 * (WebViewJavascriptBridge.registerHandler(name, fn)) with callHandler; the page's answer comes
 * back to the given CallBackFunction. The bridge script is put into each page when it has loaded.
 */
@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
public class BridgeWebView extends WebView {

    /** The name of the app's side in the page. */
    public static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";

    /** The page's side: send, registerHandler, and the two entries the app calls. */
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var n=0,callbacks={},handlers={},nat=window." + NATIVE_NAME + ";"
            + "window.WebViewJavascriptBridge={"
            + "send:function(data,callback){var id='';if(callback){id='cb_'+(++n);callbacks[id]=callback;}"
            + "nat.send(typeof data==='string'?data:JSON.stringify(data),id);},"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "_reply:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}},"
            + "_handleMessageFromNative:function(m){var h=handlers[m.handlerName];"
            + "var reply=function(r){if(m.callbackId){nat.response(m.callbackId,r==null?'':String(r));}};"
            + "if(h){h(m.data,reply);}else{reply('');}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final BridgeWebViewClient client;
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private DefaultHandler defaultHandler = new DefaultHandler();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        client = init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        client = init();
    }

    private BridgeWebViewClient init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE_NAME);
        BridgeWebViewClient c = new BridgeWebViewClient(this);
        setWebViewClient(c);
        return c;
    }

    /** Pages load from the server the app uses (the setting valranex.server). */
    @Override
    public void loadUrl(String url) {
        super.loadUrl(PageUrl.of(url));
    }

    public void setDefaultHandler(DefaultHandler handler) {
        this.defaultHandler = handler;
    }

    public void setPageLoadMethod(BridgeWebViewClient.IloadUrlCallback callback) {
        client.loadUrlCallback = callback;
    }

    /**
     * Calls the page's handler of that name with data; callback (may be null) gets its answer.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data == null ? "" : data);
            if (callback != null) {
                String id = "java_cb_" + (++uniqueId);
                responseCallbacks.put(id, callback);
                message.put("callbackId", id);
            }
        } catch (JSONException e) {
            return;
        }
        runJs("WebViewJavascriptBridge._handleMessageFromNative(" + message + ");");
    }

    void injectBridge() {
        loadUrl("javascript:" + BRIDGE_JS);
    }

    private void runJs(final String script) {
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:" + script);
            }
        });
    }

    /** What the page's script reaches; it runs on the bridge's thread. */
    public class NativeSide {
        @JavascriptInterface
        public void send(final String data, final String callbackId) {
            post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction reply = new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            if (callbackId == null || callbackId.isEmpty()) {
                                return;
                            }
                            runJs("WebViewJavascriptBridge._reply(" + JSONObject.quote(callbackId) + ","
                                    + JSONObject.quote(answer == null ? "" : answer) + ");");
                        }
                    };
                    if (defaultHandler != null) {
                        defaultHandler.handler(data, reply);
                    }
                }
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callback = responseCallbacks.remove(callbackId);
                    if (callback != null) {
                        callback.onCallBack(data);
                    }
                }
            });
        }
    }
}
