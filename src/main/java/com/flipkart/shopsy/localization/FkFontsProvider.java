/*
 * Serves font files kept in the app's private files directory to clients of this content provider.
 * query unpacks a selection string into a font name, weight and italic flag. It confirms the file
 * stays inside the files directory and gives each served file a numeric id. It then returns a
 * one-row cursor with a result code. openFile maps that id back to the file through loadedFontIds,
 * so a font must be queried before it can be opened. A missing file starts a download and returns
 * a not-yet-available code. onCreate, on devices below Oreo, warms FontCache or starts downloads
 * for the default font list. Insert, update, delete and getType all throw.
 */
package com.flipkart.shopsy.localization;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.FontCache;

import app.log.Logger2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FkFontsProvider extends ContentProvider {

    /**
     * Maps a file name such as "Foo.ttf" to an id starting at 1, with 0 left for failure rows. The
     * map lives only in this provider instance, so ids start over when the process restarts.
     */
    private final Map<String, Integer> loadedFontIds = new ConcurrentHashMap<>();
    /**
     * Column order of every cursor row that buildCursor builds.
     */
    private static String[] CURSOR_COLUMNS = { "_id", "font_italic", "result_code", "font_ttc_index", "font_weight"};

    private boolean fontFileExists(Context context, String fontFileName) {
        File file = new File(context.getFilesDir(), fontFileName);
        Logger2.debug("FkFontsProvider", "font file at path : " + file.getPath());
        // The path is relative to getFilesDir; a directory with the same name does not count.
        return (file.isFile() && file.exists());
    }

    /**
     * Both paths are made canonical, so ".." segments and symlinks are resolved before the prefix
     * test. Adding the separator stops a sibling such as "files2" from matching "files". For
     * example, "../x.ttf" resolves outside and returns false. An IOException is treated as
     * outside.
     */
    private static boolean isInsideFilesDir(Context context, String fontFileName) {
        try {
            File base = context.getFilesDir().getCanonicalFile();
            File target = new File(base, fontFileName).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            Logger2.printStackTrace(e);
            return false;
        }
    }

    /**
     * Italic and weight come straight from query strings and are parsed with Integer.valueOf, so
     * they must be decimal integers. When absent they default to 0 and 400.
     */
    private Cursor buildCursor(int fontId, String italic, int resultCode, String weight) {
        MatrixCursor matrixCursor = new MatrixCursor(CURSOR_COLUMNS);
        MatrixCursor.RowBuilder builder = matrixCursor.newRow();
        builder.add("_id", fontId);
        builder.add("font_italic", TextUtils.isEmpty(italic) ? 0 : Integer.valueOf(italic));
        builder.add("result_code", resultCode);
        // Every row reports collection index 0.
        builder.add("font_ttc_index", 0);
        builder.add("font_weight", TextUtils.isEmpty(weight) ? 400 : Integer.valueOf(weight));
        return matrixCursor;
    }

    /**
     * Maps content-resolver mode strings to ParcelFileDescriptor flags. Every write mode adds
     * CREATE; "w" and "wt" truncate, "wa" appends and "rw" keeps existing content. Any other
     * value, including null, throws IllegalArgumentException.
     */
    private static int parseFileMode(String mode){
        if ("r".equals(mode)) {
            return ParcelFileDescriptor.MODE_READ_ONLY;
        } else if ("w".equals(mode) || "wt".equals(mode)) {
            return ParcelFileDescriptor.MODE_WRITE_ONLY
                    | ParcelFileDescriptor.MODE_CREATE
                    | ParcelFileDescriptor.MODE_TRUNCATE;
        } else if ("wa".equals(mode)) {
            return ParcelFileDescriptor.MODE_WRITE_ONLY
                    | ParcelFileDescriptor.MODE_CREATE
                    | ParcelFileDescriptor.MODE_APPEND;
        } else if ("rw".equals(mode)) {
            return ParcelFileDescriptor.MODE_READ_WRITE
                    | ParcelFileDescriptor.MODE_CREATE;
        } else if("rwt".equals(mode)) {
            return ParcelFileDescriptor.MODE_READ_WRITE
                    | ParcelFileDescriptor.MODE_CREATE
                    | ParcelFileDescriptor.MODE_TRUNCATE;
        } else {
            throw new IllegalArgumentException("Invalid mode: " + mode);
        }
    }

    private void ensureFontsLoaded() {
        Context context = getContext();
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Runs only below API 26 and when a context exists. File checks happen synchronously
        // inside onCreate, while downloads are started asynchronously.
        if (currentapiVersion < Build.VERSION_CODES.O && context != null) {
            Logger2.debug("FkFontsProvider", "API less than Oreo : " + currentapiVersion);
            try {
                String[] fontlist = context.getResources().getStringArray(R.array.default_fonts);
                if(fontlist.length > 0) {
                    for (String font : fontlist) {
                        Logger2.debug("FkFontsProvider", "fonts : " + font);
                        if (fontFileExists(context, font)) {
                            Logger2.debug("FkFontsProvider", "font found : " + font);
                            FontCache.getFromFile(context, font);
                        } else {
                            Logger2.debug("FkFontsProvider", "not found : " + font);
                            FontDownloadManager.downloadDefaultFont(context, font);
                        }
                    }
                }
            } catch (Resources.NotFoundException e) {
                Logger2.printStackTrace(e);
            }
        }
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete operation not supported");
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("getType not supported");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("insert operation not supported");
    }

    @Override
    public boolean onCreate() {
        ensureFontsLoaded();
        // Returns true whether or not any font was found, so the provider is always reported as
        // created.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode)
            throws FileNotFoundException {
        return openFile(uri, mode, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return query(uri, projection, selection, selectionArgs, sortOrder, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        // Rebuilds the selection into a URI query: uri + '?' + selection, with each '?' replaced
        // by the next argument and all spaces dropped. For example, selection "query = ?" with
        // argument "name=Foo&weight=700" yields "...?query=name=Foo&weight=700". That gives query
        // "name=Foo", name "Foo", weight "700" and italic null.
        if (!TextUtils.isEmpty(selection)) {
            StringBuilder queryBuilder = new StringBuilder(uri.toString());
            queryBuilder.append('?');
            int queryindex = 0;
            for (int i = 0; i < selection.length(); i++) {
                char character = selection.charAt(i);
                if (character == '?') {
                    // With null selectionArgs, each placeholder is simply dropped.
                    if(selectionArgs != null) {
                        queryBuilder.append(selectionArgs[queryindex++]);
                    }
                } else if (character != ' ') {
                    queryBuilder.append(character);
                }
            }
            Uri queryUri = Uri.parse(queryBuilder.toString());
            String query = queryUri.getQueryParameter("query");
            Context context = getContext();
            // An empty query value or a missing context falls through to a null cursor.
            if (!TextUtils.isEmpty(query) && context != null) {
                // The query value is parsed again as its own query string, so the name is read
                // from inside it, while weight and italic come from the outer URI.
                String fontName = Uri.parse("scheme://abc?" + query).getQueryParameter("name");
                String weight = queryUri.getQueryParameter("weight");
                String italicQuery = queryUri.getQueryParameter("italic");
                if(!TextUtils.isEmpty(fontName)) {
                    Logger2.debug("FkFontsProvider", "queried for fontFamilyName: " + fontName + "  weight :" + weight + "  italic: " + italicQuery);
                    String fontFile = fontName.concat(".ttf");
                    // A name escaping the files directory gets code 3 and id 0 before any
                    // existence check or download starts.
                    if (!isInsideFilesDir(context, fontFile)) {
                        return buildCursor(0, italicQuery, 3, weight);
                    }
                    if (fontFileExists(context, fontFile)) {
                        Integer fontId = loadedFontIds.get(fontFile);
                        // The first successful query for a file assigns size + 1, so the third
                        // distinct file gets 3; later queries reuse the stored id.
                        if (fontId == null) {
                            fontId = loadedFontIds.size() + 1;
                            loadedFontIds.put(fontFile, fontId);
                        }
                        Logger2.debug("FkFontsProvider", "font: " + fontFile + " _id : " + fontId);
                        FontCache.getFromFile(context, fontFile);
                        return buildCursor(fontId, italicQuery, 0, weight);
                    } else {
                        // Starts an asynchronous download and answers at once with code 2 and id
                        // 0.
                        FontDownloadManager.downloadDefaultFont(context, fontFile);
                        return buildCursor(0, italicQuery, 2, weight);
                    }
                } else {
                    // A query with no name gets code 3.
                    return buildCursor(0, italicQuery, 3, weight);
                }
            }
        }
        // An empty selection also returns null.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update operation not supported");
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode, CancellationSignal signal)
            throws FileNotFoundException {
        Logger2.debug("FkFontsProvider", "openFile Uri: " + uri.toString());
        // The last path segment must be a decimal id; Integer.parseInt throws
        // NumberFormatException for anything else.
        String path = uri.getLastPathSegment();
        Context context = getContext();
        if (context != null && !TextUtils.isEmpty(path)) {
            int fontId = Integer.parseInt(path);
            // Ids that query never handed out yield null; known ids are turned back into a file
            // name by a linear scan.
            if (loadedFontIds.values().contains(fontId)) {
                String file = null;
                for (Map.Entry<String, Integer> entry : loadedFontIds.entrySet()) {
                    if (entry.getValue().equals(fontId)) {
                        file = entry.getKey();
                        break;
                    }
                }
                if (!TextUtils.isEmpty(file)) {
                    File fontFile = new File(context.getFilesDir(), file);
                    Logger2.debug("FkFontsProvider", "openFile at path : " + fontFile.getPath());
                    // The mode is parsed only after the file is found, so an invalid mode for an
                    // unknown id returns null instead of throwing.
                    int fileMode = parseFileMode(mode);
                    return ParcelFileDescriptor.open(fontFile, fileMode);
                }
            }
        }
        return null;
    }
}
