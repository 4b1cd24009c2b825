/*
 * Decodes one sample of PGS subtitle data into bitmap cues. decode inflates zlib-compressed input,
 * then walks segments, each a type byte and a two-byte length before its body. Palette, object and
 * presentation segments fill one shared PgsState, and each end segment turns that state into a cue
 * and clears it. The cues from the call go into a StaticSubtitle.
 */
package app.subtitle.pgs;

import text.Cue;
import text.SimpleSubtitleDecoder;
import text.Subtitle;
import text.SubtitleDecoderException;

import util.ParsableByteArray;
import util.Util;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.Inflater;

/**
 * A {@link SimpleSubtitleDecoder} for Presentation Graphic (PGS) subtitles.
 */
public final class PgsDecoder extends SimpleSubtitleDecoder {

  private final ParsableByteArray inputBuffer;
  private final ParsableByteArray inflatedBuffer;
  private final PgsState pgsState;

  private Inflater inflater;

  public PgsDecoder() {
    super("PgsDecoder");
    inputBuffer = new ParsableByteArray();
    inflatedBuffer = new ParsableByteArray();
    pgsState = new PgsState();
  }

  @Override
  protected Subtitle decode(byte[] data, int size, boolean reset) throws SubtitleDecoderException {
    inputBuffer.reset(data, size);
    maybeInflate(inputBuffer);
    // Keeps a display set left unfinished by an earlier call out of this one.
    pgsState.reset();
    List<Cue> cues = new ArrayList<>();
    // Three bytes is a full segment header; a shorter tail is ignored.
    while (inputBuffer.bytesLeft() >= 3) {
      Cue subtitle = parseSegment(inputBuffer, pgsState);
      if (subtitle != null) {
        cues.add(subtitle);
      }
    }
    return new StaticSubtitle(Collections.unmodifiableList(cues));
  }

  private void maybeInflate(ParsableByteArray inputBuffer) {
    // 0x78 is the usual first byte of a zlib header; any other input is parsed unchanged.
    if (inputBuffer.bytesLeft() > 0 && inputBuffer.peekUnsignedByte() == 0x78) {
      if (inflater == null) {
        inflater = new Inflater();
      }
      if (Util.inflate(inputBuffer, inflatedBuffer, inflater)) {
        inputBuffer.reset(inflatedBuffer.data, inflatedBuffer.limit());
      }
    }
  }

  private static Cue parseSegment(ParsableByteArray buffer, PgsState pgsState) {
    int limit = buffer.limit();
    int segmentType = buffer.readUnsignedByte();
    int segmentLength = buffer.readUnsignedShort();

    int segmentEnd = buffer.getPosition() + segmentLength;

    Cue subtitle = null;
    // A segment running past the data is dropped; jumping to the limit ends the decode loop.
    if (segmentEnd > limit) {
      buffer.setPosition(limit);
      return null;
    }
    switch (segmentType) {
      case 0x14: // palette segment
        pgsState.parsePalette(buffer, segmentLength);
        break;
      case 0x15: // object segment
        pgsState.parseObject(buffer, segmentLength);
        break;
      case 0x16: // presentation segment
        pgsState.parsePresentation(buffer, segmentLength);
        break;
      case 0x80: // end segment
        subtitle = pgsState.buildBitmap();
        // Each cue therefore needs its own palette, object and presentation segments.
        pgsState.reset();
        break;
      default:
        break;
    }
    // Skips whatever a handler left unread, including segments it rejected early, so the next
    // header lines up.
    buffer.setPosition(segmentEnd);
    return subtitle;
  }

  /**
   * Accumulates one display set: video size and window position, a 256-entry ARGB palette, and
   * run-length object data that may span several object segments.
   */
  private static final class PgsState {

    private final ParsableByteArray objectBuffer;
    private final int[] palette;

    private int videoWidth;
    private int videoHeight;
    private int windowX;
    private int windowY;
    private int objectWidth;
    private int objectHeight;
    private boolean paletteUpdated;

    public PgsState() {
      objectBuffer = new ParsableByteArray();
      palette = new int[256];
    }

    private void parseObject(ParsableByteArray buffer, int segmentLength) {
      if (segmentLength < 4) {
        return;
      }
      buffer.skipBytes(3);

      int flags = buffer.readUnsignedByte();
      boolean hasFirstFragment = (flags & 0x80) != 0;

      segmentLength -= 4;

      if (hasFirstFragment) {
        if (segmentLength < 7) {
          return;
        }
        // The three-byte length counts the width and height that follow, hence bufferSize - 4
        // bytes of pixel data.
        int bufferSize = buffer.readUnsignedInt24();
        if (bufferSize < 4) {
          return;
        }
        objectWidth = buffer.readUnsignedShort();
        objectHeight = buffer.readUnsignedShort();
        objectBuffer.reset(bufferSize - 4);
        segmentLength -= 7;
      }

      // Fragments append at objectBuffer's position, capped at the space left; a 1000-byte object
      // sent as 600 then 400 bytes ends with position at limit.
      int position = objectBuffer.getPosition();
      int limit = objectBuffer.limit();
      if (position < limit && segmentLength > 0) {
        int bytesToRead = Math.min(segmentLength, limit - position);
        buffer.readBytes(objectBuffer.data, position, bytesToRead);
        objectBuffer.setPosition(position + bytesToRead);
      }
    }

