/*
 * Builds a screen of six amount options in two rows of three text views, plus a confirm view and a
 * back button. Each one gets its own listener class, built with a reference to this activity.
 * setBg is public, so code holding that reference can return all six options to the unselected
 * board background and gray text in one call.
 */
package com.prisatra.sdk.gamesdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class JzMyMoneyActivity extends Activity{
	
	private ImageView moneyBackButton;
	
	/**
	 * These six views are package-private, unlike the other fields, so classes in this package
	 * that hold the activity can reach them directly.
	 */
	TextView moneyTwoText1;
	TextView moneyTwoText2;
	TextView moneyTwoText3;
	TextView moneyOneText1;
	TextView moneyOneText2;
	TextView moneyOneText3;
	private TextView moneyButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The content view must be set first so the lookups below find their views instead of
		// returning null.
		setContentView(ResLayout.jz_my_money_get);
		moneyTwoText1 = (TextView)findViewById(ResId.get_money_two1);
		moneyTwoText2 = (TextView)findViewById(ResId.get_money_two2);
		moneyTwoText3 = (TextView)findViewById(ResId.get_money_two3);
		moneyOneText1 = (TextView)findViewById(ResId.get_money_one1);
		moneyOneText2 = (TextView)findViewById(ResId.get_money_one2);
		moneyOneText3 = (TextView)findViewById(ResId.get_money_one3);
		moneyButton = (TextView)findViewById(ResId.money_button);
		moneyBackButton = (ImageView)findViewById(ResId.money_center_back);
		
		// Each listener is built with this activity, which lets it call back into setBg or the
		// option fields.
		moneyBackButton.setOnClickListener(new MyMoneyBackClickListener(this));
		moneyTwoText1.setOnClickListener(new GetMoneyTwo1ClickListener(this));
		moneyTwoText2.setOnClickListener(new GetMoneyTwo2ClickListener(this));
		moneyTwoText3.setOnClickListener(new GetMoneyTwo3ClickListener(this));
		moneyOneText1.setOnClickListener(new GetMoneyOne1ClickListener(this));
		moneyOneText2.setOnClickListener(new GetMoneyOne2ClickListener(this));
		moneyOneText3.setOnClickListener(new GetMoneyOne3ClickListener(this));
		moneyButton.setOnClickListener(new MoneyButtonClickListener(this));
		
		
	
	}
	
	// Resets every amount option to the unselected look.
	public void setBg(){
		// Background and text color are set as a pair for each of the six views, in both rows. An
		// option added to the layout needs its own pair here, or it keeps its old look after a
		// reset.
		moneyTwoText1.setBackground(getResources().getDrawable(ResDrawable.money_get_board));
		moneyTwoText1.setTextColor(Color.parseColor("#787878"));
		moneyTwoText2.setBackground(getResources().getDrawable(ResDrawable.money_get_board));
		moneyTwoText2.setTextColor(Color.parseColor("#787878"));
		moneyTwoText3.setBackground(getResources().getDrawable(ResDrawable.money_get_board));
		moneyTwoText3.setTextColor(Color.parseColor("#787878"));
		moneyOneText1.setBackground(getResources().getDrawable(ResDrawable.money_get_board));
		moneyOneText1.setTextColor(Color.parseColor("#787878"));
		moneyOneText2.setBackground(getResources().getDrawable(ResDrawable.money_get_board));
		moneyOneText2.setTextColor(Color.parseColor("#787878"));
		moneyOneText3.setBackground(getResources().getDrawable(ResDrawable.money_get_board));
		moneyOneText3.setTextColor(Color.parseColor("#787878"));
	}
}
