/*
 * Iterates the entries of a SortedEntryMap and supports removal, keeping one position counter
 * across both storage areas.
 */
package app.ads;

import java.util.Iterator;
import java.util.Map;

// Walks the array-backed entries first, then the overflow map.
public final class SortedMapIterator implements Iterator {
    public int pos;
    public boolean canRemove;
    public Iterator<Map.Entry> overflowIterator;
    public final SortedEntryMap owner;

    public SortedMapIterator(SortedEntryMap owner) {
        this.owner = owner;
        // Starts before the first slot so the first next moves pos to 0.
        pos = -1;
    }

    public final Iterator<Map.Entry> getEntryIterator() {
        if (overflowIterator == null) {
            overflowIterator = owner.overflowEntries.entrySet().iterator();
        }
        return overflowIterator;
    }

    @Override
    public final boolean hasNext() {
        return (pos + 1) < owner.arrayEntries.size() ||
                (!owner.overflowEntries.isEmpty() && getEntryIterator().hasNext());
    }

    @Override
    public final Object next() {
        canRemove = true;
        // pos keeps growing past the array size while overflow entries are returned; remove relies
        // on that to tell which area the last entry came from.
        return (++pos < owner.arrayEntries.size()) ? (Map.Entry) owner.arrayEntries.get(pos) : getEntryIterator().next();
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException("remove() was called before next()");
        }
        canRemove = false;
        SortedEntryMap owner = this.owner;
        int limit =  SortedEntryMap.limit;
        owner.checkMutable();
        if (pos < owner.arrayEntries.size()) {
            // pos steps back so the next call reads slot pos again; removing at 2 leaves pos at 1,
            // and next reads slot 2.
            owner.removeArrayEntryAt(pos--);
        } else {
            getEntryIterator().remove();
        }
    }
}
