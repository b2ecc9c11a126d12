/*
 * Payment callback entry that takes all its behaviour from AbsWXPayCallbackActivity and adds none.
 */
package com.e0575.job.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {

}
