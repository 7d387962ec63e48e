/*
 * Array-backed list that grows by about half plus one when full and refuses changes through
 * ensureMutable once frozen. size counts the live slots in array, which may be longer, and every
 * mutation increments modCount. EMPTY is a shared zero-length instance that is frozen when the
 * class loads. mutableCopyWithCapacity gives callers a fresh editable copy.
 */
package app.ads;

import app.text.Strings;

import java.util.Arrays;
import java.util.RandomAccess;

public final class GrowableArray<E> extends MutableProtoList<E> implements RandomAccess {

    /**
     * Shared starting list, frozen in the static block; owners such as TelemetryEvent copy it
     * before they add to it.
     */
    public static final GrowableArray<Object> EMPTY = new GrowableArray<>(new Object[0], 0);
    public E[] array;
    /**
     * Number of slots in use; entries from index size up to array.length are spare capacity.
     */
    public int size;

    static {
        EMPTY.mutable = false;
    }

    public GrowableArray(E[] array, int size) {
        this.array = array;
        this.size = size;
    }


    @Override
    public final void add(int index, E e) {
        int size;
        ensureMutable();
        // An index equal to size appends; an index below 0 or above size throws.
        if (index >= 0 && index <= (size = this.size)) {
            E[] eArr = this.array;
            // With spare room, the tail shifts right by one in place; for example, with size 3 and
            // index 1, elements 1 and 2 move to slots 2 and 3.
            if (size < eArr.length) {
                System.arraycopy(eArr, index, eArr, index + 1, size - index);
            } else {
                // When the array is full, a new one of size*3/2+1 slots is made and the two halves
                // are copied around the gap, so size 4 grows to 7 and size 0 grows to 1.
                Object[] objArr = new Object[((size * 3) / 2) + 1];
                System.arraycopy(eArr, 0, objArr, 0, index);
                System.arraycopy(this.array, index, objArr, index + 1, this.size - index);
                this.array = (E[]) objArr;
            }
            this.array[index] = e;
            this.size++;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }

    @Override
    public final boolean add(E e) {
        ensureMutable();
        int i = this.size;
        E[] eArr = this.array;
        // Uses the same growth rule as insert; the +1 lets a zero-length array grow.
        if (i == eArr.length) {
            this.array = (E[]) Arrays.copyOf(eArr, ((i * 3) / 2) + 1);
        }
        E[] eArr2 = this.array;
        int i2 = this.size;
        this.size = i2 + 1;
        eArr2[i2] = e;
        this.modCount++;
        return true;
    }

    @Override
    public final ProtoList mutableCopyWithCapacity(int capacity) {
        // A capacity below size would drop elements, so it is rejected. The copy keeps size and
        // pads the extra slots with nulls.
        if (capacity >= this.size) {
            return new GrowableArray<>((Object[]) Arrays.copyOf(this.array, capacity), this.size);
        }
        throw new IllegalArgumentException();
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    /**
     * Builds the exception text from the index and the current size.
     */
    public final String outOfBoundsMessage(int index) {
        int size = this.size;
        return Strings.concat(35, "Index:", index, ", Size:", size);
    }


    @Override
    public final E get(int index) {
        checkIndex(index);
        return (E) this.array[index];
    }

    @Override
    public final E remove(int index) {
        ensureMutable();
        checkIndex(index);
        E[] eArr = this.array;
        E e = eArr[index];
        // Only an element before the last needs the tail shifted left; removing the last element
        // just shrinks size.
        if (index < this.size - 1) {
            System.arraycopy(eArr, index + 1, eArr, index, (this.size - index) - 1);
        }
        this.size--;
        this.modCount++;
        return e;
    }

    @Override
    public final E set(int index, E e) {
        ensureMutable();
        checkIndex(index);
        E[] eArr = this.array;
        E e2 = eArr[index];
        eArr[index] = e;
        // set also increments modCount even though size stays the same.
        this.modCount++;
        return e2;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
