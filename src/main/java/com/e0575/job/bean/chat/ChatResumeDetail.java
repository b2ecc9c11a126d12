package com.e0575.job.bean.chat;

/**
 * The résumé detail a résumé message may carry (ContentDetail.resumeDetail). The chat shows the
 * résumé card from ChatResume and reads no field of this one.
 */
public class ChatResumeDetail {
}
