package com.brimelia.route.traffic.ui;

/**
 * An element that provides no specific functionality.
 */
class TrafficUiPlaceholder {

}
