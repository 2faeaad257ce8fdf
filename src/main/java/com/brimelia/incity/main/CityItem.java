/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.brimelia.incity.main;

public abstract class CityItem {

}
