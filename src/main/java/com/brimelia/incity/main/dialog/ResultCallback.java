/*
 * Receives a list of strings together with one integer value.
 */
package com.brimelia.incity.main.dialog;

import java.util.ArrayList;

public interface ResultCallback {
    void onResult(ArrayList<String> list, int value);
}
