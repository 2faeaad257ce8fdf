/*
 * Empty package-private class with no members or behaviour.
 */
package com.lee.wheel.widget;

class WheelMarker{
}
