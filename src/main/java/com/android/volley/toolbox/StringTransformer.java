/*
 * Declares a single hook that turns one string into another.
 */
package com.android.volley.toolbox;

/**
 * 得到了String值,对其进行处理~
 */
public interface StringTransformer {

	 String transform(String s);
}
