/*
 * Plain data holder pairing a user's id, name, sex and head portrait URL with two append
 * descriptions, an assessment, a job id and position, and resume and job detail page URLs. Every
 * getter and setter only reads or writes its own field, with no checks, conversion or defaults.
 * Unset strings therefore stay null and readStatus stays 0.
 */
package com.e0575.job.bean.chat;

public class ChatMessageCompany {

	/**
	 * Public and also exposed through getReadStatus and setReadStatus, so callers may bypass the
	 * accessors; an unset value is 0.
	 */
	public int readStatus;
	/**
	 * Identifiers are held as strings, so comparisons between instances must use equals rather
	 * than ==.
	 */
	private String id;
	private String userId;
	private String userName;
	private String userSex;
	private String userHeadPortraitUrl;
	private String appendDescr1;
	private String appendDescr2;
	private String assessment;
	private String jobId;
	private String jobWorkPostion;

	private String resumeDetailPageUrl;// 简历URL
	private String jobDetailPageUrl;

	/**
	 * Like every accessor here, this pair just returns or stores the field, and a null given to
	 * the setter is kept as is.
	 */
	public String getResumeDetailPageUrl() {
		return resumeDetailPageUrl;
	}

	public void setResumeDetailPageUrl(String resumeDetailPageUrl) {
		this.resumeDetailPageUrl = resumeDetailPageUrl;
	}

	public String getJobDetailPageUrl() {
		return jobDetailPageUrl;
	}

	public void setJobDetailPageUrl(String jobDetailPageUrl) {
		this.jobDetailPageUrl = jobDetailPageUrl;
	}

	public int getReadStatus() {
		return readStatus;
	}

	public void setReadStatus(int readStatus) {
		this.readStatus = readStatus;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserSex() {
		return userSex;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	public String getUserHeadPortraitUrl() {
		return userHeadPortraitUrl;
	}

	public void setUserHeadPortraitUrl(String userHeadPortraitUrl) {
		this.userHeadPortraitUrl = userHeadPortraitUrl;
	}

	public String getAppendDescr1() {
		return appendDescr1;
	}

	public void setAppendDescr1(String appendDescr1) {
		this.appendDescr1 = appendDescr1;
	}

	public String getAppendDescr2() {
		return appendDescr2;
	}

	public void setAppendDescr2(String appendDescr2) {
		this.appendDescr2 = appendDescr2;
	}

	public String getAssessment() {
		return assessment;
	}

	public void setAssessment(String assessment) {
		this.assessment = assessment;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public String getJobWorkPostion() {
		return jobWorkPostion;
	}

	public void setJobWorkPostion(String jobWorkPostion) {
		this.jobWorkPostion = jobWorkPostion;
	}

}
