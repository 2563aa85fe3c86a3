/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.norlaro.android.weather.activity.adapter;

class EmptyHolder {

}
