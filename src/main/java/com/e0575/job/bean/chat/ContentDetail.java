/*
 * Carries the payload of one chat message, with one field group per kind of content: text, audio,
 * image, video, location, or a job id with resume, job and resume detail objects. All values are
 * strings except those nested objects. Each constructor fills only its own group and leaves every
 * other field null. Readers can tell the kind apart by which fields are set.
 */
package com.e0575.job.bean.chat;

public class ContentDetail {

	public String jobId;

	public ChatResume resume;
	public ChatJob job;
	public ChatResumeDetail resumeDetail;

	public String text;
	public String audioUrl;
	public String audioTimeLength;
	public String audioSize;
	public String imageUrl;
	public String imageWidth;
	public String imageHeight;
	public String imageSize;
	public String videoUrl;
	public String videoWidth;
	public String videoHeight;
	public String videoTimeLength;
	public String videoSize;
	public String longitude;// 经度
	public String latitude;// 纬度
	public String locationDescr;// 简短位置描述
	public String percent;
	public String resumeId;
	public String pageUrl;
	public String imageFile;

	public ContentDetail() {
	}

	/**
	 * Single-String overload, so a call with one string argument always lands here and sets only
	 * text.
	 */
	public ContentDetail(String text) {
		this.text = text;
	}

	// 图
	public ContentDetail(String imageUrl, String imageWidth, String imageHeight, String imageSize) {
		// Java picks among the String overloads by argument count: four means image, five video,
		// three audio and one text. Arguments given in the wrong order silently fill the wrong
		// fields.
		this.imageUrl = imageUrl;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		this.imageSize = imageSize;
	}

	// video
	public ContentDetail(String videoUrl, String videoWidth, String videoHeight, String videoTimeLength,
			String videoSize) {
		// Only the five video fields are set; the image and audio width, height and size fields
		// stay null.
		this.videoUrl = videoUrl;
		this.videoWidth = videoWidth;
		this.videoHeight = videoHeight;
		this.videoTimeLength = videoTimeLength;
		this.videoSize = videoSize;
	}

	// audio
	public ContentDetail(String audioUrl, String audioTimeLength, String audioSize) {
		// Only the three audio fields are set; the text field stays null.
		this.audioUrl = audioUrl;
		this.audioTimeLength = audioTimeLength;
		this.audioSize = audioSize;

	}

	public ContentDetail(double longitude, double latitude, String locationDescr) {
		// The doubles become text through String.valueOf, so 120.5 gives "120.5". Very small
		// values come out in exponent form, so 0.00001 gives "1.0E-5".
		this.longitude = String.valueOf(longitude);
		this.latitude = String.valueOf(latitude);
		this.locationDescr = locationDescr;
	}

	/**
	 * Objects are stored by reference, so later changes to them show through this instance.
	 */
	public ContentDetail(String jobId, ChatResume resume, ChatJob job, ChatResumeDetail resumeDetail) {
		this.jobId = jobId;
		this.resume = resume;
		this.job = job;
		this.resumeDetail = resumeDetail;
	}

}
