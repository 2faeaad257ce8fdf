/*
 * Empty public class that declares no fields and no methods.
 */
package com.brimelia.pay.traveler.entry;

public class Traveler {
}
