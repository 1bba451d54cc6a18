/*
 * Completes a sign-up. On success it stores the username and password in PrefStore under the keys
 * username and psw, then returns the user with code 200. On failure it passes the AVException and
 * its error code to the callback.
 */
package com.dorralor.kittygirl.api;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SignUpCallback;
import com.dorralor.kittygirl.data.MyUser;
import fast.library.util.Logger;

final class RegisterCallback extends SignUpCallback {
    final String username;
    final String password;
    final ResultCallback callback;
    final MyUser user;

    RegisterCallback(String username,String password,ResultCallback callback,MyUser user) {
        this.username = username;
        this.password = password;
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            Logger.error("signup", "注册 ok  ");
            // The preferences are written before the callback runs, so the callback already sees
            // them stored. callback must be non-null, since neither branch checks it.
            PrefStore.put("username",username);
            PrefStore.put("psw",password);
            callback.onSuccess(user, 200);
        } else {
            int code = e.getCode();
            Logger.error("signup", " 注册  failed   code=" + e.getCode() + "------" + e.getLocalizedMessage());
            callback.onFailure(e, code);
            e.printStackTrace();
        }
    }
}
