package com.norlaro.android.weather.weather.city;

/**
 * Package-private class that declares no fields, constructors or methods.
 */
class Placeholder {
}
