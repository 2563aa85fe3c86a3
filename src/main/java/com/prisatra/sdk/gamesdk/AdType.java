/*
 * Integer constants identifying ad kinds, compared by value.
 */
package com.prisatra.sdk.gamesdk;

public class AdType {

    public final static int ADTYPE_BANNER_1 = 1;
    public final static int ADTYPE_KAIPIN_2 = 2;
    public final static int ADTYPE_VIDEO_V_3 = 3;
    public final static int ADTYPE_VIDEO_H_4 = 4;
    /**
     * Shares the value 4 with ADTYPE_VIDEO_H_4, so both cannot be case labels in one switch.
     */
    public final static int ADTYPE_VIDEO_FULL_CACHE = 4;
    public final static int ADTYPE_VIDEO_V_5 = 5;
    public final static int ADTYPE_VIDEO_H_6 = 6;
    public final static int ADTYPE_INTER_7 = 7;
}
