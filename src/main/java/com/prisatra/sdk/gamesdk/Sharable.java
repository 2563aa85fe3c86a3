package com.prisatra.sdk.gamesdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a live object to a screen of the same process through an Intent: the object stays here under its key, and
 * only the key is parcelled.
 */
public class Sharable implements Parcelable {
    private static final Map<String, Object> OBJECTS = new HashMap<String, Object>();
    public static final Parcelable.Creator<Sharable> CREATOR = new SharableCreator();
    private final String key;

    public Sharable(Object obj, String key) {
        this.key = key;
        synchronized (OBJECTS) {
            OBJECTS.put(key, obj);
        }
    }

    Sharable(String key) {
        this.key = key;
    }

    public Object obj() {
        synchronized (OBJECTS) {
            return OBJECTS.get(key);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
    }
}
