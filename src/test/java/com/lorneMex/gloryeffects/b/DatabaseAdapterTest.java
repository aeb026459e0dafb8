/*
 * Tests `DatabaseAdapter` against waterEffect.db, which is reopened directly through the context
 * to inspect what the adapter left. `createTables` must create AppMaster and TodayTrandingMaster.
 * `countFrames` must count PhotoFrames rows and return 0, not throw, when that table does not
 * exist.
 */
package com.lorneMex.gloryeffects.b;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void createTablesMakesBothTables() {
        new DatabaseAdapter(context).createTables();
        SQLiteDatabase db = context.openOrCreateDatabase("waterEffect.db", Context.MODE_PRIVATE, null);
        try (Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name IN (?, ?)",
                new String[]{"table", "AppMaster", "TodayTrandingMaster"})) {
            // Counting the matched names, rather than reading them, keeps the check independent of
            // row order.
            assertEquals(2, tables.getCount());
        } finally {
            db.close();
        }
    }

    @Test
    public void countFramesCountsPhotoFramesRowsAndZeroWithoutTheTable() {
        DatabaseAdapter adapter = new DatabaseAdapter(context);
        // This call runs before PhotoFrames exists, so it covers the missing-table path.
        assertEquals(0, adapter.countFrames());
        SQLiteDatabase db = context.openOrCreateDatabase("waterEffect.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE PhotoFrames (Id INTEGER)");
        for (int i = 0; i < 3; i++) {
            db.execSQL("INSERT INTO PhotoFrames (Id) VALUES (?)", new Object[]{i});
        }
        db.close();
        assertEquals(3, adapter.countFrames());
    }
}
