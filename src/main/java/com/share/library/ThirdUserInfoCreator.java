/*
 * Rebuilds ThirdUserInfo from a Parcel through its constructor and allocates typed arrays for
 * Parcelable unpacking.
 */
package com.share.library;

import android.os.Parcel;
import android.os.Parcelable;

/*package*/ final class ThirdUserInfoCreator implements Parcelable.Creator<ThirdUserInfo> {
    @Override
    public ThirdUserInfo createFromParcel(Parcel in) {
        return new ThirdUserInfo(in);
    }

    @Override
    public ThirdUserInfo[] newArray(int size) {
        return new ThirdUserInfo[size];
    }
}
