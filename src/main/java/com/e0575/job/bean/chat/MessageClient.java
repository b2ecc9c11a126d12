package com.e0575.job.bean.chat;

/**
 * Generic envelope; the payload in data is kept as an unparsed String.
 */
public class MessageClient {

	public String type;// 消息类型
	public String descr;// 消息描述
	public String data;// 消息数据

}
