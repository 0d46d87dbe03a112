/*
 * Stores a driver's route as latitude/longitude rows in a local SQLite table and returns them as a
 * list or as a JSON array string. insertData first asks isInserted whether an identical point
 * exists and writes only when none does. getRouteLocations reads every row into LatLongModel
 * objects, and getRouteListInJsonString serializes that list with Gson. clearDB empties the table
 * so a new route can be collected.
 */
package com.valroto.jek.driver.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valroto.jek.driver.model.LatLongModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;

import java.util.ArrayList;

public class DbHelper extends SQLiteOpenHelper {

    private static final String TAG = "===dbHelper";
    // table name
    private static final String TABLE_ROUTE_LOCATION = "routeLocations";

    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on existing installs, which
     * discards every stored point.
     */
    private static final int DB_VERSION_CODE = 1;
    private static final String FIELD_ID = "id";
    private static final String FIELD_LAT = "latitude";
    private static final String FIELD_LONG = "longitude";



    /**
     * The database file is named after the app's package plus "_DB", so a package "com.example"
     * would use "com.example_DB".
     */
    public DbHelper(Context context) {
        super(context, context.getPackageName() + "_DB", null, DB_VERSION_CODE);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // created table
        String routeTable = "CREATE TABLE "+ TABLE_ROUTE_LOCATION +"(" +
                FIELD_ID +" INTEGER PRIMARY KEY AUTOINCREMENT," +
                FIELD_LAT + " DOUBLE," +
                FIELD_LONG + " DOUBLE )";
        // Runs only when the database file does not exist yet; after that the schema changes only
        // through onUpgrade.
        db.execSQL(routeTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The upgrade drops the table instead of migrating rows, so a route collected before a
        // version change is lost.
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_ROUTE_LOCATION);
        onCreate(db);
    }

    public void insertData(double latitude, double longitude) {
        // A point is stored only when no row already has exactly the same latitude and longitude,
        // so passing the same coordinates twice during a route adds one row.
        if(!isInserted(latitude,longitude)) {
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(FIELD_LAT, latitude);
            contentValues.put(FIELD_LONG, longitude);
            sqLiteDatabase.insert(TABLE_ROUTE_LOCATION, null, contentValues);
            if (sqLiteDatabase.isOpen()) {
                sqLiteDatabase.close();
            }
        }
    }

    private boolean isInserted(double latitude, double longitude) {
        // The doubles are inlined through their string form and compared for exact equality; for
        // example, 12.5 and 77.25 give "WHERE latitude = 12.5 and longitude = 77.25".
        String selectQuery = "select * from " + TABLE_ROUTE_LOCATION +" WHERE latitude = "+latitude+" and longitude = "+longitude;
        Log.d(TAG, "isInserted: "+selectQuery);
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        // Only the number of matching rows matters: any count above zero counts as already stored.
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
    }

    /**
     * With no ORDER BY, rows come back in the order SQLite returns them. An empty table gives an
     * empty list, because moveToFirst returns false and the loop never runs.
     */
    public ArrayList<LatLongModel> getRouteLocations(){
        ArrayList<LatLongModel> list = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String selectQuery = "select * from "+TABLE_ROUTE_LOCATION;
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        Log.d(TAG, "getData: "+cursor.getCount()+" "+selectQuery);
        if (cursor.moveToFirst()) {
            do {
                // Columns are looked up by name, so the order of columns in "select *" does not
                // affect which value lands in latitude or longitude.
                double latitude = cursor.getDouble(cursor.getColumnIndex(FIELD_LAT));
                double longitude = cursor.getDouble(cursor.getColumnIndex(FIELD_LONG));
                LatLongModel routeModel = new LatLongModel(latitude,longitude);
                list.add(routeModel);
            } while (cursor.moveToNext());
        }
        if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
        cursor.close();
        return list;
    }

    public void clearDB() {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // All rows are deleted but the table remains; with AUTOINCREMENT, new ids continue after
        // the highest id used rather than restarting at 1.
        sqLiteDatabase.execSQL("DELETE FROM " + TABLE_ROUTE_LOCATION);
        sqLiteDatabase.close();
    }

    /**
     * Builds on getRouteLocations, so an empty table serializes to "[]". Each LatLongModel becomes
     * one JSON object from its fields.
     */
    public String getRouteListInJsonString(){
        ArrayList<LatLongModel> routeList = getRouteLocations();
        Log.d(TAG, "getRouteList: ==="+routeList.size());
        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray = gson.toJsonTree(routeList).getAsJsonArray();
        return jsonArray.toString();
    }
}
