package com.android.volley.toolbox;

/**
 * Callback type passed to ResponseCache; it declares no methods.
 */
public interface CacheListener {


}
