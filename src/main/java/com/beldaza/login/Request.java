/*
 * Runs one login on a new thread: the auth code and login type go as a URL-encoded form POST to
 * login_url, and each key of the JSON answer is copied into a string map. Any exception on the way
 * replaces that map with status 5. The map is stored on the LoginData and the listener call is
 * posted to the main looper.
 */
package com.beldaza.login;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.beldaza.MainApplication;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sends a login to the game's login server (the setting login_url) and hands its answer to the
 * game's ZqgameSdkListener on the main thread.
 */
public class Request {
    private static final String logTag = "Request";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts code and type off the main thread. The server's JSON answer becomes the result map; a
     * failure becomes status "5" with errmsg.
     */
    public void onLoginedRequest(final LoginData loginData, final int loginType) {
        // Read on the calling thread; a missing setting gives null, which makes the URL in post
        // fail and ends as status 5.
        final String loginUrl = MainApplication.getInstance().getPropertiesByKey("login_url");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> resultMap = new HashMap<>();
                try {
                    // A null auth code makes URLEncoder.encode throw, also ending as status 5;
                    // otherwise code auth-code with type 4 posts code=auth-code&type=4.
                    JSONObject answer = new JSONObject(post(loginUrl, "code="
                            + URLEncoder.encode(loginData.getAuthCode(), "UTF-8") + "&type=" + loginType));
                    Iterator<String> keys = answer.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        resultMap.put(key, answer.getString(key));
                    }
                } catch (Exception e) {
                    Log.e(logTag, "login request failed: " + e);
                    // Clearing drops keys copied before the failure, so the game never gets server
                    // fields mixed with status 5.
                    resultMap.clear();
                    resultMap.put("status", "5");
                    // The empty-string concatenation turns a null message into the text null
                    // rather than leaving errmsg null.
                    resultMap.put("errmsg", "" + e.getMessage());
                }
                loginData.setResultMap(resultMap);
                // Posting moves the listener call to the main thread; under Robolectric it runs
                // only when the main looper is idled, which is why awaitCall keeps playing it.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String json = loginData.toJsonString();
                        Log.d(logTag, "LoginData:" + json);
                        MainApplication.getInstance().getZqgameSdkListener().onLoginResult(json);
                    }
                });
            }
        }).start();
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // An unreachable host fails to connect within 5 s and a stalled answer within 10 s,
            // both ending as status 5.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            // With output enabled, writing the body makes this a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // Only 200 passes; a 405, for example, throws HTTP 405, which becomes the errmsg.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
