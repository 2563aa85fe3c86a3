/*
 * Orders ZhuanPlatform objects by package name with String.compareTo; any other argument type
 * fails the cast with a ClassCastException.
 */
package com.daldarix.upsdk.tasks;

import java.util.Comparator;

/**
 * 按包名比较
 *
 */
final class PkgNameComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareByPkgName((ZhuanPlatform) o1, (ZhuanPlatform) o2);
    }

    public int compareByPkgName(ZhuanPlatform o1, ZhuanPlatform o2) {
        // 如果ZhuanPlatform的PkgName相同，则这个方法返回0
        return o1.getAppPkgName().compareTo(o2.getAppPkgName());
    }
}
