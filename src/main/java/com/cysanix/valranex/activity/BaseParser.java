package com.cysanix.valranex.activity;

import com.cysanix.valranex.bean.roomstatement.StatementBean;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the answers of the statement screens.
 */
public class BaseParser {

    /** The statement of a getMessageDetails answer (its msg_details). */
    public static StatementBean parserStatementBase(String result) throws JSONException {
        String details = new JSONObject(result).getString("msg_details");
        return new Gson().fromJson(details, StatementBean.class);
    }
}
