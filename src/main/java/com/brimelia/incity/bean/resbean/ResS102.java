/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.brimelia.incity.bean.resbean;

public class ResS102 {

}
