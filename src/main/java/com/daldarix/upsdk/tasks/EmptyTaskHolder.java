/*
 * An empty class with no fields, methods or constructors declared.
 */
package com.daldarix.upsdk.tasks;

class EmptyTaskHolder {
}
