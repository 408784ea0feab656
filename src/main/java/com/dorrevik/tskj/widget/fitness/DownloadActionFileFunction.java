/*
 * Fetches one remote file for a fitness action into app-specific storage and returns its local
 * path. Subclasses call download with one url field of the item and a subfolder, store the
 * returned path on the item, and emit the same item. Files are named from the url, so a second run
 * reuses the copy. Each file is written to a .tmp file first and then renamed into place.
 */
package com.dorrevik.tskj.widget.fitness;

import android.content.Context;
import android.text.TextUtils;

import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.data.entity.fitness.FitnessActionItem;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载一个健身动作的某项资源到本机（应用专属存储的 fitness 目录），用于 concatMap 的一步。
 * Runs on the calling (io) thread. A failed download throws, which ends the whole chain with an
 * error.
 */
public abstract class DownloadActionFileFunction implements Function<FitnessActionItem, ObservableSource<FitnessActionItem>> {

    /**
     * Static, so one client and its connection pool serve every subclass and every download.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Returns the local path of url's file: "" for an empty url, the path itself when it already
     * names a file on this device (a resource downloaded before), else the downloaded copy under
     * fitness/dirName. A copy already there is not fetched again.
     */
    protected String download(String url, String dirName) throws IOException {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Items whose path already points to a local file pass through untouched.
        if (new File(url).isFile()) {
            return url;
        }
        File dir = new File(getRootDir(), "fitness" + File.separator + dirName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Worked example: ".../v/b.mp3?x=1" gives "b.mp3?x=1", then "b.mp3" once the query is cut;
        // a url ending in '/' gives an empty segment.
        String lastSegment = url.substring(url.lastIndexOf('/') + 1);
        int query = lastSegment.indexOf('?');
        if (query >= 0) {
            lastSegment = lastSegment.substring(0, query);
        }
        // The hex hash of the whole url prefixes the name, as in "<hex>_b.mp3", so two urls ending
        // in the same file name do not overwrite each other.
        File target = new File(dir, Integer.toHexString(url.hashCode()) + "_" + lastSegment);
        // A zero-length file counts as missing and is fetched again.
        if (target.isFile() && target.length() > 0) {
            return target.getAbsolutePath();
        }
        // Writing to a temp file means the target name only appears once the whole body is
        // written. A .tmp left by a failed attempt is truncated by the next FileOutputStream.
        File temp = new File(dir, target.getName() + ".tmp");
        // execute blocks the calling thread; try-with-resources closes the response on every path,
        // including the throw below.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed " + response.code() + " " + url);
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
        // renameTo reports failure only by returning false, so it is turned into an IOException to
        // end the chain.
        if (!temp.renameTo(target)) {
            throw new IOException("cannot save " + target);
        }
        return target.getAbsolutePath();
    }

    private static File getRootDir() {
        Context context = MyApplication.getInstance();
        // getExternalFilesDir returns null when shared storage is not available; the internal
        // files dir is used then.
        File external = context.getExternalFilesDir(null);
        return external != null ? external : context.getFilesDir();
    }
}
