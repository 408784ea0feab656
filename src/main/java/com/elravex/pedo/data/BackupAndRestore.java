/*
 * Backs up the pedometer database to a file and restores it from that file. Both paths first close
 * the provider's database through a local ContentProviderClient, and only then touch the file,
 * using copy. A restore also deletes the old journal files and then tells observers and receivers
 * that the data changed.
 */
package com.elravex.pedo.data;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.elravex.pedo.PedoApplication;
import com.elravex.pedo.R;
import com.elravex.pedo.common.Constant;
import com.elravex.pedo.common.DBConstants;
import com.elravex.pedo.provider.PedoProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the pedometer database to the backup file (Constant.PEDO_DB_NAME in the app's external
 * files directory) and back. The provider's database is closed first, so the file copied is
 * complete and a restored file is opened afresh. Each ends with a toast telling how it went.
 */
public class BackupAndRestore {

    public static void exportDB() {
        Context context = PedoApplication.getPedoApplicationContext();
        File db = context.getDatabasePath(DBTables.DATABASE_NAME);
        boolean done = false;
        // Closing comes first; if no provider client is found, nothing is copied and the failure
        // toast shows.
        if (closeDatabase(context) && db.exists()) {
            done = copy(db, getBackupFile(context));
        }
        Toast.makeText(context, done ? R.string.backup_success : R.string.backup_fail, Toast.LENGTH_SHORT).show();
    }

    public static void importDB() {
        Context context = PedoApplication.getPedoApplicationContext();
        File backup = getBackupFile(context);
        boolean done = false;
        // The backup is checked first, so the database is not closed when there is nothing to
        // restore.
        if (backup.exists() && closeDatabase(context)) {
            File db = context.getDatabasePath(DBTables.DATABASE_NAME);
            // Journal files of the replaced database would not match the restored one.
            for (String suffix : new String[]{"-journal", "-wal", "-shm"}) {
                new File(db.getPath() + suffix).delete();
            }
            done = copy(backup, db);
        }
        if (done) {
            // Today's numbers now come from the restored data: the step service starts a fresh
            // record on it, and the screens reload.
            context.getContentResolver().notifyChange(PedoProvider.PEDO_CONTENT_URI, null);
            context.sendBroadcast(new Intent(Constant.ACTION_PEDO_DELETE_TODAY));
            context.sendBroadcast(new Intent(Constant.ACTION_PEDO_UNIT_CHANGE));
        }
        Toast.makeText(context, done ? R.string.restore_success : R.string.restore_fail, Toast.LENGTH_SHORT).show();
    }

    private static File getBackupFile(Context context) {
        return new File(context.getExternalFilesDir(null), Constant.PEDO_DB_NAME);
    }

    private static boolean closeDatabase(Context context) {
        // Null when no provider is registered for the authority.
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(DBConstants.AUTHORITY);
        if (client == null) {
            return false;
        }
        try {
            ((PedoProvider) client.getLocalContentProvider()).closeDatabase();
            return true;
        } finally {
            // Released in finally, even if closing the database throws.
            client.close();
        }
    }

    private static boolean copy(File from, File to) {
        // The result is ignored; if the directory cannot be made, opening the output throws and
        // copy returns false.
        to.getParentFile().mkdirs();
        // FileOutputStream truncates an existing target; try-with-resources closes both streams on
        // every path.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
