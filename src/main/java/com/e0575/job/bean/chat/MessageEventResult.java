package com.e0575.job.bean.chat;

/*
 * 应答消息
 */
public class MessageEventResult {

	/**
	 * Same field names and types as MessageEvent, but a separate class, so neither can be assigned
	 * to the other.
	 */
	public String id;// 系统消息ID
	public String customId;// 自定义消息ID
	public String fromUserId;// 消息来源用户ID
	public String fromUserName;// 消息来源用户名称
	public String fromUserHeadPortraitUrl;// 消息来源用户头像
	public String toUserId;// 消息目标用户ID
	public String toUserName; // 消息目标用户名称
	public String toUserHeadPortraitUrl;// 消息目标用户头像
	public String forbidStatus;// 禁言状态
	public ContentDetail contentDetail;// 消息内容详细
	public String contentType;// 消息类型
	public int readTime;
	public String extraParams;

	public int time;
	public int issucces;

}
