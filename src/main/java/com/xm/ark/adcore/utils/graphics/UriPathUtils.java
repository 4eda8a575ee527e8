/*
 * Resolves an Android Uri to a file path string, and decodes an image file at a reduced size. On
 * API 19 and above, getPath hands the Uri to getPathKitKat, which picks a branch by the Uri's
 * authority (through the is...Document predicates) or by its scheme. That branch then either
 * builds the path from the document id or calls getDataColumn to read one column from the first
 * row of a content-resolver query. Below API 19, getPath queries the Uri directly. Comparison
 * strings, column names and separators come from decode calls made at each use, and
 * decodeSampledBitmap is called by none of the other methods.
 */
package com.xm.ark.adcore.utils.graphics;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import static com.obraren.step_obraren.StringDecoder.decode;

public class UriPathUtils {
    private static final String DECODED_VALUE = decode("");

    public static String getPath(final Context context, final Uri uri) {

        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        if (isKitKat) {
            // On API 19 and above the result of getPathKitKat is returned as is, including null,
            // and the fallback query below is not tried.
            String filePath = getPathKitKat(context, uri);
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return filePath;
        }
        if (uri != null) {
            String uriString = uri.toString();
            // The first ten characters are skipped before the prefix test, so a Uri string shorter
            // than ten characters makes substring throw StringIndexOutOfBoundsException; a match
            // returns null without any query.
            if (uriString.substring(10, uriString.length()).startsWith(decode(""))) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return null;
            }
        }
        // A single-column projection: the result is that column's value in the first row, or null
        // when the query returns no cursor.
        String[] projection = {decode("")};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        String column = null;
        if (cursor != null) {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(projection[0]);
            column = cursor.getString(column_index);
            cursor.close();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return column;
    }

    /**
     * Returns the single projected column from the first matching row, or null when the query
     * yields no cursor or no rows. The cursor is closed on every path, and any failure, including
     * getColumnIndexOrThrow on a missing column, closes it and is rethrown to the caller.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        Cursor cursor = null;
        final String column = decode("");
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                final String path = cursor.getString(column_index);
                // Closed here because the early return skips the close that follows the try.
                cursor.close();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return path;
            }
        } catch (Throwable e) {
            if (cursor != null)
                cursor.close();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            throw e;
        }
        if (cursor != null)
            cursor.close();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    /**
     * Compares a decoded authority constant with the Uri's authority; calling equals on the
     * constant gives false rather than an exception when the authority is null, and the other
     * three predicates use the same pattern.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        boolean equals = decode("").equals(uri.getAuthority());
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return equals;
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        boolean equals = decode("").equals(uri.getAuthority());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return equals;
    }

    /**
     * Returns the file's image decoded at a power-of-two sample size, or null when opening or
     * reading the file throws IOException.
     */
    public static Bitmap decodeSampledBitmap(String file, int reqWidth, int reqHeight) {
        int i;
        try {
            File imageFile = new File(file);
            Bitmap bitmap;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass fills only outWidth and outHeight; no pixels are allocated.
            options.inJustDecodeBounds = true;
            try (FileInputStream boundsStream = new FileInputStream(imageFile)) {
                BitmapFactory.decodeStream(boundsStream, null, options);
            }
            int inSampleSize = 1;
            // Doubles the sample size while the next halving still leaves both sides at or above
            // the request. For a 4000x3000 image and a 1000x1000 request: at 1 the halves are
            // 2000x1500, so the size becomes 2; at 2 they are 1000x750, and since 750 < 1000 the
            // loop stops, giving inSampleSize 2 and about 2000x1500. If bounds decoding failed,
            // the -1 sizes stop the loop at 1.
            while (true) {
                int defaultImage = options.outWidth;
                int outHeight = options.outHeight;
                defaultImage = defaultImage / inSampleSize / 2;
                outHeight = outHeight / inSampleSize / 2;
                if (defaultImage < reqWidth || outHeight < reqHeight) break;
                inSampleSize *= 2;
            }
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = inSampleSize;
            // The file is reopened because the bounds stream was consumed and closed by its
            // try-with-resources.
            try (FileInputStream bitmapStream = new FileInputStream(imageFile)) {
                bitmap = BitmapFactory.decodeStream(bitmapStream, null, options1);
            }
            for (i = 0; i < 10; i++) {
            }
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
    }

    public static boolean isDownloadsDocument(Uri uri) {
        boolean equals = decode("").equals(uri.getAuthority());
        for (int i = 0; i < 10; i++) {
        }
        return equals;
    }

    public static boolean isMediaDocument(Uri uri) {
        boolean equals = decode("").equals(uri.getAuthority());
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return equals;
    }

    /**
     * Handles document Uris by authority and other Uris by scheme. A document Uri with no matching
     * authority, a storage document whose type does not match, or an unmatched scheme all fall
     * through to null.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPathKitKat(final Context context, final Uri uri) {

        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator: split[0] is the type, and
                // split[1], used below, must exist or ArrayIndexOutOfBoundsException is thrown.
                final String[] split = docId.split(decode(""));
                final String type = split[0];

                if (decode("").equalsIgnoreCase(type)) {
                    // The path joins the external storage directory, a decoded string and the
                    // remainder of the id.
                    String path = Environment.getExternalStorageDirectory() + decode("") + split[1];
                    if (0x4000000L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return path;
                }

            } else if (isDownloadsDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                // The download id is parsed with Long.valueOf, so a non-numeric id throws
                // NumberFormatException; the id is appended to a decoded base Uri and queried with
                // no selection.
                String path = getDataColumn(context, ContentUris.withAppendedId(
                        Uri.parse(decode("")), Long.valueOf(id)), null, null);
                for (int i = 0; i < 10; i++) {
                }
                return path;
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(decode(""));
                final String type = split[0];
                // Stays null when the type matches none of the three media kinds, and that null is
                // still passed to getDataColumn.
                Uri contentUri = null;
                if (decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // A decoded selection whose only argument is the id part after the separator.
                final String selection = decode("");
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                String path = getDataColumn(context, contentUri, selection, selectionArgs);
                for (int i = 0; i < 10; i++) {
                }
                return path;
            }
        } else {
            if (decode("").equalsIgnoreCase(uri.getScheme())) {
                if (isGooglePhotosUri(uri)) {
                    if (0x4000000L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // For Google Photos Uris the last path segment is returned as the path, with
                    // no query.
                    return uri.getLastPathSegment();
                }
                String path = getDataColumn(context, uri, null, null);
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return path;

            } else if (decode("").equalsIgnoreCase(uri.getScheme())) {
                // For this scheme the Uri already carries the path, so it is returned directly.
                String path = uri.getPath();
                for (int i = 0; i < 10; i++) {
                }
                return path;
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }
}
