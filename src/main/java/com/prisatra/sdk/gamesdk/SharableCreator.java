/*
 * Rebuilds a Sharable from the key that writeToParcel wrote; obj() then finds an object only if
 * this process stored one under that key.
 */
package com.prisatra.sdk.gamesdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a Sharable back from its key.
 */
class SharableCreator implements Parcelable.Creator<Sharable> {

    @Override
    public Sharable createFromParcel(Parcel source) {
        return new Sharable(source.readString());
    }

    @Override
    public Sharable[] newArray(int size) {
        return new Sharable[size];
    }
}
