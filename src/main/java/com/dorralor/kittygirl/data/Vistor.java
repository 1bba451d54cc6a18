/*
 * Records one visit to a home page as a cloud object of class "Vistor", keeping the visiting user
 * under "from" and the visited user under "to".
 */
package com.dorralor.kittygirl.data;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

/**
 * 每条访问主页的记录
 * 比如AVUser;
 * 我访问B.
 */
@AVClassName("Vistor")
public class Vistor extends AVObject {

    public Vistor() {
    }

    public MyUser getFrom() {
        return super.getAVUser("from", MyUser.class);
    }

    public void setFrom(MyUser user) {
        super.put("from", user);
    }

    public MyUser getTo() {
        return super.getAVUser("to", MyUser.class);
    }

    public void setTo(MyUser to_user) {
        super.put("to", to_user);
    }

}
