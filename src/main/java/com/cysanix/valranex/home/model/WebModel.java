/*
 * Carries a page title and address between screens as a Parcelable. writeToParcel writes title and
 * then url, and CREATOR rebuilds the object through the Parcel constructor, which reads them back
 * in that order.
 */
package com.cysanix.valranex.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A web page to open in WebActivity (extra "web_info"): its title and address.
 */
public class WebModel implements Parcelable {
    private String title;
    private String url;

    public WebModel(String title, String url) {
        this.title = title;
        this.url = url;
    }

    protected WebModel(Parcel in) {
        // Must read in the same order that writeToParcel writes; swapping these lines would swap
        // title and url.
        title = in.readString();
        url = in.readString();
    }

    public static final Creator<WebModel> CREATOR = new Creator<WebModel>() {
        @Override
        public WebModel createFromParcel(Parcel in) {
            return new WebModel(in);
        }

        @Override
        public WebModel[] newArray(int size) {
            // The platform uses this when unparcelling arrays; every slot starts null.
            return new WebModel[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }
}
