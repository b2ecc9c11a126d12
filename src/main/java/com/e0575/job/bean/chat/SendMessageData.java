/*
 * Bundles what one user sends in a chat message. It holds session fields for site id, login key
 * and HTTP user agent, plus message ids, target user, content type, content detail, time and extra
 * parameters. The three-argument constructor fills only the session fields, so the message fields
 * must be set through setters afterwards. The no-argument constructor leaves everything null.
 */
package com.e0575.job.bean.chat;

/*
 * 用户发送消息，
 */
public class SendMessageData {

	private String siteId;
	private String userLoginKey;
	private String httpUserAgent;

	/**
	 * Both ids are plain strings with no check that either is set or unique.
	 */
	private String id;// 系统消息ID
	private String customId;// 自定义消息ID
	private String toUserId;// 消息目标用户ID
	private String contentType;// 消息类型

	private ContentDetail contentDetail;// 消息内容详细

	/**
	 * Held as a String, unlike the int time fields of the message event classes, so copying
	 * between them needs a conversion.
	 */
	private String time;
	private String extraParams;

	public SendMessageData() {

	}

	/**
	 * Sets only the session fields; id, customId, toUserId, contentType, contentDetail, time and
	 * extraParams remain null until their setters run.
	 */
	public SendMessageData(String siteId, String userLoginKey, String httpUserAgent) {
		this.siteId = siteId;
		this.userLoginKey = userLoginKey;
		this.httpUserAgent = httpUserAgent;
	}

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public String getUserLoginKey() {
		return userLoginKey;
	}

	public void setUserLoginKey(String userLoginKey) {
		this.userLoginKey = userLoginKey;
	}

	public String getHttpUserAgent() {
		return httpUserAgent;
	}

	public void setHttpUserAgent(String httpUserAgent) {
		this.httpUserAgent = httpUserAgent;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCustomId() {
		return customId;
	}

	public void setCustomId(String customId) {
		this.customId = customId;
	}

	public String getToUserId() {
		return toUserId;
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public ContentDetail getContentDetail() {
		return contentDetail;
	}

	/**
	 * Stores the given ContentDetail by reference, so later changes to that object show up in this
	 * message.
	 */
	public void setContentDetail(ContentDetail contentDetail) {
		this.contentDetail = contentDetail;
	}

	public String getExtraParams() {
		return extraParams;
	}

	public void setExtraParams(String extraParams) {
		this.extraParams = extraParams;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
