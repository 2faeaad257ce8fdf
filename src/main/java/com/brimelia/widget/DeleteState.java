/*
 * A two-value switch: DEL_ON while the delete button shows, DEL_OFF otherwise.
 */
package com.brimelia.widget;

/**
 * Whether a swipe row shows its delete button.
 */
enum DeleteState {
    DEL_ON, DEL_OFF
}
