package com.norlaro.android.weather.activity.adapter;

/**
 * Holder type with no fields; it carries no view references.
 */
class EmptyHolder {

}
