package com.daldarix.upsdk.adapter;

/**
 * Carries no fields.
 */
class PlaceholderHolder{}
