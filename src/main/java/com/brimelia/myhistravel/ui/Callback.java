/*
 * Single-method interface; implementers supply onComplete for callers to invoke when work ends.
 */
package com.brimelia.myhistravel.ui;

public interface Callback {
    public void onComplete();

}
