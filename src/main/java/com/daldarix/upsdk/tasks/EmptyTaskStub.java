package com.daldarix.upsdk.tasks;

/**
 * Declares no fields or methods.
 */
class EmptyTaskStub {

}
