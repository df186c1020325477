/*
 * Gives access to a bundled SQLite database of regions organised in three levels, each row linked
 * to its parent through FATHER_ID. The database is opened from a private copy; the first time,
 * that copy is made from the app assets. Each public query opens its own connection, reads the
 * matching rows through buildRegion and closes everything before returning, so no connection is
 * kept between calls. Provinces, cities and districts are read by walking down the levels, passing
 * the parent's code each time.
 */
package com.dralano.ketang.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dralano.ketang.bean.CodeNameItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePalApplication;

/**
 * 缓存地区数据：regions.db
 */
public class RegionDao {
    /**
     * Created lazily on the first getInstance call and then shared by every caller.
     */
    private static RegionDao instance;

    private final String dbName = "regions.db";
    private final String dbPath;
    private Context context;

    private RegionDao() {
        context = LitePalApplication.getContext();
        // getDir creates the private directory if it is absent, so the copied database always has
        // a folder to land in.
        dbPath = context.getDir("database", Context.MODE_PRIVATE).getAbsolutePath();
    }

    public static RegionDao getInstance() {
        if (instance == null) {
            instance = new RegionDao();
        }
        return instance;
    }

    private CodeNameItem buildRegion(Cursor cursor) {
        CodeNameItem region = new CodeNameItem();
        // Index is the 0-based row position within the current result, so the first row of each
        // query gets 0, not the row id.
        region.setIndex(cursor.getPosition());
        region.setCode(cursor.getInt(cursor.getColumnIndex("CODE")));
        region.setName(cursor.getString(cursor.getColumnIndex("NAME")));
        return region;
    }

    private SQLiteDatabase openDatabase() {
        File file = new File(dbPath + File.separator + dbName);
        // An existing copy is reused as is, so the asset is only copied when no file is there.
        if (file.exists()) {
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        try (InputStream in = context.getAssets().open(dbName);
             FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buff = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the len
            // bytes actually read.
            while ((len = in.read(buff)) > 0) {
                fos.write(buff, 0, len);
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // The partly written file is removed so the next call tries the copy again instead of
            // opening a truncated database.
            file.delete();
            return null;
        }
        // The second call finds the new file and takes the open branch, so it recurses only once
        // when the copy succeeds.
        return openDatabase();
    }

    /**
     * Returns rows whose LEVEL and FATHER_ID both match, in id order; the list is empty when
     * nothing matches or the database could not be opened.
     */
    private List<CodeNameItem> queryRegions(int level, int fatherCode) {
        List<CodeNameItem> regions = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = openDatabase();
            if (db != null) {
                cursor = db.rawQuery("select * from regions where LEVEL=? and FATHER_ID=? order by id",
                        new String[]{String.valueOf(level), String.valueOf(fatherCode)});
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        regions.add(buildRegion(cursor));
                    }
                }
            }
        } finally {
            // The cursor is closed before the database it reads from, and both run even if the
            // query throws.
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return regions;
    }

    /**
     * Only the first row by id counts when several share a name; 0 is returned when none match or
     * the database is unavailable.
     */
    public int getCodeByName(int level, String name) {
        int code = 0;
        List<CodeNameItem> list = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = openDatabase();
            if (db != null) {
                cursor = db.rawQuery("select * from regions where LEVEL=? and NAME=? order by id",
                        new String[]{String.valueOf(level), String.valueOf(name)});
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        list.add(buildRegion(cursor));
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        if (!list.isEmpty()) {
            CodeNameItem codeNameItem = list.get(0);
            code = codeNameItem.getCode();
        }
        return code;
    }

    /**
     * Returns the first matching row's name by id order, or an empty string when no row has that
     * level and code.
     */
    public String getNameByCode(int level, int code) {
        String name = "";
        List<CodeNameItem> list = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = openDatabase();
            if (db != null) {
                cursor = db.rawQuery("select * from regions where LEVEL=? and CODE=? order by id",
                        new String[]{String.valueOf(level), String.valueOf(code)});
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        list.add(buildRegion(cursor));
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        if (!list.isEmpty()) {
            name = list.get(0).getName();
        }
        return name;
    }

    /**
     * A province with code 11 yields the level-2 rows whose FATHER_ID is 11; the province must not
     * be null.
     */
    public List<CodeNameItem> getCities(CodeNameItem province) {
        return queryRegions(2, province.getCode());
    }

    public List<CodeNameItem> getProvinces() {
        // Provinces are the level-1 rows whose FATHER_ID is 0.
        return queryRegions(1, 0);
    }

    public List<CodeNameItem> getDistricts(CodeNameItem city) {
        return queryRegions(3, city.getCode());
    }

}
