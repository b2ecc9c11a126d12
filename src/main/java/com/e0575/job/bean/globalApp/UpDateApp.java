/*
 * Holds update information per platform as an AndroidBean and an IosBean, each a plain field with
 * a getter and setter. Only AndroidBean is Parcelable, so only it can be put in an Intent or
 * Bundle. Its writeToParcel and Parcel constructor must handle the same six fields in the same
 * order. IosBean keeps its fields private and stores internalNum as a String, whereas AndroidBean
 * stores it as an int.
 */
package com.e0575.job.bean.globalApp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版本更新的实体类
 */

public class UpDateApp {

    public AndroidBean android;
    public IosBean ios;

    public AndroidBean getAndroid() {
        return android;
    }

    public void setAndroid(AndroidBean android) {
        this.android = android;
    }

    public IosBean getIos() {
        return ios;
    }

    public void setIos(IosBean ios) {
        this.ios = ios;
    }

    /**
     * Android-side update fields; apkFileMd5 is public but has no accessor, so callers read and
     * write it directly.
     */
    public static class AndroidBean implements Parcelable {
        public String apkFileMd5;
        public String publicNum;
        public int internalNum;
        public String content;
        public String mustStatus;
        public String downloadUrl;

        public String getPublicNum() {
            return publicNum;
        }

        public void setPublicNum(String publicNum) {
            this.publicNum = publicNum;
        }

        public int getInternalNum() {
            return internalNum;
        }

        public void setInternalNum(int internalNum) {
            this.internalNum = internalNum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMustStatus() {
            return mustStatus;
        }

        public void setMustStatus(String mustStatus) {
            this.mustStatus = mustStatus;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public AndroidBean() {
        }


        /**
         * Returns 0 because none of the written fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes publicNum, internalNum, content, mustStatus, downloadUrl, then apkFileMd5; this
         * sequence, not the field declaration order, is the format the Parcel constructor reads
         * back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.publicNum);
            dest.writeInt(this.internalNum);
            dest.writeString(this.content);
            dest.writeString(this.mustStatus);
            dest.writeString(this.downloadUrl);
            dest.writeString(this.apkFileMd5);
        }

        /**
         * Reads in exactly the order writeToParcel wrote; swapping any two reads would shift later
         * values into the wrong fields, e.g. content would land in mustStatus.
         */
        protected AndroidBean(Parcel in) {
            this.publicNum = in.readString();
            this.internalNum = in.readInt();
            this.content = in.readString();
            this.mustStatus = in.readString();
            this.downloadUrl = in.readString();
            this.apkFileMd5 = in.readString();
        }

        /**
         * Required by the Parcelable contract: the framework calls createFromParcel to rebuild an
         * instance and newArray to size typed arrays.
         */
        public static final Creator<AndroidBean> CREATOR = new Creator<AndroidBean>() {
            @Override
            public AndroidBean createFromParcel(Parcel source) {
                return new AndroidBean(source);
            }

            @Override
            public AndroidBean[] newArray(int size) {
                return new AndroidBean[size];
            }
        };
    }

    /**
     * iOS-side counterpart, not Parcelable, whose private fields are reachable only through its
     * accessors.
     */
    public static class IosBean {

        private String content;
        private String mustStatus;
        private String downloadUrl;
        private String publicNum;
        private String internalNum;

        public String getPublicNum() {
            return publicNum;
        }

        public void setPublicNum(String publicNum) {
            this.publicNum = publicNum;
        }

        public String getInternalNum() {
            return internalNum;
        }

        public void setInternalNum(String internalNum) {
            this.internalNum = internalNum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMustStatus() {
            return mustStatus;
        }

        public void setMustStatus(String mustStatus) {
            this.mustStatus = mustStatus;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
