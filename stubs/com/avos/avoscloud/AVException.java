// Stand-in for the cloud SDK's AVException: an error with the cloud's numeric code (202/203 name or email taken, 210 wrong password, 211 no such user).
package com.avos.avoscloud;

public class AVException extends Exception {
    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }

    public AVException(Throwable cause) {
        super(cause);
        this.code = -1;
    }

    public int getCode() {
        return code;
    }
}
