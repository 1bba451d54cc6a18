package com.dorralor.kittygirl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVRelation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;

import fast.library.util.Logger;

@AVClassName("TodoList")
public class TodoList extends AVObject implements Colum {

    /**
     * Each weekday is its own boolean column rather than one bitmask, so a schedule is read with
     * seven getters plus getNotifySwitcher.
     */
    public final static String NOTIFY_FRIDAY = "notifyFriday";
    public final static String NOTIFY_SATURDAY = "notifySaturday";
    public final static String NOTIFY_THURSDAY = "notifyThursday";
    public final static String NOTIFY_TUESDAY = "notifyTuesday";
    public final static String NOTIFY_WEDNESDAY = "notifyWednesday";
    public final static String NOTIFY_SUNDAY = "notifySunday";
    public final static String NOTIFY_MONDAY = "notifyMonday";
    /**
     * Keys go to the server as written, so their exact case and spelling must stay as they are or
     * existing data stops being found.
     */
    public final static String NOTIFY_ELAPSEDMINUTES = "NotifyElapsedMinutes";
    public final static String NOTIFY_SWITCHER = "notifySwitcher";
    /**
     * The update-notify keys hold the time of day (hour and minute) and the text of the reminder.
     */
    public final static String UPDATE_NOTIFY_CYCLE ="updateNotifyCycle";
    public final static String UPDATE_NOTIFY_HOUR = "updateNotifyHour";
    public final static String UPDATE_NOTIFY_MINITES = "updateNotifyMinites";
    public final static String UPDATE_NOTIFY_WORDS = "updateNotifyWords";
    public final static String OPEN_YPE ="openType";

    /**
     * Keys for the goal itself; CONTENT is the same string that setContent writes as a literal.
     */
    public final static String SUMMARY ="summary";
    public final static String TARGET ="target";
    public final static String MAXPRO ="maxpro";
    public final static String STATE ="state";
    public final static String START_TIME = "startTime";
    public final static String END_TIME = "endTime";
    public final static String FINISH = "finish";
    public final static String PROGRESS = "progress";
    public final static String CONTENT = "content";
    public final static String ELAPSEDMINUTES = "elapsedMinutes";


    /**
     * State codes stored under STATE; the values are not contiguous, so compare against the
     * constants rather than test ranges.
     */
    public final static int STATE_NEW = 0;
    public final static int STATE_ING = 1;
    public final static int STATE_DONE = 3;
    public final static int STATE_ABANDON = 7;

    /**
     * Visibility codes stored under OPEN_YPE through setOpenType.
     */
    public final static int TYPE_PRIVATE = 0;//私有
    public final static int TYPE_PUBLIC = 1;//公开

    /**
     * Parcelable unmarshalling entry point; createFromParcel hands the Parcel to the constructor
     * below, which lets AVObject restore the fields.
     */
    public final static Parcelable.Creator<TodoList> CREATOR = new Parcelable.Creator<TodoList>() {
        @Override
        public TodoList createFromParcel(Parcel parcel) {
            return new TodoList(parcel);
        }

        @Override
        public TodoList[] newArray(int size) {
            return new TodoList[size];
        }
    };

    /**
     * No-argument constructor, needed so the SDK can create instances of this subclass itself.
     */
    public TodoList() {
    }

    /**
     * Rebuilds the object from a Parcel written by AVObject; used only through CREATOR.
     */
    public TodoList(Parcel parcel) {
        super(parcel);
    }

    public boolean getFinish() {
        return getBoolean(FINISH);
    }
    /**
     * Reads the app-level id under "aid", which is separate from the server's own object id.
     */
    public int getId() {
        return getInt("aid");
    }
    public String getContent() {
        return getString(CONTENT);
    }
    public long getElapsedMinutes() {
        return getLong(ELAPSEDMINUTES);
    }
    public int getUpdateNotifyHour() {
        return getInt(UPDATE_NOTIFY_HOUR);
    }
    /**
     * Reads the key written by setUpdateNotifyMinites; the getter and setter names differ, but the
     * key is shared.
     */
    public int getUpdateNotifyMintes() {
        return getInt(UPDATE_NOTIFY_MINITES);
    }

    public String getUpdateNotifyWords() {
        return getString(UPDATE_NOTIFY_WORDS);
    }

