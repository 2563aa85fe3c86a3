package com.prisatra.sdk.gamesdk.example;

import com.prisatra.sdk.gamesdk.IJzInitGameSdkCallback;
import com.prisatra.sdk.gamesdk.JzMessage;
import com.prisatra.sdk.gamesdk.PrisatraGameSdk;

/**
 * The host's set-up callback: keeps what the SDK says and shows the lobby when the SDK is verified.
 */
class ExampleInitCallback implements IJzInitGameSdkCallback {
	final ExampleHostActivity host;

	ExampleInitCallback(ExampleHostActivity host) {
		this.host = host;
	}

	@Override
	public void jzInitGameSdkCallback(JzMessage message) {
		host.heard.add(message.getCode() + " " + message.getMsg());
		if (message.getCode() == 0 && "VERIFY OK".equals(message.getMsg())) {
			PrisatraGameSdk.getInstance().showWebGame(host.lobby);
		}
	}
}
