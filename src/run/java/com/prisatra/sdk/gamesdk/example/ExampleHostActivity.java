package com.prisatra.sdk.gamesdk.example;

import android.app.Activity;
import android.os.Bundle;

import com.prisatra.sdk.gamesdk.AdInfo;
import com.prisatra.sdk.gamesdk.GameAdInfo;
import com.prisatra.sdk.gamesdk.PrisatraGameSdk;
import com.prisatra.sdk.gamesdk.webview.JzGameWebViewBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A host app's screen: it sets the game SDK up with the client the game backend registered for it and its TT ad
 * slots and a listener for the reward videos games play, and shows the game lobby once the SDK has verified it.
 */
public class ExampleHostActivity extends Activity {
	final List<String> heard = new ArrayList<String>();
	JzGameWebViewBar lobby;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lobby = new JzGameWebViewBar(this);
		lobby.setActivity(this);
		setContentView(lobby);
		PrisatraGameSdk.getInstance().setJzTTRewardVideoAdListenerCallBack(new ExampleRewardListener());
		PrisatraGameSdk.getInstance().jzInitGame(this, gameAdInfo(), new ExampleInitCallback(this), true);
	}

	static GameAdInfo gameAdInfo() {
		AdInfo tt = new AdInfo();
		tt.setAdvertiserId(1);
		tt.setAppId("5001121");
		tt.setAppName("红包天气");
		tt.setRewardVideoVerticalId("945000001");
		tt.setRewardVideoHorizontalId("945000002");
		tt.setFullVideoVerticalId("945000003");
		tt.setFullVideoHorizontalId("945000004");
		tt.setNativebannerId("945000005");
		tt.setInterId("945000006");
		tt.setLoadingNativeId("887000001");
		List<AdInfo> ads = new ArrayList<AdInfo>();
		ads.add(tt);
		GameAdInfo info = new GameAdInfo();
		info.setClientId("jz-demo");
		info.setClientSecret("jz-demo-secret");
		info.setHost("weather.example");
		info.setAdInfoList(ads);
		return info;
	}
}
