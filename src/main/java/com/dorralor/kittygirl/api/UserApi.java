/*
 * Static helpers built around the SDK's cached current user. Most calls start a background request
 * and turn the SDK callback into a ResultCallback with a status code. login writes the credentials
 * to PrefStore. addRecentGroup writes a comma-joined id list that getRecentGroups reads back.
 * getRecentGroups makes one blocking query per id, so it must run off the main thread.
 */
package com.dorralor.kittygirl.api;

import android.provider.Settings;
import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.CountCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.FollowCallback;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.SaveCallback;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.TopicGroup;
import com.dorralor.kittygirl.data.Vistor;

import fast.library.util.AppUtil;
import fast.library.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user and the calls about users: log-in, sign-up, profile, follows and visits.
 * Results come on the main thread; codes are 200 for success, the cloud's code for a refused log-in
 * or sign-up (202/203 taken, 210 wrong password, 211 no such user), 377 when not logged in.
 */
public class UserApi {
    /**
     * Preference key holding the recent group ids joined by commas, newest first.
     */
    private static final String RECENT_GROUPS = "recent_groups";
    /**
     * The cap counts the newly added id, so at most five ids are stored.
     */
    private static final int RECENT_GROUPS_MAX = 5;

    /** null when nobody is logged in. */
    public static MyUser getCurrentUser() {
        // Each getter below calls this again, so it reflects a log-in or log-out without any extra
        // caching.
        return AVUser.getCurrentUser(MyUser.class);
    }

    public static boolean isLoggedIn() {
        return getCurrentUser() != null;
    }

    public static String getObjectId() {
        MyUser user = getCurrentUser();
        return user == null ? null : user.getObjectId();
    }

    public static String getUsername() {
        MyUser user = getCurrentUser();
        return user == null ? null : user.getUsername();
    }

    public static String getPortrait() {
        MyUser user = getCurrentUser();
        return user == null ? null : user.getPortrait();
    }

