/*
 * Type with no fields or methods.
 */
package com.brimelia.city.ui;

class EmptyHolder {
}
