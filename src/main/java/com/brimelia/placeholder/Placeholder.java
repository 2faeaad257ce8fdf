/*
 * Empty public class declaring no fields, constructors or methods.
 */
package com.brimelia.placeholder;

public class Placeholder {
}
