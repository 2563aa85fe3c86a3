package com.prisatra.sdk.gamesdk;

/**
 * The drawables of the money screens.
 */
public class ResDrawable {
    public static final int money_get_board = R.drawable.money_get_board;
}
