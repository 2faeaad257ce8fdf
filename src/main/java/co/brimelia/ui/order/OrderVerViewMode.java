/*
 * Source-retained int constants naming the order view modes: editing, viewing flight-plus-hotel
 * orders and viewing hotel-only orders.
 */
package co.brimelia.ui.order;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * MODE_EDIT:编辑状态
 * MODE_VIEW_TRAFFIC:查看机加酒模式
 * MODE_VIEW_HOTEL:查看单酒模式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OrderVerViewMode {
    int MODE_EDIT = 0;
    int MODE_VIEW_TRAFFIC = 1;
    int MODE_VIEW_HOTEL = 2;
}
