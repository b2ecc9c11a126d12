/*
 * Parcelable image description with full and thumbnail URLs, a size and a customId. Constructors
 * fill different subsets and leave the rest at 0 or null. customId is declared after the
 * constructors but is an ordinary field; one constructor sets it and it is carried through the
 * Parcel.
 */
package com.e0575.job.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

public class SomeImage implements Parcelable {
    public String url;
    public String thumbUrl;
    public int height;
    public int width;

    public SomeImage(String thumbUrl, String url) {

        this.thumbUrl = thumbUrl;
        this.url = url;
    }

    public SomeImage(String thumbUrl, String url, String customId) {
        this.thumbUrl = thumbUrl;
        this.url = url;
        this.customId = customId;

    }


    public SomeImage(String thumbUrl, String url, int width, int height) {

        this.thumbUrl = thumbUrl;
        this.url = url;
        this.width = width;
        this.height = height;
    }


    public String customId;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes url, thumbUrl, height, width, customId; height comes before width here even though
     * the four-argument constructor takes width first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.thumbUrl);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeString(this.customId);
    }

    public SomeImage() {
    }

    /**
     * Must read in the same order writeToParcel wrote, with height before width.
     */
    protected SomeImage(Parcel in) {
        this.url = in.readString();
        this.thumbUrl = in.readString();
        this.height = in.readInt();
        this.width = in.readInt();
        this.customId = in.readString();
    }

    public static final Creator<SomeImage> CREATOR = new Creator<SomeImage>() {
        @Override
        public SomeImage createFromParcel(Parcel source) {
            return new SomeImage(source);
        }

        @Override
        public SomeImage[] newArray(int size) {
            return new SomeImage[size];
        }
    };
}
