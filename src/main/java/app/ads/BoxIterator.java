/*
 * Walks a byte source lazily, parsing one box at a time between position and limit through the
 * parser, and also serves as the container that parsed boxes are given. hasNext fetches ahead into
 * current, and next hands back that buffered box or parses a new one. The END sentinel marks
 * exhaustion so that later calls stop at once. getBoxes returns the plain list after parsing has
 * ended, and otherwise returns a LazyBoxList backed by this iterator.
 */
package app.ads;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class BoxIterator implements Iterator<Box>, Closeable, BoxContainer {
    /**
     * Sentinel stored in current once the source is exhausted; it is compared by identity.
     */
    public static final Box END = new EndBox();

    public BoxParser source;
    public DataSource boxSource;
    /**
     * Holds a box fetched ahead by hasNext, END after exhaustion, or null when nothing is pending.
     */
    public Box current = null;
    /**
     * Offset of the next box to parse. It is moved to the source's position after each parse and
     * compared against limit.
     */
    public long position = 0;
    public long limit = 0;
    public final List<Box> boxes = new ArrayList<>();

    static {
        LogFactory.forClass(BoxIterator.class);
    }

    @Override
    public void close() {
    }

    public final boolean hasNext() {
        if (this.current == END) {
            return false;
        } else if (this.current != null) {
            return true;
        } else {
            // Parses ahead so that a true answer is backed by a box that the following next()
            // returns straight from current.
            try {
                this.current = next();
                return true;
            } catch (NoSuchElementException e) {
                // A failed fetch is recorded as END, so repeated hasNext calls do not retry the
                // parse.
                this.current = END;
                return false;
            }
        }
    }

    public final Box next() {
        // A box buffered by hasNext is handed out first, and the buffer is cleared.
        if (this.current != null && this.current != END) {
            Box result = this.current;
            this.current = null;
            return result;
        } else if (this.boxSource != null && this.position < this.limit) {
            Box parse;
            try {
                // Holding the source's lock keeps the seek, the parse and the position read as one
                // step for any other code that locks the same source.
                synchronized (this.boxSource) {
                    this.boxSource.seek(this.position);
                    parse = ((DefaultBoxParser) this.source).parseBox(this.boxSource, this);
                    // The next parse starts where this box ended.
                    this.position = this.boxSource.position();
                }
                return parse;
            } catch (EOFException e) {
                // Read errors surface as NoSuchElementException without setting END, so a direct
                // next() call can retry from the same position; when the call comes from hasNext,
                // hasNext records END itself.
                throw new NoSuchElementException();
            } catch (IOException e) {
                throw new NoSuchElementException();
            }
        } else {
            this.current = END;
            throw new NoSuchElementException();
        }
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public final List<Box> getBoxes() {
        // With no source, or once iteration has ended, the plain list is returned; otherwise the
        // list is wrapped in a LazyBoxList over this iterator.
        return (this.boxSource == null || this.current == END) ? this.boxes : new LazyBoxList(this.boxes, this);
    }

    /**
     * Shows only the boxes already in the list, separated by semicolons, as in BoxIterator[a;b];
     * it parses nothing further.
     */
    public String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(getClass().getSimpleName()).append("[");
        for (int i = 0; i < this.boxes.size(); i++) {
            if (i > 0) {
                stringbuilder.append(";");
            }
            stringbuilder.append(this.boxes.get(i).toString());
        }
        stringbuilder.append("]");
        return stringbuilder.toString();
    }
}
