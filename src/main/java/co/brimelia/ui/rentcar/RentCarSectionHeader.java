/*
 * Header row marker; its default type 0 selects RentCarHeaderHolder.
 */
package co.brimelia.ui.rentcar;

class RentCarSectionHeader extends RentCarItem {
}
