/*
 * Has no fields, so an instance keeps nothing of what the server sent; only its type and
 * serialization version remain.
 */
package com.brimelia.myhistravel.entry;

import java.io.Serializable;

/**
 * What the cost refresh (type 2200) priced, as the server hands it back beside the new summary
 * under "req". The app keeps it (RefreshCostTask.getReq) and reads none of its fields.
 */
public class RefreshCostReq implements Serializable {

    private static final long serialVersionUID = 1L;
}
