/*
 * Wraps a cloud-stored record of class Diary, adding to the typed field accessors two like
 * operations and a text-only view of the content. addLiker and removeLiker change the liker
 * relation and the like_num counter together and start a background save straight away, so each
 * call moves both in step. getClearContent checks the content type to decide whether image tags
 * must be stripped. Comments loaded elsewhere can be attached in memory with setComments, separate
 * from the record's own fields.
 */
package com.dorralor.kittygirl.data;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVRelation;
import com.avos.avoscloud.SaveCallback;
import com.dorralor.kittygirl.helper.ContentParser;
import fast.library.util.Logger;

import java.util.List;

@AVClassName("Diary")
public class Diary extends AVObject implements Colum{
	/**
	 * Values for the type field read by getType and written by setType.
	 */
	public static final int TYPE_NOTE = 0;
	public static final int TYPE_DIARY = 1;
	public static final String CONTENT = "content";
	public static final String CONTENT_TYPE = "contentType";
	public static final String CONTENT_URL = "contentUrl";
	public static final String PRIVATE_TYPE = "privateType";
	/**
	 * These two boolean keys are spelled in upper case, unlike the other keys of this class.
	 */
	public static final String LOOKABLE = "LOOKABLE";
	public static final String SENDABLE = "SENDABLE";
	public static final String TYPE = "type";
	
	public static final String COMMENTS = "comments";
	public static final String PUBLISH_STATE = "publishState";
	public static final String COMMENTNUM = "commentNum";
	public static final String REPORTNUM = "reportNum";
	public static final String PUBLISH_DATE = "publishDate";
	/**
	 * Kept in a plain Java field, not set with put, so it lives only in this instance and is not
	 * among the record's stored fields.
	 */
	private List<TopicComment> comments;
	
	public void addLiker(MyUser user) {
		// Adds the user to the liker relation and raises like_num by one in the same save, so the
		// count follows relation edits made through this method and removeLiker.
		AVRelation<MyUser> likerRelation = getRelation(LIKER);
		likerRelation.add(user);
		increment(LIKE_NUM);
		// The save runs in the background; the callback only logs the exception it receives, so
		// the caller gets no result back from this method.
		saveInBackground(new SaveCallback() {
			@Override
			public void done(AVException exception) {
				Logger.error(getClassName(), " addLiker result -->" + exception);
			}
		});
	}


	public int getCollectNums() {
		return getInt(COLLECT_NUM);
	}

	public int getCommentNum() {
		return getInt(COMMENTNUM);
	}

	public List<TopicComment> getComments() {
		return comments;
	}
	public AVRelation<TopicComment> getCommentsRelation() {
		return getRelation(COMMENTS);
	}

	public String getContent() {
		return getString(CONTENT);
	}

	public String getContentType() {
		return getString(CONTENT_TYPE);
	}
	public String getContentUrl() {
		return getString(CONTENT_URL);
	}

	public long getId() {
		return getLong(ID);
	}
	public int getLikeNum() {
		return getInt(LIKE_NUM);
	}

	public boolean getLookable() {
		return getBoolean(LOOKABLE);
	}

	public List<String> getPhotos() {
		return getList(PHOTOS);
	}


	public int getPrivateType() {
		return getInt(PRIVATE_TYPE); 
	}

	public MyUser getPubUser() {
		return getAVUser(PUBUSER,MyUser.class);
	}
	
	public String getPublishDate() {
		return getString(PUBLISH_DATE);
	}

	public int getPublishState() {
		return getInt(PUBLISH_STATE);
	}

	public int getReportNum() {
		return getInt(REPORTNUM);
	}

	public boolean getSendable() {
		return getBoolean(SENDABLE);
	}

	public int getShareNum() {
		return getInt(SHARE_NUM);
	}

	public int getType() {
		return getInt(TYPE);
	}

	public int getViewNum() {
		return getInt(VIEW_NUM);
	}
	public void removeLiker(MyUser user) {
		AVRelation<MyUser> likerRelation = getRelation(LIKER);
		likerRelation.remove(user);
		// Lowers like_num by one alongside the relation removal, mirroring addLiker.
		increment(LIKE_NUM,-1);
		saveInBackground(new SaveCallback() {
			@Override
			public void done(AVException exception) {
				Logger.error(getClassName(), " removeLiker result -->" + exception);
			}
		});
	}


	public void setCollectNums(int collectNums) {
		put(COLLECT_NUM,collectNums);
	}

	public void setCommentNum(int commentNum) {
		put(COMMENTNUM,commentNum);
	}

	public void setComments(List<TopicComment> comments) {
		this.comments = comments;
	}

	public void setContent(String content) {
		put(CONTENT,content);
	}

	public void setContentType(String contentType) {
		put(CONTENT_TYPE,contentType);
	}
	public void setContentUrl(String contentUrl) {
		put(CONTENT_URL,contentUrl);
	}

	public void setId(long id) {
		put(ID,id);
	}
	public void setLikeNum(int likeNum) {
		put(LIKE_NUM,likeNum);
	}

	public void setLookable(boolean lookable) {
		put(LOOKABLE,lookable);
	}

	public void setPhotos(List<String> photos) {
		put(PHOTOS,photos);
	}
	
	public void setPrivateType(int privateType) {
		put(PRIVATE_TYPE,privateType);
	}

	public void setPubUser(MyUser pubUser) {
		put(PUBUSER,pubUser);
	}
	public void setPublishDate(String publishDate) {
		put(PUBLISH_DATE,publishDate);
	}

	public void setPublishState(int publishState) {
		put(PUBLISH_STATE,publishState);
	}

	public void setReportNum(int reportNum) {
		put(REPORTNUM,reportNum);
	}

	public void setSendable(boolean sendable) {
		put(SENDABLE,sendable);
	}

	public void setShareNum(int shareNum) {
		put(SHARE_NUM,shareNum);
	}

	public void setType(int type) {
		put(TYPE,type);
	}
	public void setViewNum(int viewNum) {
		put(VIEW_NUM,viewNum);
	}


	public String getClearContent() {
		String tContent = getString(CONTENT);
		// The String argument selects ContentType.equals(String), a case-insensitive name match,
		// so "textimg" and "TEXTIMG" both take this branch; a null type fails the match.
		if (ContentType.TEXTIMG.equals(getContentType()) && tContent != null) {
			return ContentParser.removeImageTags(tContent);
		}
		// Other types, or null content, return the stored content unchanged, which may be null.
		return getString(CONTENT);
	}


	
}
