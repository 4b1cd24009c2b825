package cache;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A cache of entries in one folder: each entry holds valueCount values, value i of key k in the
 * file "k.i". An edit writes into temporary files that commit puts in place; when a commit takes
 * the folder over its size limit, the least recently written files are removed.
 */
public class DiskCache {
    private static final String TEMP = ".tmp";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private final List<String> editing = new ArrayList<>();

    private DiskCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * A one-value cache in the folder uniqueName under the app's cache folder. Bitmaps are
     * written by the callers themselves, so format and quality are not used here.
     */
    public DiskCache(Context context, String uniqueName, int maxSize, Bitmap.CompressFormat format, int quality) {
        this(new File(context.getCacheDir(), uniqueName), 1, maxSize);
        directory.mkdirs();
    }

    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        return new DiskCache(directory, valueCount, maxSize);
    }

    public String getDirectoryPath() {
        return directory.getAbsolutePath();
    }

    /**
     * The keys of the entries whose first value is stored.
     */
    public synchronized List<String> keys() {
        List<String> keys = new ArrayList<>();
        String[] names = directory.list();
        if (names != null) {
            for (String name : names) {
                if (name.endsWith(".0")) {
                    keys.add(name.substring(0, name.length() - 2));
                }
            }
        }
        return keys;
    }

    /**
     * The entry's values, or null when one of them is not stored.
     */
    public synchronized Snapshot get(String key) throws IOException {
        InputStream[] streams = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                streams[i] = new FileInputStream(file(key, i, ""));
            }
        } catch (FileNotFoundException e) {
            new Snapshot(streams).close();
            return null;
        }
        return new Snapshot(streams);
    }

    /**
     * An editor of the entry, or null while another edit of it is open.
     */
    public synchronized Editor edit(String key) {
        if (editing.contains(key)) {
            return null;
        }
        editing.add(key);
        return new Editor(key);
    }

    public synchronized boolean remove(String key) {
        boolean removed = false;
        for (int i = 0; i < valueCount; i++) {
            removed |= file(key, i, "").delete();
        }
        return removed;
    }

    private File file(String key, int index, String suffix) {
        return new File(directory, key + "." + index + suffix);
    }

    private synchronized void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && size > maxSize; i++) {
            if (!files[i].getName().endsWith(TEMP)) {
                size -= files[i].length();
                files[i].delete();
            }
        }
    }

    public static final class Snapshot {
        private final InputStream[] streams;

        Snapshot(InputStream[] streams) {
            this.streams = streams;
        }

        public InputStream getInputStream(int index) {
            return streams[index];
        }

        public void close() {
            for (InputStream stream : streams) {
                try {
                    if (stream != null) {
                        stream.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
    }

    public final class Editor {
        private final String key;

        Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(file(key, index, TEMP));
        }

        /**
         * Puts the written values in place; a value not written keeps its stored file.
         */
        public void commit() throws IOException {
            try {
                for (int i = 0; i < valueCount; i++) {
                    File temp = file(key, i, TEMP);
                    if (temp.exists() && !temp.renameTo(file(key, i, ""))) {
                        throw new IOException("Cannot store " + key);
                    }
                }
            } finally {
                finish();
            }
            trimToSize();
        }

        public void abort() throws IOException {
            for (int i = 0; i < valueCount; i++) {
                file(key, i, TEMP).delete();
            }
            finish();
        }

        private void finish() {
            synchronized (DiskCache.this) {
                editing.remove(key);
            }
        }
    }
}
