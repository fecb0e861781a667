/* Stand-in for the GroMore ad SDK (not served by any registry): only what AdManager calls. */
package com.bytedance.msdk.api;

public class AdError {
    /** A load whose ad unit id is empty fails with this code. */
    public static final int ERROR_CODE_EMPTY_AD_UNIT_ID = 40001;

    public int code;
    public String message;
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
        // Copies code and message; GroMore fills these with the ad network's own error.
        this.thirdSdkErrorCode = code;
        this.thirdSdkErrorMessage = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
