/*
 * Wraps a cloud-stored record of class Image: size, dimensions, mime type, caption, source, type
 * and URL, plus a liker relation. Most fields use string keys written inline rather than Colum
 * constants. getUrl turns a stored bare key into a full address by prefixing the host from cdnUrl,
 * and addLiker and removeLiker edit the liker relation and save it in the background.
 */
package com.dorralor.kittygirl.data;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVRelation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import fast.library.util.Logger;
import fast.library.util.StringUtil;

@AVClassName("Image")
public class Image extends AVObject implements Colum{

	/**
	 * Unlike Diary.addLiker, no like counter changes here; only the relation is edited and saved,
	 * and the callback just logs the exception it receives.
	 */
	public void addLiker(AVUser user) {
		AVRelation<AVUser> likerRelation = getRelation(LIKER);
		likerRelation.add(user);
        saveInBackground(new SaveCallback() {
					@Override
					public void done(AVException exception) {
						Logger.error(getClassName(), " addLiker result -->" + exception);
					}
		});
	}


	/**
	 * Returns the liker relation itself so callers can query the users in it.
	 */
	public AVRelation findLiker() {
		return getRelation(LIKER);
	}

	public String getCaption() {
				return getString("caption");
	}

	public int getHeight() {
		return getInt("height");
	}

	public String getMime() {
		return getString("mime");
	}
	
	public MyUser getPubUser() {
		return super.getAVUser(PUBUSER,MyUser.class);
	}
	public long getSize() {
		return getLong("size");
	}
	public int getSource() {
		return getInt("source");
	}
	public int getType() {
		return getInt("type");
	}

	public String getUrl() {
		// Example: source 0 and stored value "a/b.jpg" gives cdnUrl() followed by "a/b.jpg"; any
		// other source, or a value StringUtil.isUrl accepts, is returned as stored.
		String imageUrl = super.getString("imageUrl");
		// source 0 stores only a key relative to the image host
		if (getSource() == 0 && !StringUtil.isUrl(imageUrl)) {
			imageUrl = com.dorralor.kittygirl.api.QiniuUploader.cdnUrl() + imageUrl;
		}
		return imageUrl;
	}
	public int getWidth() {
		return getInt("width");
	}

	public void removeLiker(AVUser user) {
		AVRelation<AVUser> likerRelation = getRelation(LIKER);
		likerRelation.remove(user);
        saveInBackground(new SaveCallback() {
					@Override
					public void done(AVException exception) {
						Logger.error(getClassName(), " removeLiker result -->" + exception);
					}
		});
	}


	public void setCaption(String caption) {
				put("caption",caption);
	}

	public void setHeight(int height) {
		put("height",height);
	}

	public void setMime(String mime) {
		put("mime",mime);
	}
	public void setPubUser(MyUser pubUser) {
		super.put(PUBUSER,pubUser);
	}
	public void setSize(long size) {
		put("size",size);
	}

	public void setSource(int source) {
		put("source",source);
	
	}
	
	public void setType(int type) {
		put("type",type);
	}

	public void setUrl(String url) {
		super.put("imageUrl", url);
	}
	
	public void setWidth(int width) {
		put("width",width);
	}

	

}
