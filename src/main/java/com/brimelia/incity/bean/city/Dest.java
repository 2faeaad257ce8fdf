/*
 * Declares an empty serializable type that holds no data.
 */
package com.brimelia.incity.bean.city;

import java.io.Serializable;

public class Dest implements Serializable {
}
