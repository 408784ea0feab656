/*
 * Resolves a picked image Uri to a file path by reading the MediaStore DATA column, and returns
 * null whenever no path can be found.
 */
package cn.frank.androidlib.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 上传文件前取得图片的本地路径。
 */
public class UploadFileUtils {

    /**
     * 由相册返回的 Uri 取得图片文件路径；取不到时返回 null。
     */
    public static String getPhotoPathFromContentUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Uri queryUri = uri;
        String selection = null;
        String[] selectionArgs = null;
        // 文档选择器返回的 Uri，如 content://com.android.providers.media.documents/document/image:12
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // For example, the document id "image:12" splits into ["image","12"], and 12 becomes
            // the _ID looked up in the external images table. An id without a colon yields null.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if (split.length < 2) {
                return null;
            }
            queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            selection = MediaStore.Images.Media._ID + "=?";
            selectionArgs = new String[]{split[1]};
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(queryUri.getScheme())) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        // Query failures, including a missing DATA column, return null; the finally block closes
        // the cursor on every path, the returns inside try included.
        try {
            cursor = context.getContentResolver().query(queryUri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
