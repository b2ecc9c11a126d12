/*
 * Mirrors the nested JSON of a push, body holding custom and text, so the payload is reached as
 * getBody().getCustom(). That value is itself JSON text that has to be parsed again.
 */
package com.e0575.job.bean.misc;

/**
 * An Umeng push message: {"body":{"custom":"<MessageClient JSON>","text":"..."}}.
 */
public class UmPush {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        /**
         * Still a String of JSON, not an object; it is null when the push has no custom part.
         */
        private String custom;
        private String text;

        public String getCustom() {
            return custom;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
