package com.e0575.job.bean.webview;

/**
 * 与H5交互的数据实体
 */
public class WVJBMessage {
	//JS调用App 的回调
	public String callbackId;
	//JS回调给App的id
	public String responseId;
	//JS给过来的数据
	public Object responseData;
	//App给JS传数据
	public Object data;
	//H5互调的名称
	public String handlerName;
}
