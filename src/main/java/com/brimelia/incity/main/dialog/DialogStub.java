/*
 * Empty package-private class with no fields or methods.
 */
package com.brimelia.incity.main.dialog;

class DialogStub {

}
