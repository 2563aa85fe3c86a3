/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.daldarix.upsdk.adapter;

class PlaceholderHolder{}
