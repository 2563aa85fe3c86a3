/*
 * Stand-in for the offer wall's list of an app's extra tasks.
 */
package com.daldarix.upsdk.rice.os.df;

import java.util.ArrayList;

public class AppExtraTaskObjectList extends ArrayList<AppExtraTaskObject> {
}
