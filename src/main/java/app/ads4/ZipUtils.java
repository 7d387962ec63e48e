package app.ads4;

import android.util.Pair;

import util.Messages;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;

/** Utility methods for working with the ZIP file format. */
@Deprecated
public final class ZipUtils {

    /**
     * Checks only the first length entries, so objs must hold at least that many; the same array
     * is returned for chaining.
     */
    public static Object[] requireNonNulls(Object[] objs, int length) {
        for (int i = 0; i < length; i++) {
            requireNonNullAt(objs[i], i);
        }
        return objs;
    }

    /**
     * The index is only used in the exception message, to say which entry was null.
     */
    public static Object requireNonNullAt(Object o, int index) {
        if (o == null) {
            throw new NullPointerException(Messages.format(20, "at index ", index));
        }
        return o;
    }

    /**
     * Searches the end of the file for the End of Central Directory record, allowing a ZIP file
     * comment of up to {@code maxCommentSize} bytes after it.
     *
     * @return the record as a little-endian buffer together with its offset in the file, or
     *     {@code null} if no record was found.
     */
    public static Pair<ByteBuffer, Long> findEndOfCentralDirectory(
            RandomAccessFile zip, int maxCommentSize) throws IOException {
        long fileSize = zip.length();
        if (fileSize < 22L) {
            // file is smaller than what is needed even without the ZIP file comment field
            return null;
        }

        // Reads the 22-byte fixed record plus at most maxCommentSize comment bytes, capped by what
        // the file holds; e.g. a 100-byte file with maxCommentSize 65535 reads all 100 bytes.
        ByteBuffer buffer = ByteBuffer.allocate((int) Math.min(maxCommentSize, fileSize - 22L) + 22);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // The buffer is filled from the tail, so buffer index 0 maps to file offset fileSize -
        // capacity.
        zip.seek(fileSize - buffer.capacity());
        zip.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
        assertLittleEndianByteBuffer(buffer);

        int capacity = buffer.capacity();
        int indexOfCentralDirectoryEnd = -1;
        if (capacity >= 22) {
            int maxCommentStart = capacity - 22;
            // The comment length field is 16 bits, so no comment can exceed 65535 bytes however
            // large the buffer is.
            int maxCommentLength = Math.min(maxCommentStart, 65535);
            // Scans backwards from the shortest possible comment, so the record nearest the end
            // whose length field matches is the one taken.
            for (int commentLength = 0; commentLength <= maxCommentLength; commentLength++) {
                int candidate = maxCommentStart - commentLength;
                // 0x06054b50 is the End of Central Directory signature; the record's last field
                // holds the comment length, which must match the bytes that follow it.
                if (buffer.getInt(candidate) == 101010256
                        && (char) buffer.getShort(candidate + 20) == commentLength) {
                    indexOfCentralDirectoryEnd = candidate;
                    break;
                }
            }
        }

        if (indexOfCentralDirectoryEnd == -1) {
            return null;
        }

        // Put the ByteBuffer at the location of the End of Central Directory.
        ((Buffer) buffer).position(indexOfCentralDirectoryEnd);
        // The slice starts at the record, so callers read its fields at offsets relative to the
        // record; slicing resets byte order, hence the second order call.
        ByteBuffer centralDirectoryEndBuf = buffer.slice();
        centralDirectoryEndBuf.order(ByteOrder.LITTLE_ENDIAN);

        // Converts the buffer index back to a file offset using the mapping set up when the tail
        // was read.
        return Pair.create(
                centralDirectoryEndBuf, fileSize - buffer.capacity() + indexOfCentralDirectoryEnd);
    }

    /**
     * Callers decode ZIP fields with getInt and getShort, which give wrong values under big-endian
     * order.
     */
    public static void assertLittleEndianByteBuffer(ByteBuffer zip) {
        if (zip.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }

    /** Converts seconds since 1904-01-01 to a {@link Date}. */
    public static Date hfsToDate(long dateTime) {
        // The constant shifts the 1904 epoch to the 1970 Unix epoch in seconds; the result is
        // scaled to milliseconds for Date.
        return new Date((dateTime + -2082844800L) * 1000L);
    }
}
