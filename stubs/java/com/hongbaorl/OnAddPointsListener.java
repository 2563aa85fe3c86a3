/*
 * Stand-in for the Dianjoy offer wall SDK's points callback after a task's download or open.
 */
package com.hongbaorl;

public interface OnAddPointsListener {

	void addPointsSucceeded(String userId, String channelId, int points);

	void addPointsFailed(String message);
}
