// Stand-in for the OneAPM agent's SQLiteInstrumentation (not served): runs the statement it is
// handed, without the agent's timing.
package com.blueware.agent.android.instrumentation;

import android.database.sqlite.SQLiteDatabase;

public class SQLiteInstrumentation {
    public static void execSQL(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }
}
