/*
 * Carries one login through Request: the auth code goes into the form post, and the map set from
 * the server's answer, or from a failure, is what toJsonString hands the game.
 */
package com.beldaza.login;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One login: the auth code handed to the login server and the result map that goes to the game.
 */
public class LoginData {

    private String authCode;
    /**
     * Starts empty, so toJsonString before any result gives {}.
     */
    private Map<String, String> resultMap = new HashMap<>();

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setResultMap(Map<String, String> resultMap) {
        this.resultMap = resultMap;
    }

    /** The result map as one JSON object. */
    public String toJsonString() {
        return new JSONObject(resultMap).toString();
    }
}
