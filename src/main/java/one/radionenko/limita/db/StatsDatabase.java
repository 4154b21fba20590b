/*
 * Stores lifetime game statistics in a single-row SQLite table reached through one shared helper.
 * onCreate builds the table and seeds a row of zeros. saveResult replaces that row with totals
 * that fold in a finished run, plus a token from GameUtils.tokenFor for both the distance and the
 * best score. getAllDistance and getBestScore return a value only when GameUtils.verifyToken
 * accepts it with its stored token, otherwise 0, while getTotals returns the raw numbers. Each
 * method closes the database when done, and the next getWritableDatabase call reopens it.
 */
package one.radionenko.limita.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import one.radionenko.limita.GameUtils;

public class StatsDatabase extends SQLiteOpenHelper {
    /**
     * Created lazily by getInstance and cleared by closeInstance, so the next getInstance builds a
     * new helper with the Context passed at that time.
     */
    private static StatsDatabase mInstance = null;

    /**
     * Получаем базу
     */
    public static StatsDatabase getInstance(Context context) {
        // The Context is used only when the helper is created; later calls return the existing
        // helper whatever Context they pass.
        if (mInstance == null) {
            mInstance = new StatsDatabase(context, "com.example.limita", 1);
        }
        return mInstance;
    }

    public static void closeInstance() {
        if (mInstance != null) {
            mInstance.close();
            mInstance = null;
        }
    }

    private StatsDatabase(Context context, String dbName, int version) {
        super(context, dbName, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // label1 and label2 are not seeded below, so they stay null until the first saveResult.
        db.execSQL("CREATE TABLE limita_stat ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT," // 0
                + "all_distance INTEGER," // 1
                + "best_score INTEGER," // 2
                + "count_big_end INTEGER," // 3
                + "count_small_end INTEGER," // 4
                + "count_big_kills INTEGER," // 5
                + "count_small_kills INTEGER," // 6
                + "count_down_wiper INTEGER," // 7
                + "count_up_wiper INTEGER," // 8
                + "count_games INTEGER," // 9
                + "count_planet INTEGER," // 10
                + "label1 TEXT," // 11
                + "label2 TEXT" // 12
                + ");"
        );

        ContentValues cv = new ContentValues();
        cv.put("all_distance", 0);
        cv.put("best_score", 0);
        cv.put("count_big_end", 0);
        cv.put("count_small_end", 0);
        cv.put("count_big_kills", 0);
        cv.put("count_small_kills", 0);
        cv.put("count_down_wiper", 0);
        cv.put("count_up_wiper", 0);
        cv.put("count_games", 0);
        cv.put("count_planet", 0);
        db.insert("limita_stat", null, cv);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Reads the first row, then deletes every row and inserts one merged row; if the table is
     * empty, nothing is written. Example: stored distance 500, best 120 and games 3 with
     * allDistance 200 give distance 700, best 200 and games 4.
     */
    public synchronized void saveResult(long allDistance) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cr = db.query("limita_stat", null, null, null, null, null, null, null);

        // Init vars
        long currentAllDistance = 0, currentBestScore = 0, currentCountGames = 0;
        boolean ok = false;

        if (cr != null) {
            try {
                if (cr.moveToFirst()) {
                    currentAllDistance = cr.getLong(cr.getColumnIndex("all_distance"));
                    currentBestScore = cr.getLong(cr.getColumnIndex("best_score"));
                    currentCountGames = cr.getLong(cr.getColumnIndex("count_games"));
                    ok = true;
                }
            } catch (Throwable e) {
                cr.close();
                throw e;
            }
        }
        cr.close();

        if (ok) {
            // Deleting before inserting keeps a single row, which every reader relies on by
            // reading only the first row.
            db.delete("limita_stat", null, null);

            // The new row sets only distance, best score, game count and the two tokens; the other
            // count columns are left null.
            ContentValues cv = new ContentValues();
            try {
                // Set
                cv.put("all_distance", currentAllDistance + allDistance);
                if (allDistance > currentBestScore) {
                    cv.put("best_score", allDistance);
                } else {
                    cv.put("best_score", currentBestScore);
                }
                cv.put("count_games", ++currentCountGames);

                // label1 is built from the new all_distance and label2 from the new best_score;
                // the getters pass each pair to verifyToken.
                cv.put("label1", GameUtils.tokenFor(currentAllDistance + allDistance));
                cv.put("label2", GameUtils.tokenFor(allDistance > currentBestScore ? allDistance : currentBestScore));

                db.insert("limita_stat", null, cv);
            } finally {
                db.close();
            }
        } else {
            db.close();
        }
    }

    public long[] getTotals() {
        // The order is distance, best score, then games played; all three stay 0 when the table
        // has no row, and no token check is made.
        long[] out = new long[]{0L, 0L, 0L};
        SQLiteDatabase db = getWritableDatabase();
        Cursor cr = db.query("limita_stat", null, null, null, null, null, null, null);

        if (cr != null) {
            try {
                if (cr.moveToFirst()) {
                    out[0] = cr.getLong(cr.getColumnIndex("all_distance"));
                    out[1] = cr.getLong(cr.getColumnIndex("best_score"));
                    out[2] = cr.getLong(cr.getColumnIndex("count_games"));
                }
            } catch (Throwable e) {
                cr.close();
                db.close();
                throw e;
            }
        }
        cr.close();
        db.close();
        return out;
    }

    public long getAllDistance() {
        SQLiteDatabase db = getWritableDatabase();
        long currentValue = 0;
        String label = "";
        Cursor cr = db.query("limita_stat", null, null, null, null, null, null, null);

        if (cr != null) {
            try {
                if (cr.moveToFirst()) {
                    currentValue = cr.getLong(cr.getColumnIndex("all_distance"));
                    label = cr.getString(cr.getColumnIndex("label1"));
                }
            } catch (Throwable e) {
                cr.close();
                db.close();
                throw e;
            }
        }
        cr.close();
        db.close();

        // A value whose token verifyToken rejects is reported as 0.
        if (GameUtils.verifyToken(currentValue, label)) {
            return currentValue;
        }

        return 0L;
    }

    public long getBestScore() {
        SQLiteDatabase db = getWritableDatabase();
        long currentValue = 0;
        String label = "";
        Cursor cr = db.query("limita_stat", null, null, null, null, null, null, null);

        if (cr != null) {
            try {
                if (cr.moveToFirst()) {
                    currentValue = cr.getLong(cr.getColumnIndex("best_score"));
                    label = cr.getString(cr.getColumnIndex("label2"));
                }
            } catch (Throwable e) {
                cr.close();
                db.close();
                throw e;
            }
        }
        cr.close();
        db.close();

        // Same check as getAllDistance, applied to best_score with label2.
        if (GameUtils.verifyToken(currentValue, label)) {
            return currentValue;
        }

        return 0L;
    }
}
