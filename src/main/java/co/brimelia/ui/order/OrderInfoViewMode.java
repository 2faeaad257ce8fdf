package co.brimelia.ui.order;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * View Mode :    查看模式
 * Edit Mode :    编辑模式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OrderInfoViewMode {
    /**
     * Source-retention constants, so they are not visible to reflection at runtime.
     */
    int MODE_EDIT = 0;
    int MODE_VIEW = 1;
}
