/*
 * Holds a constant ID for a raw resource, opened as an uninterpreted byte stream.
 */
package com.norlaro.android.weather;

public final class R$raw {
    public static final int gsnapcap = 2131034112;
}
