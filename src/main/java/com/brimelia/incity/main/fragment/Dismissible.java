/*
 * Contract for closing whatever popups an implementing screen has open.
 */
package com.brimelia.incity.main.fragment;

public interface Dismissible {

    void dismissPopups();
}
