// Stand-in for the cloud SDK's AVUser: accounts in the "_User" class of LocalStore (passwords kept as
// SHA-256), the logged-in user (kept across restarts), and follows in the "_Followee" class.
package com.avos.avoscloud;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Sign-up, log-in and follows are checked under LocalStore.LOCK against rows stored on this device
 * rather than by a server, so two app installs never see each other's accounts or follows.
 */
public class AVUser extends AVObject {
    private static AVUser current;
    private String password;

    public void setUsername(String username) {
        put("username", username);
    }

    public String getUsername() {
        return getString("username");
    }

    public void setEmail(String email) {
        put("email", email);
    }

    public String getEmail() {
        return getString("email");
    }

    public void setPassword(String password) {
        this.password = password;
    }

    private static String hash(String password) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject findUser(String key, String value) throws AVException {
        List<AVObject> found = new AVQuery<>("_User").whereEqualTo(key, value).find();
        return found.isEmpty() ? null : LocalStore.get("_User", found.get(0).getObjectId());
    }

    public void signUp() throws AVException {
        synchronized (LocalStore.LOCK) {
            if (getUsername() == null || getUsername().isEmpty()) {
                throw new AVException(200, "Username is missing or empty.");
            }
            if (password == null || password.isEmpty()) {
                throw new AVException(201, "Password is missing or empty.");
            }
            if (findUser("username", getUsername()) != null) {
                throw new AVException(202, "Username has already been taken.");
            }
            if (getEmail() != null && findUser("email", getEmail()) != null) {
                throw new AVException(203, "Email has already been taken.");
            }
            put("password", hash(password));
            try {
                save();
            } finally {
                data.remove("password");
            }
            changeCurrentUser(this);
        }
    }

    public void signUpInBackground(final SignUpCallback callback) {
        LocalStore.background(() -> {
            AVException error = null;
            try {
                signUp();
            } catch (AVException e) {
                error = e;
            }
            final AVException result = error;
            LocalStore.post(() -> callback.done(result));
        });
    }

    public static <T extends AVUser> T logIn(String username, String password, Class<T> type) throws AVException {
        synchronized (LocalStore.LOCK) {
            JSONObject row = findUser("username", username);
            if (row == null) {
                throw new AVException(211, "Could not find user.");
            }
            if (password == null || !hash(password).equals(row.getString("password"))) {
                throw new AVException(210, "The username and password mismatch.");
            }
            T user = newInstance(type);
            user.fill(row, null, "");
            changeCurrentUser(user);
            return user;
        }
    }

    public static <T extends AVUser> void logInInBackground(final String username, final String password,
                                                            final LogInCallback<T> callback, final Class<T> type) {
        LocalStore.background(() -> {
            T user = null;
            AVException error = null;
            try {
                user = logIn(username, password, type);
            } catch (AVException e) {
                error = e;
            }
            final T result = user;
            final AVException failure = error;
            LocalStore.post(() -> callback.done(result, failure));
        });
    }

    public static void logOut() {
        changeCurrentUser(null);
    }

    /** The logged-in user (null when none), read back from the store after a restart. */
    @SuppressWarnings("unchecked")
    public static <T extends AVUser> T getCurrentUser(Class<T> type) {
        synchronized (LocalStore.LOCK) {
            if (current == null) {
                String id = LocalStore.read(new File(LocalStore.dir(), "currentUser"));
                JSONObject row = LocalStore.get("_User", id == null ? null : id.trim());
                if (row != null) {
                    current = newInstance(type);
                    current.fill(row, null, "");
                }
            }
            if (current != null && !type.isInstance(current)) {
                current = (AVUser) as(current, type);
            }
            return (T) current;
        }
    }

    static void forgetCurrentUser() {
        current = null;
    }

    private static void changeCurrentUser(AVUser user) {
        current = user;
        File file = new File(LocalStore.dir(), "currentUser");
        if (user == null) {
            file.delete();
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(user.getObjectId().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The users who follow userId. */
    public static <T extends AVUser> AVQuery<T> followerQuery(String userId, Class<T> type) {
        AVQuery<T> query = new AVQuery<>("_Followee", type);
        query.resultKey = "user";
        query.whereEqualTo("followee", createWithoutData(AVUser.class, userId));
        return query;
    }

    /** The users userId follows. */
    public static <T extends AVUser> AVQuery<T> followeeQuery(String userId, Class<T> type) {
        AVQuery<T> query = new AVQuery<>("_Followee", type);
        query.resultKey = "followee";
        query.whereEqualTo("user", createWithoutData(AVUser.class, userId));
        return query;
    }

    public static <T extends AVUser> AVFriendshipQuery<T> friendshipQuery(String userId, Class<T> type) {
        return new AVFriendshipQuery<>(userId, type);
    }

    private List<AVObject> followRows(String userId) throws AVException {
        return new AVQuery<>("_Followee").whereEqualTo("user", this)
                .whereEqualTo("followee", createWithoutData(AVUser.class, userId)).find();
    }

    /** This user follows userId; following twice keeps one follow. */
    public void followInBackground(final String userId, final FollowCallback callback) {
        LocalStore.background(() -> {
            AVException error = null;
            AVUser target = createWithoutData(AVUser.class, userId);
            try {
                synchronized (LocalStore.LOCK) {
                    if (LocalStore.get("_User", userId) == null) {
                        throw new AVException(211, "Could not find user.");
                    }
                    if (followRows(userId).isEmpty()) {
                        AVObject row = new AVObject("_Followee");
                        row.put("user", this);
                        row.put("followee", target);
                        row.save();
                    }
                }
            } catch (AVException e) {
                error = e;
            }
            post(callback, target, error);
        });
    }

    public void unfollowInBackground(final String userId, final FollowCallback callback) {
        LocalStore.background(() -> {
            AVException error = null;
            try {
                synchronized (LocalStore.LOCK) {
                    for (AVObject row : followRows(userId)) {
                        row.delete();
                    }
                }
            } catch (AVException e) {
                error = e;
            }
            post(callback, createWithoutData(AVUser.class, userId), error);
        });
    }

    @SuppressWarnings("unchecked")
    private static void post(final FollowCallback callback, final AVUser target, final AVException error) {
        if (callback != null) {
            LocalStore.post(() -> callback.done(target, error));
        }
    }
}
