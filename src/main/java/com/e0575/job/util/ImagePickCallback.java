package com.e0575.job.util;

import java.util.List;

/**
 * Receives the local file paths of what ImageLoader picked; a cancel delivers an empty list.
 */
public interface ImagePickCallback {
    void onPicked(List<String> paths);
}
