/*
 * Ships a prebuilt SQLite file in the app's assets and reads rows from it. The constructor sets
 * the shared path. Then openDatabase copies the asset into the app's database directory when no
 * file is there yet, opens it read-write and keeps that handle in database. getAllSymbols,
 * getAllTags and getAllTutorial each read every row of the table chosen at construction and map
 * named columns to SymbolItem, TagItem or TutorialItem. updateStatus writes through the helper's
 * own connection instead, and close shuts both connections.
 */
package bd.parvez.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TutorialDatabase extends SQLiteOpenHelper {

    /**
     * The same name serves as the asset to copy, the on-device file name and the name given to
     * SQLiteOpenHelper.
     */
    public static final String DB_NAME = "tutorial.sqlite";
    /**
     * Column names the readers look up by name on each row, so they must match the columns in the
     * bundled file.
     */
    public String ID = "id";
    public String TITLE = "title";
    public String DETAILS = "details";
    public String CODE = "code";
    public String STATUS = "status";
    public String TAG_NAME = "tag";
    public String DESCRIPTION = "description";
    public String CHARACTER = "character";
    public String NUMBER = "number";
    public String ENTITY = "entity";
    /**
     * Static and rewritten by every constructor, always with the path for DB_NAME in the given
     * context.
     */
    public static String DB_PATH;
    /**
     * The table that all three readers and updateStatus act on, fixed per instance; callers pass
     * "html", "tags" or "symbol".
     */
    public String TABLE_NAME;

    private static final String TAG = "TutorialDatabase =>";

    private SQLiteDatabase database;
    private Context context;
    /**
     * Holds only the latest instance from getInstance; it is reassigned on each call, never
     * reused.
     */
    private static TutorialDatabase tutorialDatabase;


    /**
     * Opens the database straight away, so building an instance can copy the asset file on first
     * run.
     */
    private TutorialDatabase(Context context, String tableName) {
        super(context, DB_NAME, null, 1);
        this.context = context;
        TABLE_NAME = tableName;
        DB_PATH = context.getDatabasePath(DB_NAME).getAbsolutePath();
        Log.e(TAG, "TutorialDatabase(Context context)");
        database = openDatabase();
    }


    /**
     * The file's existence is the only check; its contents are not compared with the asset.
     */
    private boolean checkDB() {
        File dbFile = new File(DB_PATH);
        if (dbFile.exists()) {
            Log.e(TAG, "Database already exists");
            return true;
        } else {
            Log.e(TAG, "Database does not exists");
            return false;
        }
    }

    /**
     * Streams the asset in 4 KB chunks; read returns -1 at the end of the asset, which ends the
     * loop.
     */
    private void copyDatabase() {

        Log.e(TAG, "Copying database from assets...");
        try {
            InputStream in = context.getAssets().open(DB_NAME);
            OutputStream out = new FileOutputStream(DB_PATH);
            byte[] buf = new byte[1024 * 4];
            int len;
            while ((len = in.read(buf)) > 0)
                out.write(buf, 0, len);
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage().toString());
            // An empty or partial copy is not kept: the open that follows fails, and the next
            // start copies again.
            new File(DB_PATH).delete();
        }
    }

    /**
     * getReadableDatabase runs first so the helper creates the databases directory and a file at
     * DB_PATH, which the copy then overwrites. Nothing happens when the file already exists.
     */
    private void createDatabase() {
        if (!checkDB()) {
            getReadableDatabase();
            copyDatabase();
        }
    }


    /**
     * Each call builds a new helper and opens a new connection; earlier instances stay open until
     * they are closed.
     */
    public static TutorialDatabase getInstance(Context context, String tableName) {
        tutorialDatabase = new TutorialDatabase(context, tableName);
        Log.e(TAG, "getInstance(Context context, " + tableName + ")");
        return tutorialDatabase;
    }

    /**
     * super.close closes any connection opened through getReadableDatabase or getWritableDatabase;
     * the handle from openDatabase is separate and is closed here as well.
     */
    @Override
    public synchronized void close() {
        super.close();
        if (database != null) {
            database.close();
            Log.e(TAG, "Database Closed");
        }
    }

    /**
     * A table with no rows yields an empty list. The cursor is walked by count: moveToFirst, then
     * one moveToNext after each item is built.
     */
    public ArrayList<SymbolItem> getAllSymbols() {
        Log.e(TAG, "getAllTags");

        ArrayList<SymbolItem> symbolList = new ArrayList<>();
        Cursor symbolCursor = database.query(TABLE_NAME, null, null, null, null, null, null);
        if (symbolCursor != null && symbolCursor.getCount() > 0) {
            symbolCursor.moveToFirst();

            for (int i = 0; i < symbolCursor.getCount(); i++) {

                String character = symbolCursor.getString(symbolCursor.getColumnIndex(CHARACTER));
                String number = symbolCursor.getString(symbolCursor.getColumnIndex(NUMBER));
                String entity = symbolCursor.getString(symbolCursor.getColumnIndex(ENTITY));
                String description = symbolCursor.getString(symbolCursor.getColumnIndex(DESCRIPTION));

                SymbolItem symbolItem = new SymbolItem(character, number, entity, description);
                symbolList.add(symbolItem);
                symbolCursor.moveToNext();
            }
        }
        symbolCursor.close();
        return symbolList;
    }


    /**
     * Same walk as getAllSymbols, reading only the tag and description columns.
     */
    public ArrayList<TagItem> getAllTags() {
        Log.e(TAG, "getAllTags");

        ArrayList<TagItem> tagList = new ArrayList<>();
        Cursor tagCursor = database.query(TABLE_NAME, null, null, null, null, null, null);
        if (tagCursor != null && tagCursor.getCount() > 0) {
            tagCursor.moveToFirst();

            for (int i = 0; i < tagCursor.getCount(); i++) {

                String tag = tagCursor.getString(tagCursor.getColumnIndex(TAG_NAME));
                String description = tagCursor.getString(tagCursor.getColumnIndex(DESCRIPTION));
                TagItem tagItem = new TagItem(tag, description);
                tagList.add(tagItem);
                tagCursor.moveToNext();
            }
        }
        tagCursor.close();
        return tagList;
    }


    /**
     * Same walk, with id read as an int; status holds whatever string was last stored, e.g. "read"
     * after updateStatus.
     */
    public ArrayList<TutorialItem> getAllTutorial() {
        Log.e(TAG, "getAllTitle");

        ArrayList<TutorialItem> tutorialList = new ArrayList<>();
        Cursor tutCursor = database.query(TABLE_NAME, null, null, null, null, null, null);
        if (tutCursor != null && tutCursor.getCount() > 0) {
            tutCursor.moveToFirst();

            for (int i = 0; i < tutCursor.getCount(); i++) {
                int id = tutCursor.getInt(tutCursor.getColumnIndex(ID));
                String title = tutCursor.getString(tutCursor.getColumnIndex(TITLE));
                String detail = tutCursor.getString(tutCursor.getColumnIndex(DETAILS));
                String code = tutCursor.getString(tutCursor.getColumnIndex(CODE));
                String status = tutCursor.getString(tutCursor.getColumnIndex(STATUS));

                TutorialItem tutorialItem = new TutorialItem(id, title, detail, code, status);
                tutorialList.add(tutorialItem);
                tutCursor.moveToNext();
            }
        }
        tutCursor.close();
        return tutorialList;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Empty because the schema and data come from the copied file, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // From API 16 on, this keeps the connection in rollback-journal mode instead of
        // write-ahead logging.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.disableWriteAheadLogging();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Only the first call on an instance copies and opens; later calls return the stored handle.
     */
    public SQLiteDatabase openDatabase() {
        if (database == null) {
            createDatabase();
            database = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
        }
        Log.e(TAG, "openDatabase()");
        return database;
    }

    /**
     * The WHERE clause is built from the int, e.g. id 5 gives "id = 5". Returns the number of rows
     * changed, or 0 if the update throws. The finally closes the helper's connection, not the
     * database handle that the readers use.
     */
    public int updateStatus(int id, String status) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(STATUS, status);
        int rowsChanged = 0;
        try {
            rowsChanged = db.update(TABLE_NAME, values, ID + " = " + id, null);

            Log.e(TAG, "id:" + id + "done " + rowsChanged);

        } catch (Exception e) {
            Log.v(TAG, e.getMessage());
        } finally {
            db.close();
            Log.e(TAG, "updateStatus : DB close");
        }
        return rowsChanged;
    }
}
