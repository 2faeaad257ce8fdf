package com.lee.wheel.widget;

/**
 * Empty package-private class with no members or behaviour.
 */
class WheelPlaceholder{
}
