/*
 * Carries the basic account data of a user's source (ids, login name, password, nickname, award
 * and coins) as a plain Parcelable. It can be handed between Android components; only objectId,
 * uid, username, psw, nickname and award go through the parcel.
 */
package com.dorralor.kittygirl.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户来源
 */
public class UserTo implements Parcelable {
    public String objectId;//共有属性 来源用户唯一标识
    public String uid;//独有属性 来源用户唯一标识
    public String username;
    public String psw;
    public String nickname;
    public int award;

    public long coin;//金币

    public UserTo() {
    }

    public UserTo(Parcel in) {
        // Fields must be read in exactly the order writeToParcel writes them; a change to one side
        // needs the same change to the other.
        objectId = in.readString();
        uid = in.readString();
        username = in.readString();
        psw = in.readString();
        nickname = in.readString();
        award = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are parceled, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(objectId);
        dest.writeString(uid);
        dest.writeString(username);
        dest.writeString(psw);
        dest.writeString(nickname);
        dest.writeInt(award);
    }

    public static final Parcelable.Creator<UserTo> CREATOR = new Parcelable.Creator<UserTo>() {
        @Override
        public UserTo createFromParcel(Parcel in) {
            return new UserTo(in);
        }

        @Override
        public UserTo[] newArray(int size) {
            return new UserTo[size];
        }
    };
}
