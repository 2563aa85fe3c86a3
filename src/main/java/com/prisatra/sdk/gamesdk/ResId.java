/*
 * Mirrors each listed generated view id in a public constant of the same name, so code can refer
 * to the money screens' views through one class instead of R.
 */
package com.prisatra.sdk.gamesdk;

/**
 * The view ids of the money screens.
 */
public class ResId {
    /**
     * Each constant holds exactly the R.id value of the same name, so a view found by either is
     * the same view.
     */
    public static final int game_center_back = R.id.game_center_back;
    public static final int money_listview = R.id.money_listview;
    public static final int jz_money_goods = R.id.jz_money_goods;
    public static final int my_money = R.id.my_money;
    public static final int get_money_two1 = R.id.get_money_two1;
    public static final int get_money_two2 = R.id.get_money_two2;
    public static final int get_money_two3 = R.id.get_money_two3;
    public static final int get_money_one1 = R.id.get_money_one1;
    public static final int get_money_one2 = R.id.get_money_one2;
    public static final int get_money_one3 = R.id.get_money_one3;
    public static final int money_button = R.id.money_button;
    public static final int money_center_back = R.id.money_center_back;
}
