/*
 * An empty package-private class with no members.
 */
package com.brimelia.route.hotel.adapter;

class Placeholder {
}
