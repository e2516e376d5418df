package com.norrinix;

/**
 * The user answered a network's download dialog; {@link #result} is the button code.
 */
public class DialogClickEvent extends AdEvent {

    public final String sdkName;
    public final String codeId;
    public final String result;

    public DialogClickEvent(String sdkName, String codeId, String result) {
        this.sdkName = sdkName;
        this.codeId = codeId;
        this.result = result;
        markSuccess();
    }

    @Override
    public String getName() {
        return "dialog_click";
    }
}
