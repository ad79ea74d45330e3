/*
 * Keeps one lazily created singleton that holds the application context, so no activity is kept
 * alive, plus a map from file name to open handle. openDatabase reuses an open handle, reopens a
 * closed one, and copies the asset only when no file exists yet, so an existing copy is never
 * replaced. All entry points are synchronized, so concurrent callers cannot copy or open the same
 * file twice at once.
 */
package util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the read-only data bases the app ships in its assets (university.sqlite, province.sqlite).
 * SplashActivity calls init once; on first open a file is copied from assets into the app's
 * database folder, and each data base is opened once and kept open.
 */
public class DatabaseManager {

    private static DatabaseManager sInstance;

    private final Context context;
    private final Map<String, SQLiteDatabase> databases = new HashMap<>();

    private DatabaseManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new DatabaseManager(context);
        }
    }

    public static synchronized DatabaseManager getInstance() {
        if (sInstance == null) {
            // If init has not run yet, uses the context from app.AppContextHolder instead.
            init(app.AppContextHolder.getContext());
        }
        return sInstance;
    }

    public synchronized SQLiteDatabase openDatabase(String name) {
        SQLiteDatabase db = databases.get(name);
        if (db != null && db.isOpen()) {
            return db;
        }
        File file = context.getDatabasePath(name);
        if (!file.exists()) {
            copyFromAssets(name, file);
        }
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Stores the handle under name, replacing any closed handle kept for that name.
        databases.put(name, db);
        return db;
    }

    private void copyFromAssets(String name, File target) {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (InputStream in = context.getAssets().open(name);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8192-byte chunks until read returns -1 at the end of the asset.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // No such asset: the data base is created empty.
            target.delete();
            // Any other I/O error throws after the partial file has been removed, so the next
            // openDatabase call tries the copy again instead of opening a truncated file.
            if (!(e instanceof FileNotFoundException)) {
                throw new IllegalStateException("Could not copy data base " + name, e);
            }
        }
    }
}
