/*
 * Stores players in one SQLite table and chip transactions in a second one. Records go in and out
 * as maps from column name to text: addRecord keeps only the keys that name a column, and query
 * turns every row back into such a map. The counters and prizes update one row in place, found
 * through row(), which picks the user's row by id and every other player's row by name.
 * SQLiteOpenHelper opens the database lazily on the first read or write.
 */
package com.dradaza.game;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The player database: every player (the computer players from leader.json and the user) with
 * chips and, per mode, games played, games won and all-tricks (Boston) wins, plus a log of chip
 * transactions. A record is a map from column name to value; the ScreenScaler keys name these
 * columns.
 */
public class CardDealer extends SQLiteOpenHelper {
	private static final String PLAYERS = "players";
	/**
	 * query reads the columns by position in this order, so this array and the loop in query must
	 * stay aligned; a column that is in the table but not here is neither written by addRecord nor
	 * read back.
	 */
	private static final String[] COLUMNS = {"user_id", "user_name", "user_image", "chips",
			"played_whist", "won_whist", "boston_whist", "played_bidwhist", "won_bidwhist", "boston_bidwhist"};

	public CardDealer(Context context) {
		super(context, "bidwhist.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every counter defaults to 0, so a record added without those keys starts all its counts
		// at zero.
		db.execSQL("CREATE TABLE players (user_id TEXT PRIMARY KEY, user_name TEXT, user_image TEXT,"
				+ " chips INTEGER DEFAULT 0, played_whist INTEGER DEFAULT 0, won_whist INTEGER DEFAULT 0,"
				+ " boston_whist INTEGER DEFAULT 0, played_bidwhist INTEGER DEFAULT 0,"
				+ " won_bidwhist INTEGER DEFAULT 0, boston_bidwhist INTEGER DEFAULT 0)");
		// The table has no key, so every addTransaction call adds a new row; credit is stored as 1
		// or 0.
		db.execSQL("CREATE TABLE transactions (user_id TEXT, amount INTEGER, credit INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// Adds a player; a player whose id is already stored keeps the stored record.
	public void addRecord(HashMap<String, String> record) {
		ContentValues values = new ContentValues();
		// Keys that are not column names are dropped: {"user_id": "a1", "rank": "3"} stores only
		// user_id. The values are strings, and the INTEGER columns convert numeric text such as
		// "5000" to integers.
		for (Map.Entry<String, String> entry : record.entrySet()) {
			for (String column : COLUMNS) {
				if (column.equals(entry.getKey())) {
					values.put(column, entry.getValue());
				}
			}
		}
		getWritableDatabase().insertWithOnConflict(PLAYERS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	// The player's record, empty when there is none.
	public HashMap<String, String> loadRecord(String userId) {
		ArrayList<HashMap<String, String>> records = query("user_id = ?", userId);
		return records.isEmpty() ? new HashMap<String, String>() : records.get(0);
	}

	// Every player but the user.
	public ArrayList<HashMap<String, String>> getPlayers() {
		// getUserId creates and stores an id on its first call, so there is always an id to leave
		// out.
		return query("user_id != ?", PreferenceManager.getUserId());
	}

	public void addGame(String name, boolean isBidWhist) {
		addOne(isBidWhist ? "played_bidwhist" : "played_whist", name);
	}

	public void addWin(String name, boolean isBidWhist) {
		addOne(isBidWhist ? "won_bidwhist" : "won_whist", name);
	}

	public void recordAllTricksWin(String name, boolean isBidWhist) {
		addOne(isBidWhist ? "boston_bidwhist" : "boston_whist", name);
	}

	// Adds the amount to the named player's chips when credit is set, else takes it off.
	public void addPrize(String name, long amount, boolean credit) {
		String[] row = row(name);
		// row[0] is only ever "user_id" or "user_name", so the column concatenated into the SQL
		// always comes from row(). The amount is bound and negated for a debit: addPrize("Bob",
		// 200, false) takes 200 off Bob's chips. A name with no row updates nothing.
		getWritableDatabase().execSQL("UPDATE players SET chips = chips + ? WHERE " + row[0] + " = ?",
				new Object[]{credit ? amount : -amount, row[1]});
	}

	// Logs a chip transaction of the player and applies it to the player's chips.
	public void addTransaction(String userId, long amount, boolean credit) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("INSERT INTO transactions (user_id, amount, credit) VALUES (?, ?, ?)",
				new Object[]{userId, amount, credit ? 1 : 0});
		db.execSQL("UPDATE players SET chips = chips + ? WHERE user_id = ?",
				new Object[]{credit ? amount : -amount, userId});
	}

	private void addOne(String column, String name) {
		String[] row = row(name);
		// column is always one of the literals passed by addGame, addWin or recordAllTricksWin, so
		// it always names a real column.
		getWritableDatabase().execSQL("UPDATE players SET " + column + " = " + column + " + 1 WHERE " + row[0] + " = ?",
				new Object[]{row[1]});
	}

	// The user's own row is found by the user's id, so that it follows a rename; the others by name.
	private static String[] row(String name) {
		// Example with the user named "Guest": row("Guest") gives {"user_id", the user's id} and
		// row("Bob") gives {"user_name", "Bob"}.
		return name.equals(PreferenceManager.getUserName()) ? new String[]{"user_id", PreferenceManager.getUserId()}
				: new String[]{"user_name", name};
	}

	private ArrayList<HashMap<String, String>> query(String where, String arg) {
		ArrayList<HashMap<String, String>> records = new ArrayList<HashMap<String, String>>();
		Cursor cursor = getReadableDatabase().query(PLAYERS, COLUMNS, where, new String[]{arg}, null, null, null);
		try {
			while (cursor.moveToNext()) {
				HashMap<String, String> record = new HashMap<String, String>();
				for (int i = 0; i < COLUMNS.length; i++) {
					// SQL NULL becomes "", so callers never get null values, and numbers come back
					// as text such as "5000".
					record.put(COLUMNS[i], cursor.isNull(i) ? "" : cursor.getString(i));
				}
				records.add(record);
			}
		} finally {
			// The finally block releases the cursor even when reading a row fails.
			cursor.close();
		}
		return records;
	}
}
