/*
 * Stores the articles in a local SQLite table and reads them back as ArtikelModel lists. The
 * nested helper creates the table on first open and seeds it from a bundled JSON resource. The
 * outer class holds the writable handle, runs a query and turns each cursor row into a model. open
 * must come before either query, since the handle is null until then, and close should follow, as
 * CariFragment does.
 */
package com.taldato.naskah_pembawa_acara_bahasa_jawa.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.taldato.naskah_pembawa_acara_bahasa_jawa.Model.ArtikelModel;
import com.taldato.naskah_pembawa_acara_bahasa_jawa.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class DBDataSource {
    private static final String TABLE = "artikel";
    /**
     * Order matters: read takes values by index (0 id to 3 gambar), and onCreate fills columns
     * from index 1, leaving id to AUTOINCREMENT.
     */
    private static final String[] COLUMNS = {"id", "judul", "konten", "gambar"};

    private final DBHelper dbHelper;
    private SQLiteDatabase database;

    public DBDataSource(Context context) {
        dbHelper = new DBHelper(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    // Every article, in the order they were added, as list item rows.
    public ArrayList<ArtikelModel> getArtikel() {
        return read(database.query(TABLE, COLUMNS, null, null, null, null, "id"));
    }

    // The articles whose title contains the query.
    public ArrayList<ArtikelModel> cariArtikel(String cari) {
        // The term is bound as an argument, so "MC" becomes the pattern "%MC%". SQLite's LIKE
        // ignores ASCII case, so "mc" matches too. A null term turns into "%null%" through string
        // concatenation.
        return read(database.query(TABLE, COLUMNS, "judul LIKE ?", new String[]{"%" + cari + "%"}, null, null, "id"));
    }

    private ArrayList<ArtikelModel> read(Cursor cursor) {
        ArrayList<ArtikelModel> artikel = new ArrayList<>();
        while (cursor.moveToNext()) {
            artikel.add(new ArtikelModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        // The cursor is closed once its rows are copied; no match gives an empty list, not null.
        cursor.close();
        return artikel;
    }

    // Creates the database on first open and fills it from res/raw/artikel.json.
    private static class DBHelper extends SQLiteOpenHelper {
        private final Context context;

        DBHelper(Context context) {
            // Version 1 with an empty onUpgrade means onCreate runs only when artikel.db doesn't
            // exist yet, so later JSON changes reach only new installs.
            super(context, "artikel.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE artikel (id INTEGER PRIMARY KEY AUTOINCREMENT, judul TEXT, konten TEXT, gambar TEXT)");
            try (InputStream in = context.getResources().openRawResource(R.raw.artikel)) {
                JSONArray data = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    // getString throws if an item lacks one of these keys, which aborts the whole
                    // seed through the catch below.
                    for (int c = 1; c < COLUMNS.length; c++) {
                        values.put(COLUMNS[c], item.getString(COLUMNS[c]));
                    }
                    db.insert(TABLE, null, values);
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("artikel data unreadable", e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
