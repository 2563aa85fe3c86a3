/*
 * Builds a money center screen: it inflates the layout, looks up a back button, a goods button, a
 * my-money row and a list, and gives each clickable view its own listener built with this
 * activity. The list is then filled by a MoneyListAdapter.
 */
package com.prisatra.sdk.gamesdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prisatra.sdk.gamesdk.webview.MoneyListAdapter;

public class JzMoneyActivity extends Activity{
	
	private ImageView backButton;
	private ImageView goodsButton;
	private LinearLayout myMoneyButton;
	private ListView moneyListView;
	private MoneyListAdapter moneyAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls, or the lookups return null and the
		// setOnClickListener calls fail.
		setContentView(ResLayout.jz_money_center);
		
		backButton = (ImageView)findViewById(ResId.game_center_back);
		moneyListView = (ListView)findViewById(ResId.money_listview);
		goodsButton = (ImageView)findViewById(ResId.jz_money_goods);
		myMoneyButton = (LinearLayout)findViewById(ResId.my_money);
		backButton.setOnClickListener(new MoneyBackClickListener(this));
		goodsButton.setOnClickListener(new MoneyGoodsClickListener(this));
		myMoneyButton.setOnClickListener(new MyMoneyClickListener(this));
		// The adapter gets the application context, not this activity.
		moneyAdapter = new MoneyListAdapter(getApplicationContext());
		moneyListView.setAdapter(moneyAdapter);
	}
	

}
