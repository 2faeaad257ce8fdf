/*
 * One wheel entry: the text shown and the number it stands for.
 */
package co.brimelia.ui.datepicker;

class PickerItem {

    String label = "";
    int value = 0;
}
