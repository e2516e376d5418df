/*
 * Holds one month of the balance detail and passes it between Android components as a Parcelable.
 * writeToParcel writes id and then title, the Parcel constructor reads them back in that same
 * order, and CREATOR uses that constructor to rebuild each instance.
 */
package com.cysanix.valranex.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A month of the balance detail: its id (as the server knows it) and its title.
 */
public class DetailTimeModel implements Parcelable {

    public String id;
    public String title;

    public DetailTimeModel() {
    }

    /**
     * The reads must follow the order writeToParcel wrote; swapping either side would swap id and
     * title on arrival.
     */
    protected DetailTimeModel(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    public String getId() { return id; }
    public String getTitle() { return title; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DetailTimeModel> CREATOR = new Creator<DetailTimeModel>() {
        @Override
        public DetailTimeModel createFromParcel(Parcel in) {
            return new DetailTimeModel(in);
        }

        @Override
        public DetailTimeModel[] newArray(int size) {
            return new DetailTimeModel[size];
        }
    };
}
