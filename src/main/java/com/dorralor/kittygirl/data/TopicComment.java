/*
 * Holds one comment on a topic as a cloud object of class "TopicComment", reading and writing its
 * fields by string key through the AVObject getters and put. Comments can nest: replies are
 * appended to the COMMENTS list, and commentedComment points back to the comment being answered,
 * so a thread can run floor one, then two, then three. Every setter and addComment change only the
 * local copy until something saves it; addCommentWithSave is the one method here that saves. The
 * Parcel constructor and CREATOR let an instance pass between Android components.
 */
package com.dorralor.kittygirl.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.SaveCallback;

import java.util.List;

/**
 * 一条评论
 * 父类Topic 楼主Landlord
 * 评论可以有多条评论。。比如楼主回复 一层->二层->三层
 */
@AVClassName("TopicComment")
public class TopicComment extends AVObject implements Colum {

    /**
     * Stored key names shared by the getters and setters. Several other keys (pubUser, aid,
     * like_num, photos, topic, pub_time, is_anonymous, replayFloor) are written as literals in
     * both a getter and a setter, so renaming one means changing both places.
     */
    public static final String PUBPORTRAIT = "pubPortrait";
    public static final String PUBNICKNAME = "pubNickname";
    public static final String STATUS = "status";
    public static final String COMMENTS = "comments";
    public static final String COMMENTED_COMMENT = "commentedComment";
    public static final String CONTENT = "content";
    public static final String LANDLORD = "landlord";
    public static final String FEEDBACK = "feedBack";

    public TopicComment() {
    }

    public TopicComment(Parcel in) {
        // Rebuilds the object from AVObject's own parcel format; CREATOR calls this.
        super(in);
    }

    @Override
    public void rebuildInstanceData() {
        super.rebuildInstanceData();
    }


    /**
     * 建立层次关系
     *
     * @param com
     */
    public void addComment(TopicComment com) {
        // addUnique appends only when the comment is not already in the list, so calling it twice
        // with the same reply leaves one entry. Nothing is sent until the caller saves this
        // comment.
        addUnique(COMMENTS, com);
        Log.i("TopicComment", "addComment>>> com >>> " + com);
    }

    public void addCommentWithSave(TopicComment com) {
        addUnique(COMMENTS, com);
        // The callback only logs: e is null on success, and a failure is neither retried nor
        // passed back to the caller.
        saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                Log.i(TopicComment.this.getClassName(), "保存一条当前评论的评论 e》》》" + e);
            }
        });
    }


    /**
     * 谁评论的。
     */
    public MyUser getPubUser() {
        return getAVUser("pubUser", MyUser.class);
    }

    public String getPubUserName() {
        // Falls back to an empty string when no pubUser is stored.
        return getPubUser() != null ? getPubUser().getNickName() : "";
    }

    /**
     * 是否匿名用户
     */
    public boolean isAnonymous() {
        return getBoolean("is_anonymous");
    }

    /**
     * 哪个topic的评论
     */
    public Topic getTopic() {
        return (Topic) get("topic");
    }

    public int getStatus() {
        return getInt(STATUS);
    }

    public int getLikeNum() {
        return getInt("like_num");
    }

    public long getId() {
        return getLong("aid");
    }

    /**
     * 此条评论中的评论，比如楼主回复。
     */
    public List<TopicComment> getComments() {
        return getList(COMMENTS);
    }

    public List<String> getPhotos() {
        return getList("photos");
    }

    public String getContent() {
        return getString(CONTENT);
    }

    public String getPubNickname() {
        return getString(PUBNICKNAME);
    }

    public String getPubPortrait() {
        return getString(PUBPORTRAIT);
    }

    public long getPubtime() {
        // Prefers the stored pub_time when it is positive, else the server creation time in
        // milliseconds, else 0. For example, pub_time 0 with a createdAt of 1500 ms gives 1500;
        // any exception also gives 0.
        long pub_time = 0;
        try {
            pub_time = getLong("pub_time");

            if (pub_time <= 0) {

                if (getCreatedAt() != null) {
                    pub_time = getCreatedAt().getTime();
                } else {
                    pub_time = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            pub_time = 0;
        }
        return pub_time;
    }

    /**
     * 是否楼主
     */
    public boolean isLandlord() {
        return getBoolean(LANDLORD);
    }

    /**
     * 我回复过的评论,比如  你回复过某人的 那条评论。,比如我回复了你100楼。
     * (这个评论是根据哪条评论而添加的。)
     */
    public TopicComment getCommentedComment() {
        return (TopicComment) get(COMMENTED_COMMENT);
    }

    /**
     * 是否是评论别的楼层的。
     */
    public boolean isReplayFloor() {
        return getBoolean("replayFloor");
    }

    public boolean isFeedBack() {
        return getBoolean(FEEDBACK);
    }

    public void setId(long lid) {
        // "aid" is a numeric id kept beside the object's own objectId.
        put("aid", lid);
    }

    public void setAnonymous(boolean is_anonymous) {
        put("is_anonymous", is_anonymous);
    }

    public void setCommentedComment(TopicComment com) {
        put(COMMENTED_COMMENT, com);
    }

    public void setIsReplayFloor(boolean isReplayFloor) {
        put("replayFloor", isReplayFloor);
    }

    public void setComments(List<TopicComment> comments) {
        put(COMMENTS, comments);
    }

    /**
     * 添加图片
     *
     * @param photos
     */
    public void setPhotos(List<String> photos) {
        put("photos", photos);
    }

    public void setLikeNum(int like_num) {
        put("like_num", like_num);
    }

    /**
     * 哪个topic的评论
     */
    public void setTopic(Topic topic) {
        put("topic", topic);
    }

    public void setStatus(int status) {
        put(STATUS, status);
    }

    public void setContent(String content) {
        put(CONTENT, content);
    }

    public void setPubUser(MyUser user) {
        put("pubUser", user);
    }

    public void setPubNickname(String pubNickname) {
        put(PUBNICKNAME, pubNickname);
    }

    public void setPubPortrait(String pubPortrait) {
        put(PUBPORTRAIT, pubPortrait);
    }

    public void setlandlord(boolean landlord) {
        put(LANDLORD, landlord);
    }

    public void setFeedBack(boolean feed_back) {
        put(FEEDBACK, feed_back);
    }

    /**
     * 加入评论时间
     *
     * @param pubTime
     */
    public void setPubtime(long pubTime) {
        put("pub_time", pubTime);
    }


    /**
     * Needed by Android to unparcel; it delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<TopicComment> CREATOR = new Parcelable.Creator<TopicComment>() {
        @Override
        public TopicComment createFromParcel(Parcel in) {
            return new TopicComment(in);
        }

        @Override
        public TopicComment[] newArray(int size) {
            return new TopicComment[size];
        }
    };

}
