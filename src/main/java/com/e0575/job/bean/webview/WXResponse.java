/*
 * Carries a status, a description and an optional payload back to the web page side, with DataBean
 * as one payload shape that holds either location data or image and video details.
 */
package com.e0575.job.bean.webview;

public class WXResponse {
	public WXResponse() {
	}

	/**
	 * An int status is stored as its decimal text, so 200 becomes "200"; data stays null in this
	 * form.
	 */
	public WXResponse(int status, String descr) {
		this.status = String.valueOf(status);
		this.descr = descr;
	}

	public WXResponse(int status, String descr, Object data) {
		this.status = String.valueOf(status);
		this.descr = descr;
		this.data = data;
	}

	public WXResponse(String status, String descr, Object data) {
		this.status = status;
		this.descr = descr;
		this.data = data;
	}

	public String status;
	public String descr;
	public Object data;

	public static class DataBean {
		public DataBean() {
		}

		/**
		 * Fills only the location fields; the media fields stay null.
		 */
		public DataBean(String longitude, String latitude, String province, String city, String district) {
			this.longitude = longitude;
			this.latitude = latitude;
			this.province = province;
			this.city = city;
			this.district = district;
		}

		/**
		 * Fills only the id, image and video fields and leaves the location fields null, so one
		 * bean type serves both payloads.
		 */
		public DataBean(String id, String imageUrl, String imageWidth, String imageHeight, String imageFileSize, String videoUrl, String videoTime, String videoFileSize) {
			this.id = id;
			this.imageUrl = imageUrl;
			this.imageWidth = imageWidth;
			this.imageHeight = imageHeight;
			this.imageFileSize = imageFileSize;
			this.videoUrl = videoUrl;
			this.videoTime = videoTime;
			this.videoFileSize = videoFileSize;
		}

        public String longitude;
        public String latitude;
        public String province;
        public String city;
        public String district;
        public String id;
        public String imageUrl;
        public String imageWidth;
        public String imageHeight;
        public String imageFileSize;
        public String videoUrl;
        public String videoTime;
        public String videoFileSize;
	}
}
