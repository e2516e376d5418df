package com.cysanix.selfservice.jsbradgeweb;

/**
 * Takes the messages a page sends with WebViewJavascriptBridge.send. The screen overrides
 * handler; the answer it passes to function goes back to the page's callback. This one answers
 * nothing.
 */
public class DefaultHandler {
    public void handler(String data, CallBackFunction function) {
    }
}
