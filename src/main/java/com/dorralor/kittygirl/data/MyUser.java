/*
 * Extends the platform's user type with profile and account fields such as nickname, age, follow
 * counts, forbid state and device identifiers, each read and written under an inline string key.
 * getPortrait expands a stored bare key into a full address, and toString shows only the object id
 * and username.
 */
package com.dorralor.kittygirl.data;

import com.avos.avoscloud.AVUser;
import fast.library.util.StringUtil;

public class MyUser extends AVUser{	
	
	public int getAge() {
		return getInt("age");
	}

	public String getClientId() {
		return getString("clientId");
	}

	public String getDeviceId() {
		return getString("deviceId");
	}

	

	public int getFollowees() {
		return getInt("followees");
	}

	public int getFollowers() {
		return getInt("followers");

	}

	public int getForbidDate() {
		return getInt("forbid_date");
	}

	public String getInstallationId() {
		return getString("installationId");
	}

	public String getNickName() {
		return getString("nickName");
	}

	public int getOperaState() {
		return getInt("opera_state");
	}

	public String getPortrait() {
		String key = super.getString("portrait");
		// Unlike Image.getUrl, there is no source check: any value StringUtil.isUrl rejects gets
		// cdnUrl() prefixed, so "p/1.png" becomes cdnUrl() followed by "p/1.png".
		if (!StringUtil.isUrl(key)) {
			return com.dorralor.kittygirl.api.QiniuUploader.cdnUrl() + key;
		}
		return key;
	}

	public String getSign() {
				return getString("sign");
	}

	public long getUserId() {
			return getLong("userId");
	}

	public int getViews() {
		return getInt("views");
	}

	public boolean isForbid() {
		return getBoolean("forbid");
	}

	public void setAge(int age) {
		put("age", age);
	}

	public void setClientId(String clientId) {
		put("clientId", clientId);
	}

	public void setDeviceId(String deviceId) {
		put("deviceId", deviceId);
	}

	

	public void setFollowees(int followees) {
		put("followees", followees);
	}

	public void setFollowers(int followers) {
		put("followers", followers);
	}

	public void setForbid(boolean forbid) {
		put("forbid", forbid);
	}

	public void setForbidDate(int forbidDate) {
		put("forbid_date", forbidDate);
	}

	public void setInstallationId(String installationId) {
		put("installationId", installationId);

	}

	public void setNickName(String nickName) {
		put("nickName", nickName);
	}

	public void setOperaState(int operaState) {
		put("opera_state", operaState);
	}

	/**
	 * Stores the value as given; getPortrait expands it on read, so either a bare key or a full
	 * URL can be stored here.
	 */
	public void setPortrait(String portrait) {
		put("portrait", portrait);
	}

	public void setSign(String sign) {
		put("sign", sign);
	}

	public void setViews(int views) {
		put("views", views);
	}

	@Override
	public String toString() {
		return "MyUser:{ObjectId:" + getObjectId() + ",getUsername:" + getUsername() +"}";
	}
	
}
