/*
 * Plain mutable container of three public strings, each null until it is assigned.
 */
package com.brimelia.incity.main;

class ThreeStringHolder {

    public String first;
    public String second;
    public String third;

    public ThreeStringHolder()
    {
    }
}
