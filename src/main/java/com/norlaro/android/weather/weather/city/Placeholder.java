/*
 * Declares a package-private class with no fields, methods or behavior.
 */
package com.norlaro.android.weather.weather.city;

class Placeholder {
}
