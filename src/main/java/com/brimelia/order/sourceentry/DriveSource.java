package com.brimelia.order.sourceentry;

/**
 * Adds nothing to Source; driving legs use only the inherited fields.
 */
public class DriveSource extends Source {
}
