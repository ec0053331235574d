/*
 * Holds a latitude, a longitude and a name, and moves them through a Parcel. writeToParcel writes
 * double, double, string in the same order that the Parcel constructor reads them, so the two must
 * change together or the fields will be read into the wrong places.
 */
package com.dralenex.cm4restaurant.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named place: latitude, longitude and its name (the location name shown to the user).
 */
public class Location implements Parcelable {

	public static final Parcelable.Creator CREATOR = new LocationCreator();

	public double latitude;
	public double longitude;
	public String name;

	public Location(double latitude, double longitude, String name) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.name = name;
	}

	public Location(Parcel source) {
		latitude = source.readDouble();
		longitude = source.readDouble();
		name = source.readString();
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeString(name);
	}
}
