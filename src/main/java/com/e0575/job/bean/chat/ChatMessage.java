/*
 * Holds a batch of message events together with one chat user's data.
 */
package com.e0575.job.bean.chat;

import java.util.List;

public class ChatMessage {

	public List<MessageEvent> list;
	public ChatUserData user;

}
