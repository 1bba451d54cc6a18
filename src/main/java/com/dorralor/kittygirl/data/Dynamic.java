/*
 * Wraps a cloud-stored record of class Dynamic, which carries a numeric type (TYPE_* values 0 to
 * 6) and pointer fields to an article, diary, to-do list, topic or topic comment. Each pointer
 * getter reads its field and returns null instead of throwing when it cannot be resolved. The
 * publication time is taken from a stored millisecond value with fall-backs, and comments can be
 * attached in memory with setComments apart from the stored fields.
 */
package com.dorralor.kittygirl.data;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVRelation;

import java.util.Date;
import java.util.List;

@AVClassName("Dynamic")
public class Dynamic extends AVObject implements Colum{
	/**
	 * Several keys here repeat Colum constants with identical values, such as PUBUSER and ARTICLE,
	 * and hide them inside this class.
	 */
	public static final String CONTENT_TYPE = "contentType";
	public static final String TYPE = "type";
	public static final String TITLE = "title";
	public static final String CONTENT = "content";
	public static final String PUBUSER = "pubUser";
	public static final String ARTICLE = "article";
	/**
	 * Set only through setComments and held in this instance, outside the record's stored fields.
	 */
	private List<TopicComment> comments;
	public static final String CONTENT_URL = "contentUrl";
	public static final String COMMENTS = "comments";
	public static final String PUBLISH_STATE = "publishState";
	public static final String COMMENTNUM = "commentNum";
	public static final String REPORTNUM = "reportNum";
	public static final String TOPIC_COMMENT = "topicComment";
	/**
	 * Values 0 to 6 for the type field read by getType and written by setType.
	 */
	public static final int TYPE_ALL = 0;
	public static final int TYPE_TOPIC = 1;
	public static final int TYPE_READARTICLE = 2;
	public static final int TYPE_WRITECOMMENT = 3;
	public static final int TYPE_WRITEDIARY= 4;
	public static final int TYPE_WRITENOTE = 5;
	public static final int TYPE_TODOPROGRESS=6;
	public Article getArticle() {
		Article article = null;
		// Any exception while resolving the pointer is printed and swallowed, so callers must
		// handle a null article; the other pointer getters below follow the same pattern.
		try {
			article = getAVObject(ARTICLE, Article.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return article;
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
	public Diary getDiary() {
		Diary diary = null;
		try {
			diary = getAVObject(DIARY, Diary.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return diary;
	}
	public long getId() {
		return getLong(ID);
	}
	public int getLikeNum() {
		return getInt(LIKE_NUM);
	}
	public List<String> getPhotos() {
		return getList(PHOTOS);
	}


	public MyUser getPubUser() {
		return 	getAVUser(PUBUSER,MyUser.class);
	}
	public Date getPubdate() {
		// Starts from the current time so a value is always returned. Example: pub_time 5000 gives
		// five seconds after the epoch; pub_time 0 with a creation date gives that creation date;
		// pub_time 0 with no creation date keeps the current time.
		Date time = new Date();
		try {
			long num = getLong(PUB_TIME);
			if (num > 0) {
				time = new Date(num);
			}else if(getCreatedAt() != null){
				time = getCreatedAt();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}
	public int getPublishState() {
		return getInt(PUBLISH_STATE);
	}
	public int getReportNum() {
		return getInt(REPORTNUM);
	}
	public String getTitle() {
		return getString(TITLE);
	}
	public TodoList getTodoList() {
		TodoList todoList = null;
		try {
			todoList = getAVObject(TODOLIST, TodoList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return todoList;
	}
	public Topic getTopic() {
		Topic topic = null;
		try {
			topic = getAVObject(TOPIC, Topic.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return topic;
	}
	public TopicComment getTopicComment() {
		TopicComment topicComment = null;
		try {
			topicComment = getAVObject(TOPIC_COMMENT, TopicComment.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return topicComment;
	}
	public int getType() {
		return getInt(TYPE);
	}
	public int getViewNum() {
		return getInt(VIEW_NUM);
	}

	public void setArticle(Article article) {
		put(ARTICLE,article);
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
	public void setDiary(Diary diary) {
		put(DIARY,diary);
	}
	public void setId(long id) {
		put(ID,id);
	}
	public void setLikeNum(int likeNum) {
		put(LIKE_NUM,likeNum);
	}
	public void setPhotos(List<String> photos) {
		put(PHOTOS,photos);
	}
	public void setPubUser(MyUser pubUser) {
		put(PUBUSER,pubUser);
	}
	public void setPublishState(int publishState) {
		put(PUBLISH_STATE,publishState);
	}
	/**
	 * Stores milliseconds under pub_time, the value getPubdate prefers whenever it is above zero.
	 */
	public void setPubtime(long pubtime) {
		put(PUB_TIME,pubtime);
	}
	public void setReportNum(int reportNum) {
		put(REPORTNUM,reportNum);
	}
	public void setTitle(String title) {
		put(TITLE,title);
	}
	public void setTodoList(TodoList todoList) {
		put(TODOLIST,todoList);
	}
	public void setTopic(Topic topic) {
		put(TOPIC,topic);
	}
	public void setTopicComment(TopicComment topicComment) {
		put(TOPIC_COMMENT,topicComment);
	}
	public void setType(int type) {
		put(TYPE,type);
	}
	public void setViewNum(int viewNum) {
		put(VIEW_NUM,viewNum);
	}
}
