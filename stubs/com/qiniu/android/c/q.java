// Stand-in for the Qiniu SDK's upload progress handler (named as the app calls it).
package com.qiniu.android.c;

public interface q {
    void a(String key, double percent);
}
