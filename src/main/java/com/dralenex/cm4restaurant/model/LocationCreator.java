/*
 * Rebuilds Location objects from a Parcel for Android's Parcelable mechanism, delegating to
 * Location's Parcel constructor and creating typed Location arrays of the requested size.
 */
package com.dralenex.cm4restaurant.model;

import android.os.Parcel;
import android.os.Parcelable;

class LocationCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return createLocation(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createLocationArray(size);
	}

	public Location[] createLocationArray(int size) {
		return new Location[size];
	}

	public Location createLocation(Parcel source) {
		return new Location(source);
	}

}
