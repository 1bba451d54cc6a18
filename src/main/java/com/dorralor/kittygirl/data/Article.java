/*
 * Wraps a cloud-stored record of class Article as typed getters and setters over its named fields.
 * Each getter reads a key through the inherited getString, getLong, getInt or getBoolean, and each
 * setter stores a value under the same key with put, so one key constant ties every getter to its
 * setter. The id and read-count keys come from the shared Colum interface rather than from this
 * class.
 */
package com.dorralor.kittygirl.data;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("Article")
public class Article extends AVObject implements Colum{
	public static final String TITLE = "title";
	public static final String URL = "url";
	public static final String DESC = "desc";
	public static final String TAG = "tag";
	public static final String ICONURL = "iconUrl";
	public static final String AUTHOR_NAME = "author_name";
	public static final String AUTHOR_AVATAR = "author_avatar";
	public static final String AUTHOR_DESCRIPTION = "author_description";
	public static final String ISBIG = "isbig";
	
	public String getAuthor_avatar() {
		return getString(AUTHOR_AVATAR);
	}
	public String getAuthor_description() {
		return getString(AUTHOR_DESCRIPTION);
	}
	public String getAuthor_name() {
		return getString(AUTHOR_NAME);
	}
	public String getDesc() {
		return getString(DESC);
	}
	public String getIconUrl() {
		return getString(ICONURL);
	}
	/**
	 * Reads Colum.ID, which names the field "aid"; setId writes the same key.
	 */
	public long getId() {
		return getLong(ID);
	}
	/**
	 * The read count is stored under the shared view_num key, so getReadNum and setReadNum read
	 * and write the same field that other records call their view count.
	 */
	public int getReadNum() {
		return getInt(VIEW_NUM);
	}
	public String getTag() {
		return getString(TAG);
	}
	public String getTitle() {
		return getString(TITLE);
	}
	public String getUrl() {
		return getString(URL);
	}
	/**
	 * Reads the boolean under "isbig"; it is written with setIsBig.
	 */
	public boolean isBig(){
		return getBoolean(ISBIG);
	}
	public void setAuthor_avatar(String authorAvatar) {
		put(AUTHOR_AVATAR,authorAvatar);
	}
	public void setAuthor_description(String authorDescription) {
		put(AUTHOR_DESCRIPTION,authorDescription);
	}
	public void setAuthor_name(String authorName) {
		put(AUTHOR_NAME,authorName);
	}
	public void setDesc(String desc) {
		put(DESC,desc);
	}
	public void setIconUrl(String iconUrl) {
		put(ICONURL,iconUrl);
	}
	public void setId(long id) {
		put(ID,id);
	}
	public void setIsBig(boolean isBig) {
		put(ISBIG,isBig);
	}
	public void setReadNum(int viewNum) {
		put(VIEW_NUM,viewNum);
	}
	public void setTag(String tag) {
		put(TAG,tag);
	}
	public void setTitle(String title) {
		put(TITLE,title);
	}
	public void setUrl(String url) {
		put(URL,url);
	}
	
}
