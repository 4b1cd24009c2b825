/*
 * Provides a ParcelFileDescriptor passed in by the caller as fetched data, seeking it back to
 * offset zero on each loadData call so that repeated loads all start reading from the beginning of
 * the file. The nested factory builds one fetcher per descriptor, and the private rewinder keeps
 * the descriptor and performs the seek.
 */
package app.io.fetch;

import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.IOException;

public final class ParcelFileDescriptorFetcher implements DataFetcher<ParcelFileDescriptor> {
    private final FileDescriptorRewinder rewinder;

    public static final class ParcelFileDescriptorFactory implements DataFetcher.DataFetcherFactory<ParcelFileDescriptor> {
        @Override
        public DataFetcher<ParcelFileDescriptor> build(ParcelFileDescriptor descriptor) {
            return new ParcelFileDescriptorFetcher(descriptor);
        }

        @Override
        public Class<ParcelFileDescriptor> getDataClass() {
            return ParcelFileDescriptor.class;
        }
    }

    private static final class FileDescriptorRewinder {
        private final ParcelFileDescriptor descriptor;

        FileDescriptorRewinder(ParcelFileDescriptor descriptor) {
            this.descriptor = descriptor;
        }

        // Seeks the descriptor back to its start before handing it out.
        public ParcelFileDescriptor rewind() throws IOException {
            try {
                // SEEK_SET with offset 0 sets an absolute position, so earlier reads through any
                // holder of the same descriptor do not affect where the next read starts.
                Os.lseek(this.descriptor.getFileDescriptor(), 0, OsConstants.SEEK_SET);
                return this.descriptor;
            } catch (ErrnoException e) {
                // Errno failures are rewrapped so that loadData reports a failed seek as an
                // IOException.
                throw new IOException(e);
            }
        }
    }

    public static boolean isSupported() {
        // Os.lseek and ErrnoException come from android.system, added in API level 21, so this
        // check guards the rewinder's use of them.
        return Build.VERSION.SDK_INT >= 21;
    }

    public ParcelFileDescriptorFetcher(ParcelFileDescriptor descriptor) {
        this.rewinder = new FileDescriptorRewinder(descriptor);
    }

    @Override
    public void cleanup() {
    }

    @Override
    public ParcelFileDescriptor loadData() throws IOException {
        return this.rewinder.rewind();
    }
}
