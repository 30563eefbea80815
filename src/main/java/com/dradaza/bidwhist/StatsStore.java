/*
 * Every call opens the bidwhist.db SQLite file, creates the stats table if needed and closes the
 * file afterwards. load returns every row as a map from column name to text, and save inserts one
 * map as a new row. All four columns are TEXT, and no key is declared, so saving the same day
 * twice adds two rows.
 */
package com.dradaza.bidwhist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.utils.ScreenScaler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The days on which the daily bonus was collected, kept in the app's database (table stats), one
 * row per day under the ScreenScaler keys of day, month, year and day of year.
 */
final class StatsStore {
    final Context context;

    StatsStore(Context context) {
        this.context = context;
    }

    /**
     * Because the database is opened per call, no connection is held between calls.
     */
    private SQLiteDatabase open() {
        SQLiteDatabase db = context.openOrCreateDatabase("bidwhist.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS stats (" + ScreenScaler.keyDay + " TEXT, " + ScreenScaler.keyMonth
                + " TEXT, " + ScreenScaler.keyYear + " TEXT, " + ScreenScaler.keyDayOfYear + " TEXT)");
        return db;
    }

    /**
     * Columns come back in table order, with null cells stored as null map values; an empty table
     * gives an empty list.
     */
    ArrayList<HashMap<String, String>> load() {
        ArrayList<HashMap<String, String>> days = new ArrayList<>();
        SQLiteDatabase db = open();
        Cursor cursor = db.query("stats", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            HashMap<String, String> day = new HashMap<>();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                day.put(cursor.getColumnName(i), cursor.getString(i));
            }
            days.add(day);
        }
        cursor.close();
        db.close();
        return days;
    }

    void save(HashMap<String, String> day) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, String> entry : day.entrySet()) {
            // Keys must be stats column names. An unknown key, or an empty map, makes insert fail,
            // and SQLiteDatabase.insert then returns -1 without throwing, so the day is not
            // stored.
            values.put(entry.getKey(), entry.getValue());
        }
        SQLiteDatabase db = open();
        db.insert("stats", null, values);
        db.close();
    }
}
