package com.beldaza;

/**
 * The game's callback for SDK results; the game hands it in with
 * MainApplication.setZqgameSdkListener.
 */
public interface ZqgameSdkListener {

    /** json: the login result, with "status" ("5" on failure, with "errmsg"). */
    void onLoginResult(String json);
}
