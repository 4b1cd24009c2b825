/*
 * Counts connected regions of similar brightness in a bitmap. The builder scales the bitmap to 32
 * x 32 and maps each pixel's luma to one of 8 bands. It then flood-fills 4-connected pixels that
 * share a band, recording each region's pixel count in discovery order. Every pixel lands in
 * exactly one region, so the counts always sum to 1024.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Splits a picture into segments: regions of touching pixels of the same brightness band, taken
 * on a 32 x 32 copy of the picture. A blank or covered camera frame gives a single segment.
 */
public class ImageSegmenter {
    private static final int SIZE = 32;
    private static final int BANDS = 8;

    private final List<Integer> segments;

    private ImageSegmenter(List<Integer> segments) {
        this.segments = segments;
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    /**
     * The pixel count of each segment of the 32 x 32 copy.
     */
    public List<Integer> getSegments() {
        return segments;
    }

    public static class Builder {
        private final Bitmap bitmap;

        Builder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public ImageSegmenter build() {
            Bitmap small = Bitmap.createScaledBitmap(bitmap, SIZE, SIZE, true);
            int[] band = new int[SIZE * SIZE];
            for (int i = 0; i < band.length; i++) {
                int c = small.getPixel(i % SIZE, i / SIZE);
                // Weighted luma in 0..255: a white pixel gives 255000 / 1000 = 255, and a black
                // one gives 0.
                int luma = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                // Band is luma * 8 / 256, so it runs 0..7; a luma of 100 gives 800 / 256 = 3.
                band[i] = luma * BANDS / 256;
            }
            boolean[] seen = new boolean[band.length];
            List<Integer> segments = new ArrayList<>();
            ArrayDeque<Integer> queue = new ArrayDeque<>();
            for (int start = 0; start < band.length; start++) {
                if (seen[start]) {
                    continue;
                }
                int count = 0;
                // Marking a pixel seen when it is queued, not when it is polled, keeps any pixel
                // from being queued twice.
                seen[start] = true;
                queue.add(start);
                while (!queue.isEmpty()) {
                    int p = queue.poll();
                    count++;
                    int x = p % SIZE;
                    int y = p / SIZE;
                    // -1 marks a missing neighbour at an edge, so x = 31 never links to x = 0 on
                    // the next row.
                    int[] neighbours = {x > 0 ? p - 1 : -1, x < SIZE - 1 ? p + 1 : -1, y > 0 ? p - SIZE : -1, y < SIZE - 1 ? p + SIZE : -1};
                    for (int n : neighbours) {
                        // Compares against the seed pixel's band, so one region never mixes bands.
                        if (n >= 0 && !seen[n] && band[n] == band[start]) {
                            seen[n] = true;
                            queue.add(n);
                        }
                    }
                }
                segments.add(count);
            }
            return new ImageSegmenter(Collections.unmodifiableList(segments));
        }
    }
}
