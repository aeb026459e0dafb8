/*
 * Creates and queries a private SQLite database named by dbName, opening it afresh in each method
 * and closing it in a finally block. createTables creates the AppMaster and TodayTrandingMaster
 * tables when they are absent. countFrames counts the rows of a PhotoFrames table and returns 0
 * when the query fails. The context and the database handle are static, so every instance shares
 * them.
 */
package com.lorneMex.gloryeffects.b;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DatabaseAdapter {


    /**
     * Static: each new adapter replaces the context that every instance uses.
     */
    private static Context context;
    public static String dbName = "waterEffect.db";
    static SQLiteDatabase database;
    public String logTag = "DatabaseAdapter";

    public DatabaseAdapter(Context context) {
        this.context = context;
    }

    public void createTables() {

        try {

            // Opens or creates the file in private mode; the finally block closes it again.
            database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            Log.e(logTag, "Step 1");


            StringBuilder createAppMaster = new StringBuilder();

            // IF NOT EXISTS lets repeated calls leave existing tables and their rows in place.
            createAppMaster.append("CREATE TABLE IF NOT EXISTS AppMaster(");
            createAppMaster.append("AMID INTEGER, ");
            createAppMaster.append("DAID INTEGER ,");
            createAppMaster.append("PackageName Text, ");
            createAppMaster.append("AppName Text, ");
            createAppMaster.append("IconPath Text, ");
            createAppMaster.append("FullScreenPath Text, ");
            createAppMaster.append("Category Text, ");
            createAppMaster.append("Status Text");
            createAppMaster.append(");");

            database.execSQL(createAppMaster.toString());


            StringBuilder createTodayTRandingMaster = new StringBuilder();


            createTodayTRandingMaster.append("CREATE TABLE IF NOT EXISTS TodayTrandingMaster(");
            createTodayTRandingMaster.append("TTID INTEGER, ");
            createTodayTRandingMaster.append("AMID INTEGER");
            createTodayTRandingMaster.append(");");

            database.execSQL(createTodayTRandingMaster.toString());


        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            database.close();

        }

    }

    public int countFrames() {

        int count = 0;

        try {
            database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            // Reads every row only to count them. If the table is absent, the exception is printed
            // and count stays 0.
            Cursor cursor = database.rawQuery("SELECT * FROM PhotoFrames", null);
            count = cursor.getCount();
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            database.close();

        }
        return count;

    }


}
