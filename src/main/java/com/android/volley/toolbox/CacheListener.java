package com.android.volley.toolbox;

/**
 * Callback type passed to ResponseCache.
 */
public interface CacheListener {


}
