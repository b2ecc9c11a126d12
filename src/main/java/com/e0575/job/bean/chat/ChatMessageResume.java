/*
 * Plain data holder pairing a job's id, position, wage range description, append descriptions and
 * detail page URL with its company's name, auth status and detail page URL. It also holds the HR
 * contact's user id, name, position and head portrait URL. Getters and setters only read or write
 * their fields with no checks. Unset strings and the list stay null, and the two ints stay 0.
 */
package com.e0575.job.bean.chat;

import java.util.List;

public class ChatMessageResume {

	/**
	 * Public and also reachable through getReadStatus and setReadStatus, so it can be changed
	 * without the setter.
	 */
	public int readStatus;

	/**
	 * Kept as a plain int with no range check; the accessors pass any value through unchanged.
	 */
	private int companyAuthStatus;
	private String companyDetailPageUrl;// 公司信息URL

	private String hrHeadPortraitUrl;

	private String id;
	private String jobId;
	private String jobWorkPostion;
	private String jobWageRangeDescr;
	private String companyName;
	private String hrUserId;
	private String hrName;
	private String hrWorkPostion;
	/**
	 * Holds whatever list reference the setter was given, possibly null.
	 */
	private List<String> jobAppendDescrs;
	private String jobDetailPageUrl;

	public String getCompanyDetailPageUrl() {
		return companyDetailPageUrl;
	}

	public void setCompanyDetailPageUrl(String companyDetailPageUrl) {
		this.companyDetailPageUrl = companyDetailPageUrl;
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

	public int getCompanyAuthStatus() {
		return companyAuthStatus;
	}

	public void setCompanyAuthStatus(int companyAuthStatus) {
		this.companyAuthStatus = companyAuthStatus;
	}

	public String getHrHeadPortraitUrl() {
		return hrHeadPortraitUrl;
	}

	public void setHrHeadPortraitUrl(String hrHeadPortraitUrl) {
		this.hrHeadPortraitUrl = hrHeadPortraitUrl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getJobWageRangeDescr() {
		return jobWageRangeDescr;
	}

	public void setJobWageRangeDescr(String jobWageRangeDescr) {
		this.jobWageRangeDescr = jobWageRangeDescr;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getHrUserId() {
		return hrUserId;
	}

	public void setHrUserId(String hrUserId) {
		this.hrUserId = hrUserId;
	}

	public String getHrName() {
		return hrName;
	}

	public void setHrName(String hrName) {
		this.hrName = hrName;
	}

	public String getHrWorkPostion() {
		return hrWorkPostion;
	}

	public void setHrWorkPostion(String hrWorkPostion) {
		this.hrWorkPostion = hrWorkPostion;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller that changes it also changes this
	 * object's contents.
	 */
	public List<String> getJobAppendDescrs() {
		return jobAppendDescrs;
	}

	/**
	 * Stores the caller's list reference directly, so later changes the caller makes to that list
	 * show up here.
	 */
	public void setJobAppendDescrs(List<String> jobAppendDescrs) {
		this.jobAppendDescrs = jobAppendDescrs;
	}
}
