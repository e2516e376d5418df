/*
 * Splits Alipay's answer string into its resultStatus, result and memo values, which the pay
 * screens read through the getters; a field stays null when its key is absent or the string is
 * null.
 */
package com.cysanix.selfservice.alipayzfb;

/**
 * The answer of an Alipay payment, in Alipay's form resultStatus={9000};memo={...};result={...}:
 * 9000 paid, 8000 being processed, anything else not paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // For resultStatus={9000};memo={};result={} this yields resultStatus "9000" and an empty
        // memo and result. Parts without '=' and unknown keys are skipped, and a repeated key
        // keeps its last value.
        for (String part : rawResult.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = valueOf(part.substring(eq + 1));
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            } else if (key.equals("memo")) {
                memo = value;
            }
        }
    }

    private static String valueOf(String content) {
        String value = content.trim();
        if (value.startsWith("{") && value.endsWith("}")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
