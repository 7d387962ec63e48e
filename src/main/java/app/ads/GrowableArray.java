package app.ads;

import app.text.Strings;

import java.util.Arrays;
import java.util.RandomAccess;

public final class GrowableArray<E> extends MutableProtoList<E> implements RandomAccess {

    public static final GrowableArray<Object> EMPTY = new GrowableArray<>(new Object[0], 0);
    public E[] array;
    public int size;

    static {
        EMPTY.mutable = false;
    }

    public GrowableArray(E[] array, int size) {
        this.array = array;
        this.size = size;
    }


    @Override
    public final void add(int i, E e) {
        int i2;
        ensureMutable();
        if (i >= 0 && i <= (i2 = this.size)) {
            E[] eArr = this.array;
            if (i2 < eArr.length) {
                System.arraycopy(eArr, i, eArr, i + 1, i2 - i);
            } else {
                Object[] objArr = new Object[((i2 * 3) / 2) + 1];
                System.arraycopy(eArr, 0, objArr, 0, i);
                System.arraycopy(this.array, i, objArr, i + 1, this.size - i);
                this.array = (E[]) objArr;
            }
            this.array[i] = e;
            this.size++;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
    }

    @Override
    public final boolean add(E e) {
        ensureMutable();
        int i = this.size;
        E[] eArr = this.array;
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
    public final ProtoList mutableCopyWithCapacity(int i) {
        if (i >= this.size) {
            return new GrowableArray<>((Object[]) Arrays.copyOf(this.array, i), this.size);
        }
        throw new IllegalArgumentException();
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    public final String outOfBoundsMessage(int i) {
        int i2 = this.size;
        return Strings.concat(35, "Index:", i, ", Size:", i2);
    }


    @Override
    public final E get(int i) {
        checkIndex(i);
        return (E) this.array[i];
    }

    @Override
    public final E remove(int i) {
        ensureMutable();
        checkIndex(i);
        E[] eArr = this.array;
        E e = eArr[i];
        int i2 = i;
        if (i2 < this.size - 1) {
            System.arraycopy(eArr, i2 + 1, eArr, i2, (this.size - i) - 1);
        }
        this.size--;
        this.modCount++;
        return e;
    }

    @Override
    public final E set(int i, E e) {
        ensureMutable();
        checkIndex(i);
        E[] eArr = this.array;
        E e2 = eArr[i];
        eArr[i] = e;
        this.modCount++;
        return e2;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
