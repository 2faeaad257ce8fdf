package com.brimelia.city.entity;

import java.io.Serializable;

/**
 * A cabin or seat class of the configuration; the app only keeps the list.
 */
public class SeatType implements Serializable {
}