    public static boolean isForbidden() {
        MyUser user = getCurrentUser();
        // When nobody is logged in, the user counts as not forbidden.
        return user != null && user.isForbid();
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(AppUtil.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** On success the name and password are kept for the next start's automatic log-in. */
    public static void login(final String username, final String password, final ResultCallback<MyUser> callback) {
        AVUser.logInInBackground(username, password, new LogInCallback<MyUser>() {
            @Override
            public void done(MyUser user, AVException e) {
                if (e == null) {
                    // The credentials are written only on success, so a failed attempt leaves the
                    // earlier saved pair as it was.
                    PrefStore.put("username", username);
                    PrefStore.put("psw", password);
                    callback.onSuccess(user, 200);
                } else {
                    // The cloud's own code is passed through, for example 210 or 211, so the
                    // caller can tell a wrong password from an unknown user.
                    callback.onFailure(e, e.getCode());
                }
            }
        }, MyUser.class);
    }

    /** The e-mail address is the account's name too. */
    public static void register(String email, String password, String nickName, ResultCallback<MyUser> callback) {
        MyUser user = new MyUser();
        user.setUsername(email);
        user.setEmail(email);
        user.setPassword(password);
        user.setNickName(nickName);
        user.signUpInBackground(new RegisterCallback(email, password, callback, user));
    }

    public static void updatePortrait(String url, final ResultCallback<Object> callback) {
        final MyUser user = getCurrentUser();
        // Without a current user this fails at once with 377, and no request is sent.
        if (user == null) {
            callback.onFailure(new Exception("未登录"), 377);
            return;
        }
        user.setPortrait(url);
        user.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    // The result is the same user object that was changed and saved.
                    callback.onSuccess(user, 200);
                } else {
                    callback.onFailure(e, 500);
                }
            }
        });
    }

    public static void fetchUserById(String userId, ResultCallback<MyUser> callback) {
        // The objectId filter matches at most one row, and getFirstInBackground asks for just that
        // row.
        MyUser.getQuery(MyUser.class).whereEqualTo("objectId", userId).getFirstInBackground(new MyUserCallback(callback));
    }

    /**
     * Succeeds with the current user in a list when the current user follows userId; fails (500)
     * when not, so the caller shows its follow button.
     */
    public static void fetchFollowers(String userId, final ResultCallback<List<MyUser>> callback) {
        AVQuery<MyUser> query = AVUser.followerQuery(userId, MyUser.class);
        query.whereEqualTo("user", getCurrentUser());
        query.findInBackground(new FindCallback<MyUser>() {
            @Override
            public void done(List<MyUser> list, AVException e) {
                // An empty list is handled like an error, so "not following" and a failed query
                // both reach onFailure with 500; in the first case e is null.
                if (e == null && list != null && !list.isEmpty()) {
                    callback.onSuccess(list, 200);
                } else {
                    callback.onFailure(e, 500);
                }
            }
        });
    }

    /** Reports the follower count, then the followee count; 0, 0 on failure. */
    public static void fetchFriendship(String userId, IntPairListener listener) {
        AVUser.friendshipQuery(userId, MyUser.class).getInBackground(new FriendshipQueryCallback(listener));
    }

    public static void follow(String userId, final ResultCallback callback) {
        MyUser user = getCurrentUser();
        if (user == null) {
            callback.onFailure(new Exception("未登录"), 377);
            return;
        }
        user.followInBackground(userId, new FollowCallback() {
            @Override
            public void done(AVObject object, AVException e) {
                if (e == null) {
                    callback.onSuccess(object, 200);
                } else {
                    // Unlike updatePortrait, the failure carries the cloud's code rather than 500.
                    callback.onFailure(e, e.getCode());
                }
            }
        });
    }

    public static void unfollow(String userId, FollowCallback callback) {
        MyUser user = getCurrentUser();
        if (user == null) {
            // The not-logged-in case goes through the SDK's own callback type as an AVException
            // with code 377, which matches follow.
            callback.done(null, new AVException(377, "未登录"));
            return;
        }
        user.unfollowInBackground(userId, callback);
    }

    /** How many visits userId's space has had. */
    public static void countVisitors(String userId, CountCallback callback) {
        AVQuery<Vistor> query = AVQuery.getQuery(Vistor.class);
        // createWithoutData builds a pointer from the id alone, without fetching that user.
        query.whereEqualTo("to", MyUser.createWithoutData(MyUser.class, userId));
        // Each Vistor row counts, so repeat visits by one user add one each time.
        query.countInBackground(callback);
    }

    /** Records that the current user visited user's space; one's own visits are not counted. */
    public static void recordVisit(MyUser user) {
        MyUser me = getCurrentUser();
        // Visits are skipped when either side is missing or when the visited user equals the
        // current one.
        if (me == null || user == null || user.equals(me)) {
            return;
        }
        Vistor visit = new Vistor();
        visit.setFrom(me);
        visit.setTo(user);
        // No callback is passed, so a failed save goes unreported.
        visit.saveInBackground();
    }

    /** The groups last opened on this device, most recent first; blocking. */
    public static List<TopicGroup> getRecentGroups() {
        List<TopicGroup> groups = new ArrayList<>();
        // An empty preference splits into one empty string, and the blank check skips it, so an
        // empty store gives an empty list.
        for (String id : PrefStore.get(RECENT_GROUPS, "").split(",")) {
            if (StringUtil.isBlank(id)) {
                continue;
            }
            try {
                // include("pubUser") loads the publisher in the same request. A lookup that fails
                // is logged and skipped, so the list can be shorter than the stored ids but keeps
                // their order.
                TopicGroup group = AVQuery.getQuery(TopicGroup.class).whereEqualTo("objectId", id).include("pubUser").getFirst();
                if (group != null) {
                    groups.add(group);
                }
            } catch (AVException e) {
                e.printStackTrace();
            }
        }
        return groups;
    }

    public static void addRecentGroup(TopicGroup group) {
        if (group == null || group.getObjectId() == null) {
            return;
        }
        // Example: with "b,a,c,d,e" stored, adding a gives [a], then b is added, a is skipped as a
        // duplicate, and c, d, e are added, giving "a,b,c,d,e". Adding f to that gives
        // "f,a,b,c,d"; e falls off at the cap.
        List<String> ids = new ArrayList<>();
        ids.add(group.getObjectId());
        for (String id : PrefStore.get(RECENT_GROUPS, "").split(",")) {
            if (!StringUtil.isBlank(id) && !ids.contains(id) && ids.size() < RECENT_GROUPS_MAX) {
                ids.add(id);
            }
        }
        PrefStore.put(RECENT_GROUPS, TextUtils.join(",", ids));
    }
}
