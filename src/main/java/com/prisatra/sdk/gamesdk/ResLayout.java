package com.prisatra.sdk.gamesdk;

/**
 * The layouts of the money screens.
 */
public class ResLayout {
    public static final int jz_money_center = R.layout.jz_money_center;
    public static final int jz_my_money_get = R.layout.jz_my_money_get;
}
