package com.e0575.job.callback;

/**
 * Progress and result of one upload: onProgress with the bytes written so far and the total,
 * onResult with the server's data JSON once the upload succeeded.
 */
public interface UploadCallback {
    void onProgress(long id, long current, long count);

    void onResult(String json);
}
