/*
 * Stores finished walk tracks in a local SQLite table keyed by user id and reads them back as
 * PathRecord objects. Callers must call open before any query or write, and close when done; the
 * transaction methods forward to that same open database. Every column is text, so values such as
 * distance and duration are stored exactly as the caller formats them. Track points are written as
 * comma-separated fields joined by ';', and parseLocation reads them back, dropping any point it
 * cannot read.
 */
package cn.dalbevia.yixing.cache.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import cn.dalbevia.yixing.activity.tab.fragment.yixing.run.PathRecord;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: DbAdapter
 * @Description: 毅行轨迹本地数据库，每个用户一条记录（先 clearRecord 再 createrecord）。
 * 轨迹点按 YiXingPersonalFragment.amapLocationToString 的格式保存：lat,lng,provider,time,speed,bearing，点之间用 ';' 分隔。
 */
public class DbAdapter {
    private static final String DATABASE_NAME = "yixing_record.db";
    /**
     * onUpgrade is empty, so raising this number alone leaves the existing table as it is.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "record";

    public static final String KEY_ROWID = "id";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_DISTANCE = "distance";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_SPEED = "averagespeed";
    public static final String KEY_LINE = "pathline";
    public static final String KEY_START = "startpoint";
    public static final String KEY_END = "endpoint";
    public static final String KEY_DATE = "date";
    public static final String KEY_OVER = "over";
    public static final String KEY_OVER_DATE = "overDate";

    /**
     * Built from the application context, so the adapter does not hold on to an activity.
     */
    private final DatabaseHelper dbHelper;
    /**
     * Null until open is called; every query and write method uses it directly.
     */
    private SQLiteDatabase db;

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs once, when the database file is first created. The autoincrement row id is what
            // queryRecordAll sorts on to put newer records first.
            db.execSQL("create table " + TABLE + " (" + KEY_ROWID + " integer primary key autoincrement, "
                    + KEY_USER_ID + " text, " + KEY_DISTANCE + " text, " + KEY_DURATION + " text, "
                    + KEY_SPEED + " text, " + KEY_LINE + " text, " + KEY_START + " text, "
                    + KEY_END + " text, " + KEY_DATE + " text, " + KEY_OVER + " text, "
                    + KEY_OVER_DATE + " text)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public DbAdapter(Context context) {
        dbHelper = new DatabaseHelper(context.getApplicationContext());
    }

    /**
     * Returns this so calls can be chained, for example new
     * DbAdapter(ctx).open().queryRecordAll(id).
     */
    public DbAdapter open() {
        db = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * db still holds the old reference after this, so open must be called again before any further
     * use.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Put clearRecord and createrecord between beginTransaction and endTransaction, and call
     * setTransactionSuccessful before the end, so the delete and the insert commit together or not
     * at all.
     */
    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    /**
     * 删除该用户的记录
     */
    public int clearRecord(String userId) {
        // Returns the number of rows deleted, which is 0 when the user has no record. The id is
        // passed as a bound argument, not concatenated into the SQL.
        return db.delete(TABLE, KEY_USER_ID + "=?", new String[]{userId});
    }

    public long createrecord(String userId, String distance, String duration, String averagespeed,
                             String pathline, String startpoint, String endpoint, String date,
                             String over, String overDate) {
        // Each argument is stored as given; a null argument becomes SQL NULL in its column.
        ContentValues values = new ContentValues();
        values.put(KEY_USER_ID, userId);
        values.put(KEY_DISTANCE, distance);
        values.put(KEY_DURATION, duration);
        values.put(KEY_SPEED, averagespeed);
        values.put(KEY_LINE, pathline);
        values.put(KEY_START, startpoint);
        values.put(KEY_END, endpoint);
        values.put(KEY_DATE, date);
        values.put(KEY_OVER, over);
        values.put(KEY_OVER_DATE, overDate);
        // Returns the new row id, or -1 if the insert fails.
        return db.insert(TABLE, null, values);
    }

    /**
     * 该用户的记录，最新的在前
     */
    public List<PathRecord> queryRecordAll(String userId) {
        List<PathRecord> list = new ArrayList<>();
        // Ids only grow, so ordering by descending row id puts the most recently inserted record
        // first.
        Cursor cursor = db.query(TABLE, null, KEY_USER_ID + "=?", new String[]{userId},
                null, null, KEY_ROWID + " desc");
        try {
            // Columns are looked up by name, so a missing column throws instead of reading the
            // wrong field.
            while (cursor.moveToNext()) {
                PathRecord record = new PathRecord();
                record.setId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ROWID)));
                record.setDistance(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DISTANCE)));
                record.setDuration(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DURATION)));
                record.setAveragespeed(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SPEED)));
                record.setDate(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DATE)));
                record.setOver(cursor.getString(cursor.getColumnIndexOrThrow(KEY_OVER)));
                record.setOverDate(cursor.getString(cursor.getColumnIndexOrThrow(KEY_OVER_DATE)));
                // The start and end points use the same six-field format as track points; one that
                // cannot be read is set as null.
                record.setStartpoint(parseLocation(cursor.getString(cursor.getColumnIndexOrThrow(KEY_START))));
                record.setEndpoint(parseLocation(cursor.getString(cursor.getColumnIndexOrThrow(KEY_END))));
                String pathline = cursor.getString(cursor.getColumnIndexOrThrow(KEY_LINE));
                // A null or empty path leaves the record with no points. Otherwise each point that
                // cannot be parsed is skipped, so a record may hold fewer points than were saved.
                if (!TextUtils.isEmpty(pathline)) {
                    for (String point : pathline.split(";")) {
                        AMapLocation location = parseLocation(point);
                        if (location != null) {
                            record.addpoint(location);
                        }
                    }
                }
                list.add(record);
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup throws.
            cursor.close();
        }
        return list;
    }

    /**
     * lat,lng,provider,time,speed,bearing → AMapLocation；格式不对返回 null
     */
    private static AMapLocation parseLocation(String locString) {
        if (TextUtils.isEmpty(locString)) {
            return null;
        }
        // Exactly six fields are required. "30.1,120.2,gps,1000,1.5,90" gives latitude 30.1 and
        // longitude 120.2, while a string without the bearing has five fields and returns null.
        String[] fields = locString.split(",");
        if (fields.length != 6) {
            return null;
        }
        try {
            // The provider field is passed to the constructor without parsing, so any text is
            // accepted there.
            AMapLocation location = new AMapLocation(fields[2]);
            location.setLatitude(Double.parseDouble(fields[0]));
            location.setLongitude(Double.parseDouble(fields[1]));
            location.setTime(Long.parseLong(fields[3]));
            location.setSpeed(Float.parseFloat(fields[4]));
            location.setBearing(Float.parseFloat(fields[5]));
            return location;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }
}
