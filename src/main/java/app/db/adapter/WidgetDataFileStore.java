/*
 * Keeps large widget data events in private files instead of in database rows.
 * getLocalFileWidgetV4Data writes the JSON to a file named by the current nano time and returns an
 * encoded ANDROID_FILE_STORED_DATA event that carries only that file name; getWidgetData later
 * reopens the file and deserializes it. cleanUpWidgetDataFiles removes files that no stored row
 * points to, and deleteWidgetDataFiles removes the whole directory. File writes and recursive
 * deletes are static synchronized, so they share one class-level lock.
 */
package app.db.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.stream.JsonReader;

import app.crash.CrashLogger;
import database.WidgetRecordMappers;
import app.event.ResponseDataEvent;
import app.files.FileModel;
import app.log.Logger2;
import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class WidgetDataFileStore {
    /**
     * Suffix of the scratch file that is written before being renamed to its final name.
     */
    private static final String SUFFIX_TEMP = ".temp";

    private static Serializer getSerializer() {
        return JsonUtils2.getSerializer(FlipkartApplication.getAppContext());
    }

    private static File getWidgetDataDir() {
        return FlipkartApplication.getAppContext().getDir("widgetDataFiles", Context.MODE_PRIVATE);
    }

    /**
     * Deletes children before their parent, because File.delete fails on a non-empty directory.
     */
    private static synchronized void deleteRecursively(File file) {
        File[] contents = file.listFiles();
        if (contents != null) {
            for (File f : contents) {
                if (f.isDirectory()) {
                    deleteRecursively(f);
                }
                f.delete();
            }
        }
        file.delete();
    }

    public static void cleanUpWidgetDataFiles(Context context) {
        // Taken before the scan, so files written while it runs carry a larger name and are kept.
        long currentTimeStamp = System.nanoTime();
        ContentResolver cr = context.getContentResolver();
        List<String> fileNames = new ArrayList<>(8);
        // Only rows flagged as stored in a local file are read; from those, the file names of
        // ANDROID_FILE_STORED_DATA events with a FileModel payload are collected.
        Cursor itemCursor = cr.query(MultiWidgetContract.WidgetTable.widgetDetailsUri, MultiWidgetProviderUtils.getWidgetDefaultProjection(), "is_stored_on_local_file = ? ", new String[]{"1"}, null);
        if (itemCursor != null) {
            if (itemCursor.moveToFirst()) {
                do {
                    ResponseDataEvent dataEvent = WidgetRecordMappers.Companion.map(itemCursor).getData_();
                    if (dataEvent != null) {
                        if ("ANDROID_FILE_STORED_DATA".equals(dataEvent.type)) {
                            Object data = dataEvent.getData();
                            if (data instanceof FileModel) {
                                fileNames.add(((FileModel) data).fileName);
                            }
                        }
                    }
                } while (itemCursor.moveToNext());
            }
            itemCursor.close();
        }
        File dir = getWidgetDataDir();
        File[] widgetFiles = dir.listFiles();
        if (widgetFiles != null) {
            for (File file : widgetFiles) {
                String fileName = file.getName();
                // A file survives if some row names it or if its numeric name is at or after the
                // cleanup start; a name that is not a number survives only through a row.
                if (!fileNames.contains(fileName) && !isFileNewerThan(fileName, currentTimeStamp)) {
                    file.delete();
                }
            }
        }
    }

    private static boolean isFileNewerThan(String fileName, long timeStamp) {
        boolean isNewer = false;
        try {
            // Example: the name "1000" against timestamp 900 is newer; a name like "1000.temp"
            // fails to parse and counts as not newer.
            isNewer = Long.parseLong(fileName) >= timeStamp;
        } catch (NumberFormatException ignored) {
        }
        return isNewer;
    }

    public static void deleteWidgetDataFiles() {
        File widgetDataFileDirectory = getWidgetDataDir();
        deleteRecursively(widgetDataFileDirectory);
    }

    private static synchronized void writeFileAtomically(String fileName, String data) throws IOException {
        File dir = getWidgetDataDir();
        // A plain file sitting at the directory path is removed so that mkdirs can create the
        // directory.
        if (dir.exists() && !dir.isDirectory()) {
            //noinspection ResultOfMethodCallIgnored
            dir.delete();

        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String tempFileName = fileName + SUFFIX_TEMP;
        File tempFile = new File(dir, tempFileName);
        FileWriter fileWriter = null;
        try {
            // A temp file or directory left by an earlier failed write is removed first.
            if (tempFile.exists()) {
                if (tempFile.isDirectory()) {
                    deleteRecursively(tempFile);
                } else {
                    //noinspection ResultOfMethodCallIgnored
                    tempFile.delete();
                }
            }
            //noinspection ResultOfMethodCallIgnored
            tempFile.createNewFile();

            fileWriter = new FileWriter(tempFile);
            fileWriter.write(data);
            fileWriter.flush();
            // The data is written and flushed to the temp file before the rename, so the final
            // name only appears once the write has finished.
            File tFile = new File(dir, fileName);
            //noinspection ResultOfMethodCallIgnored
            tempFile.renameTo(tFile);
        } catch (Exception ep) {
            //noinspection ResultOfMethodCallIgnored
            tempFile.delete();
            // The temp file has just been removed; the caught exception is rethrown unchanged, and
            // the finally block still closes the writer.
            throw ep;
        } finally {
            if (fileWriter != null) {
                fileWriter.close();
            }
        }
    }

    public static String getLocalFileWidgetV4Data(String dataEventJson) throws IOException {
        // The current nano time is used as the file name; cleanup keeps files named at or after its own start time.
        String fileName = String.valueOf(System.nanoTime());
        writeFileAtomically(fileName, dataEventJson);
        FileModel fileModel = new FileModel();
        fileModel.fileName = fileName;
        ResponseDataEvent dataEvent = new ResponseDataEvent("ANDROID_FILE_STORED_DATA", fileModel);
        return WidgetRecordMappers.Companion.getWidgetDataAdapter().encode(dataEvent);
    }

    /**
     * Opens a reader on the named file in the widget directory; the caller must close it, and a
     * missing file throws FileNotFoundException.
     */
    public static Reader getWidgetData(String fileName) throws IOException {
        File dir = getWidgetDataDir();
        File dataFile = new File(dir, fileName);
        return new FileReader(dataFile);
    }

    public static boolean isLargeData(String dataEventJson) {
        // Both limits must be exceeded: more than 51200 characters and more than 768000 bytes in
        // the platform default charset. Example: 60000 ASCII characters are 60000 bytes, so they
        // are not large.
        return (dataEventJson.length() > 51200.0 && (long) dataEventJson.getBytes().length > 768000.0);
    }

    public static boolean isLargeDataType(String type) {
        return "ANDROID_FILE_STORED_DATA".equals(type);
    }

    public static ResponseDataEvent getWidgetData(FileModel fileModel) {
        // Failed reads are reported to CrashLogger and return null; the reader is closed either
        // way.
        Reader reader = null;
        try {
            reader = getWidgetData(fileModel.fileName);
            return getSerializer().deserializeWidgetDataModel(new JsonReader(reader));
        } catch (IOException ex) {
            CrashLogger.logException(ex);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

}
