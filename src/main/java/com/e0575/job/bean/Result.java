package com.e0575.job.bean;

/**
 * One server reply: status "success" or another word ("forbid", ...), data as JSON text and the
 * server's message for the user.
 */
public class Result {
    public String status;
    public String data;
    public String message;
}
