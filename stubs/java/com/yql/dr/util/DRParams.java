package com.yql.dr.util;

import java.util.HashMap;

/** Stand-in for the Dianru offer wall SDK's parameters of an ad tap (type, title, cid, adid, url ...). */
public class DRParams extends HashMap<String, Object> {
}
