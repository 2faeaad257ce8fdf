/*
 * Empty package-private class with no members or behaviour of its own.
 */
package com.brimelia.common.adapter;

class EmptyPlaceholder {}
