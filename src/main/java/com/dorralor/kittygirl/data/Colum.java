/*
 * Field-name constants shared by the record classes that implement this interface, so that
 * Article, Diary, Dynamic and Image address common fields such as aid, view_num, photos and
 * pubUser under one spelling.
 */
package com.dorralor.kittygirl.data;

public interface Colum {
	public static final String ID = "aid";
	public static final String VIEW_NUM= "view_num";
	public static final String SHARE_NUM="share_num";
	public static final String COLLECT_NUM = "collect_num";
	public static final String LIKE_NUM="like_num";
	/**
	 * Names a relation, not a plain value: Diary and Image add and remove users through
	 * getRelation(LIKER).
	 */
	public static final String LIKER="liker";
	public static final String PHOTOS = "photos";
	public static final String PHOTO = "photo";
	public static final String ARTICLE = "article";
	public static final String TAGS = "tags";
	public static final String PUBUSER = "pubUser";
	public static final String IMAGE = "image";
	public static final String DIARY = "diary";
	public static final String IS_ANONYMOUS = "is_anonymous";//是否匿名发布
	public static final String SHARE_URL = "share_url";
	public static final String AUDIO_URL = "audio_url";
	public static final String AUDIO_TIME = "audio_time";
	public static final String PUB_TIME = "pub_time";
	public static final String TODOLIST = "todolist";
	public static final String TOPIC = "topic";
}
