package com.daldarix.upsdk.rice.os.df;

import java.util.ArrayList;

/** Stand-in for the offer wall's list of apps. */
public class AppSummaryObjectList extends ArrayList<AppSummaryObject> {
}
