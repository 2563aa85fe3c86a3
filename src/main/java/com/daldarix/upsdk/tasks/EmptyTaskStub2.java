package com.daldarix.upsdk.tasks;

/**
 * Empty class with no fields or methods.
 */
class EmptyTaskStub2 {
}