    public int getOpenType() {
        return getInt(OPEN_YPE);
    }
    public boolean getNotifySunday() {
        return getBoolean(NOTIFY_SUNDAY);
    }
    public boolean getNotifyTuesday() {
        return getBoolean(NOTIFY_TUESDAY);
    }
    public boolean getNotifyWednesday() {
        return getBoolean(NOTIFY_WEDNESDAY);
    }
    public boolean getNotifyThursday() {
        return getBoolean(NOTIFY_THURSDAY);
    }
    public boolean getNotifyFriday() {
        return getBoolean(NOTIFY_FRIDAY);
    }
    public boolean getNotifySaturday() {
        return getBoolean(NOTIFY_SATURDAY);
    }
    public boolean getNotifyMonday() {
        return getBoolean(NOTIFY_MONDAY);
    }
    //提醒持续时间
    public long getNotifyElapsedMinutes() {
        return getLong(NOTIFY_ELAPSEDMINUTES);
    }
    public long getStartTime() {
        return getLong(START_TIME);
    }
    public long getEndTime() {
        return getLong(END_TIME);
    }
    public boolean getNotifySwitcher() {
        return getBoolean(NOTIFY_SWITCHER);
    }

    public MyUser getPubUser(){
        return super.getAVUser(Pager.PUBUSER, MyUser.class);
    }
    public String getTarget(){
        return getString(TARGET);
    }
    /**
     * Progress is stored as a plain int next to maxpro; neither setter limits one against the
     * other.
     */
    public int getProgress(){
        return getInt(PROGRESS);
    }

    public String getSummary(){
        return getString(SUMMARY);
    }

    public int getMaxpro(){
        return getInt(MAXPRO);
    }
    public int getState(){
        return getInt(STATE);
    }




    /**
     * Only the "liker" relation changes, and the save result is only logged.
     */
    public void removeLiker(AVUser user) {
        getRelation("liker").remove(user);
        saveInBackground(new SaveCallback() {
            public void done(AVException e) {
                Logger.error(getClassName(), " removeLiker result -->" + e);
            }
        });
    }

    /**
     * Uses findLiker, so add and remove both act on "liker".
     */
    public void addLiker(AVUser user) {
        findLiker().add(user);
        saveInBackground(new SaveCallback() {
            public void done(AVException e) {
                Logger.error(getClassName(), " addLiker result -->" + e);
            }
        });
    }

    public AVRelation findLiker() {
        return getRelation("liker");
    }

    public void setPubUser(MyUser pubUser) {
        super.put(Pager.PUBUSER, pubUser);
    }

    public void setProgress(int progress){
        put(PROGRESS , progress);
    }
    public void setTarget(String target){
        put(TARGET , target);
    }
    public void setFinish(boolean finish){
        put(FINISH , finish);
    }
    /**
     * The literal equals CONTENT, so getContent reads what this writes.
     */
    public void setContent(String content) {
        put("content", content);
    }
    public void setNotifyElapsedMinutes(long minitues) {
        put(NOTIFY_ELAPSEDMINUTES, minitues);
    }
    public void setElapsedMinutes(long elapsedMinutes) {
        put(ELAPSEDMINUTES, elapsedMinutes);
    }
    public void setEndTime(long endtime) {
        put(END_TIME, endtime);
    }
    public void setStartTime(long starttime) {
        put(START_TIME, starttime);
    }
    public void setUpdateNotifyHour(int hour) {
        put(UPDATE_NOTIFY_HOUR, hour);
    }
    public void setUpdateNotifyMinites(int minites) {
        put(UPDATE_NOTIFY_MINITES, minites);
    }

    public void setUpdateNotifyWords(String words) {
        put(UPDATE_NOTIFY_WORDS, words);
    }
    public void setOpenType(int type) {
        put(OPEN_YPE, type);
    }
    public void setNotifySunday(boolean sunday) {
        put(NOTIFY_SUNDAY, sunday);
    }
    public void setNotifyTuesday(boolean tuesday) {
        put(NOTIFY_TUESDAY, tuesday);
    }
    public void setNotifyWednesday(boolean wednesday) {
        put(NOTIFY_WEDNESDAY, wednesday);
    }
    public void setNotifyThursday(boolean thursday) {
        put(NOTIFY_THURSDAY, thursday);
    }
    public void setNotifyFriday(boolean friday) {
        put(NOTIFY_FRIDAY, friday);
    }
    public void setNotifySaturday(boolean saturday) {
        put(NOTIFY_SATURDAY, saturday);
    }
    public void setNotifyMonday(boolean monday) {
        put(NOTIFY_MONDAY, monday);
    }

    public void setNotifySwitcher(boolean switcherOn) {
        put(NOTIFY_SWITCHER, switcherOn);
    }
    /**
     * Writes the app-level id under "aid", read back by getId.
     */
    public void setId(int id) {
        put("aid", id);
    }

    public void setMaxpro(int maxpro){
        put(MAXPRO, maxpro);
    }
    /**
     * Any int is accepted; nothing checks that it is one of the STATE_* codes.
     */
    public void setState(int state){
        put(STATE,state);
    }
    public void setSummary(String summary){
        put(SUMMARY, summary);
    }

}
