/*
 * Stand-in for the Dianjoy offer wall SDK's lists: the app list and the sign-in, play-time and install task lists.
 */
package com.hongbaorl;

public enum AdType {
	ADLIST, ADSIGNTASKLIST, ADTIMETASKLIST, ADINSTALLTASKLIST
}
