/*
 * Holds a constant ID naming a menu resource for Android menu inflation.
 */
package com.norlaro.android.weather;

public final class R$menu {
    public static final int menu_main = 2131623936;
}
