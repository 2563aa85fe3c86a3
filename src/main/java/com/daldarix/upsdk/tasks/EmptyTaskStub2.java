/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.daldarix.upsdk.tasks;

class EmptyTaskStub2 {
}
