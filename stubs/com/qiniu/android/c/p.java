// Stand-in for the Qiniu SDK's upload completion handler (named as the app calls it).
package com.qiniu.android.c;

import com.qiniu.android.b.t;

import org.json.JSONObject;

public interface p {
    void a(String key, t info, JSONObject response);
}
