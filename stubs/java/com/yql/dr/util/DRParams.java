/*
 * Stand-in for the Dianru offer wall SDK's parameters of an ad tap (type, title, cid, adid, url ...).
 */
package com.yql.dr.util;

import java.util.HashMap;

public class DRParams extends HashMap<String, Object> {
}
