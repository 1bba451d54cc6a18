/*
 * Stores one option of a vote as a cloud object of class "VoteItem": its text, the id of the vote
 * post it belongs to, and its vote count under "times". incrementTimes bumps the count and saves
 * in the background. The rank, ttimes and view fields are plain in-memory helpers for sorting and
 * display, and are never stored.
 */
package com.dorralor.kittygirl.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

import fast.library.util.Logger;

/**
 * 投票的项
 * 比如我，美女1.美女2.美女3.
 */
@AVClassName("VoteItem")
public class VoteItem extends AVObject {

    public VoteItem() {
    }

    public VoteItem(Parcel in) {
        super(in);
    }

    public String getContent() {
        return getString("content");
    }

    public String getVotePostId() {
        return getString("votePostId");
    }

    /**
     * 票数
     */
    public int getTimes() {
        return getInt("times");
    }

    public void incrementTimes() {
        // increment records a counter change that the save applies; the save has no callback, so
        // its result is not checked.
        increment("times", 1);
        saveInBackground();
        Logger.info("VoteItem", "incrementTimes");
    }

    public void setTimes(int times) {
        put("times", times);
    }

    public void setVotePostId(String votePostId) {
        put("votePostId", votePostId);
    }

    public void setContent(String content) {
        put("content", content);
    }

    /**
     * Plain fields, not put into the stored data. rank starts at 3, ttimes holds a copy of the
     * count for sorting, and view keeps the item's on-screen view.
     */
    public int rank = 3;
    public int ttimes;//用来对比排序。用来暂时存放票数

    public View view;

    public static final Parcelable.Creator<VoteItem> CREATOR = new Parcelable.Creator<VoteItem>() {
        @Override
        public VoteItem createFromParcel(Parcel in) {
            return new VoteItem(in);
        }

        @Override
        public VoteItem[] newArray(int size) {
            return new VoteItem[size];
        }
    };
}
