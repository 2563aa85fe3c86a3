/*
 * Stand-in for the offer wall's list of apps.
 */
package com.daldarix.upsdk.rice.os.df;

import java.util.ArrayList;

public class AppSummaryObjectList extends ArrayList<AppSummaryObject> {
}
