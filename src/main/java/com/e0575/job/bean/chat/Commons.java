/*
 * Wraps a list of common words, each holding one content string.
 */
package com.e0575.job.bean.chat;

import java.util.List;

public class Commons {

	public List<CommonWords> list;

	/**
	 * A non-static inner class, so each instance needs an enclosing Commons instance.
	 */
	public class CommonWords {

		public String content;
	}

}
