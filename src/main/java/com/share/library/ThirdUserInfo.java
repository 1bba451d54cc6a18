/*
 * Holds a third-party account's profile (platform, uid, portrait, nickname, location, sign,
 * gender, token) and makes it Parcelable. writeToParcel and the Parcel constructor write and read
 * the fields in one fixed order. ThirdUserInfoCreator rebuilds instances through that constructor.
 */
package com.share.library;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdUserInfo implements Parcelable {
    private String platform;
    private String uid;
    private String portrait;
    private String nickname;
    private String province;
    private String city;
    private String sign;
    private boolean gender;
    private String token;

    public ThirdUserInfo() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering one side without the
     * other shifts every later value into the wrong field.
     */
    protected ThirdUserInfo(Parcel in) {
        platform = in.readString();
        uid = in.readString();
        portrait = in.readString();
        nickname = in.readString();
        province = in.readString();
        city = in.readString();
        sign = in.readString();
        // Gender travels as a single byte: writeToParcel stores 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        gender = in.readByte() != 0;
        token = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling, so it must keep
     * this name and stay static.
     */
    public static final Creator<ThirdUserInfo> CREATOR = new ThirdUserInfoCreator();

    public String getUid() {

        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public boolean getGender() {
        return gender;
    }

    public String getPlatform() {
        return platform;
    }

    @Override
    public String toString() {
        return "ThirdUserInfo{" +
                "platform='" + platform + '\'' +
                "uid='" + uid + '\'' +
                ", portrait='" + portrait + '\'' +
                ", nickname='" + nickname + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", sign='" + sign + '\'' +
                ", gender=" + gender +
                ", token='" + token + '\'' +
                '}';
    }

    /**
     * Writes the nine fields in the same order the Parcel constructor reads them; a null string
     * field is fine because Parcel.writeString accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platform);
        dest.writeString(uid);
        dest.writeString(portrait);
        dest.writeString(nickname);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(sign);
        dest.writeByte((byte) (gender ? 1 : 0));
        dest.writeString(token);
    }
}
