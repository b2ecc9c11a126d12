/*
 * Parcelable carrier of an int, two strings and a string list, with constructors for many subsets
 * of those fields. Fields a constructor does not set keep Java defaults: 0 for intValue and null
 * for the rest. writeToParcel and the Parcel constructor use the same order, so an instance
 * survives a Bundle round trip. toString prints all four fields.
 */
package com.e0575.job.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FragCallback implements Parcelable {


    public int intValue;
    public String value1;
    public String value2;
    public ArrayList<String> mStrings;

    /**
     * Reads in the order writeToParcel writes; createStringArrayList returns null when a null list
     * was written.
     */
    protected FragCallback(Parcel in) {
        intValue = in.readInt();
        value1 = in.readString();
        value2 = in.readString();
        mStrings = in.createStringArrayList();
    }

    public FragCallback(String value1, String value2) {
        this.value1 = value1;
        this.value2 = value2;
    }

    public FragCallback(int intValue, String value1, String value2) {
        this.intValue = intValue;
        this.value1 = value1;
        this.value2 = value2;
    }

    public FragCallback(int intValue, String value1, String value2, ArrayList<String> strings) {
        this.intValue = intValue;
        this.value1 = value1;
        this.value2 = value2;
        mStrings = strings;
    }

    public FragCallback(int intValue, String value1) {
        this.intValue = intValue;
        this.value1 = value1;
    }

    public FragCallback(ArrayList<String> strings) {
        mStrings = strings;
    }

    public FragCallback(int intValue, ArrayList<String> strings) {
        this.intValue = intValue;

        mStrings = strings;
    }


    public FragCallback(int intValue) {
        this.intValue = intValue;
    }

    public FragCallback(String value1) {
        this.value1 = value1;

    }

    public FragCallback() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order defines the format the Parcel constructor expects: int, value1, value2, then the
     * list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.intValue);
        dest.writeString(this.value1);
        dest.writeString(this.value2);
        dest.writeStringList(this.mStrings);
    }

    /**
     * Used by the framework to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<FragCallback> CREATOR = new Creator<FragCallback>() {
        @Override
        public FragCallback createFromParcel(Parcel in) {
            return new FragCallback(in);
        }

        @Override
        public FragCallback[] newArray(int size) {
            return new FragCallback[size];
        }
    };

    @Override
    public String toString() {
        return "FragCallback{" +
                "intValue=" + intValue +
                ", value1='" + value1 + '\'' +
                ", value2='" + value2 + '\'' +
                ", mStrings=" + mStrings +
                '}';
    }
}