    private void parsePresentation(ParsableByteArray buffer, int segmentLength) {
      // 19 bytes cover everything read or skipped below: 2 + 2 + 11 + 2 + 2.
      if (segmentLength < 19) {
        return;
      }
      videoWidth = buffer.readUnsignedShort();
      videoHeight = buffer.readUnsignedShort();
      // Skip color_palette_flag (8), frame_rate (8), composition_number (16),
      // composition_state (8), palette_update_flag (8), palette_id (8),
      // number_of_composition (8)
      buffer.skipBytes(11);

      windowX = buffer.readUnsignedShort();
      windowY = buffer.readUnsignedShort();
    }

    private void parsePalette(ParsableByteArray buffer, int segmentLength) {
      // A two-byte palette ID plus five-byte entries leaves remainder 2; e.g. length 12 gives 12 /
      // 5 = 2 entries.
      if (segmentLength % 5 != 2) {
        return;
      }

      // Skip palette ID.
      buffer.skipBytes(2);

      Arrays.fill(palette, 0);
      int entryCount = segmentLength / 5;
      for (int i = 0; i < entryCount; i++) {
        int index = buffer.readUnsignedByte();
        int y = buffer.readUnsignedByte();
        int cr = buffer.readUnsignedByte();
        int cb = buffer.readUnsignedByte();
        int a = buffer.readUnsignedByte();
        double yd = y;
        double crd = cr - 128;
        double cbd = cb - 128;
        // Converts Y, Cr, Cb to RGB, clamping each channel to 0..255, with alpha in the top byte;
        // Y 235, Cr 128, Cb 128, A 255 gives 0xFFEBEBEB.
        palette[index] =
            (a << 24)
                | (Util.constrainValue((int) (yd + (1.40200 * crd)), 0, 255) << 16)
                | (Util.constrainValue((int) (yd - (0.34414 * cbd) - (0.71414 * crd)), 0, 255) << 8)
                | Util.constrainValue((int) (yd + (1.77200 * cbd)), 0, 255);

      }
      paletteUpdated = true;
    }

    public Cue buildBitmap() {
      // No cue is built until a presentation, a fully received object and a palette have all
      // arrived since the last reset.
      if (videoWidth == 0 || videoHeight == 0 || objectWidth == 0
          || objectHeight == 0 || objectBuffer.limit() == 0
          || objectBuffer.getPosition() != objectBuffer.limit() || !paletteUpdated) {
        return null;
      }

      objectBuffer.setPosition(0);
      int[] colors = new int[objectWidth * objectHeight];
      int colorsIndex = 0;
      while (colorsIndex < colors.length) {
        // A non-zero byte is one pixel of that palette entry; a zero byte starts an escape, and a
        // zero escape byte writes nothing.
        int colorIndex = objectBuffer.readUnsignedByte();
        if (colorIndex != 0) {
          colors[colorsIndex++] = palette[colorIndex];
        } else {
          int switchBits = objectBuffer.readUnsignedByte();
          if (switchBits != 0) {
            // Bit 0x40 makes the run length 14 bits using the next byte, and bit 0x80 takes a
            // colour from a further byte instead of 0; 00 C1 2C 05 paints 300 pixels of
            // palette[5].
            int runLength = (switchBits & 0x40) == 0 ? (switchBits & 0x3F)
                : (((switchBits & 0x3F) << 8)) | objectBuffer.readUnsignedByte();
            int color = (switchBits & 0x80) == 0 ? 0 : palette[objectBuffer.readUnsignedByte()];
            // The fill stops at the array end while colorsIndex still advances by the full run,
            // which ends the loop.
            Arrays.fill(colors, colorsIndex, Math.min(colorsIndex + runLength, colors.length),
                color);
            colorsIndex += runLength;
          }
        }
      }

      Bitmap bitmap = Bitmap.createBitmap(colors, objectWidth, objectHeight, Bitmap.Config.ARGB_8888);

      // Position and size are fractions of the video size; windowX 480 on a 1920-wide video gives
      // 0.25.
      float x = (float) windowX / videoWidth;
      float y = (float) windowY / videoHeight;
      return new Cue(bitmap,
          x, 0, y, 0,
          (float) objectWidth / videoWidth,
          (float) objectHeight / videoHeight
      );
    }

    public void reset() {
      videoWidth = 0;
      videoHeight = 0;
      windowX = 0;
      windowY = 0;
      objectWidth = 0;
      objectHeight = 0;
      objectBuffer.reset(0);
      paletteUpdated = false;
    }
  }
}
