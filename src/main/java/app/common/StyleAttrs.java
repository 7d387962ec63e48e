/*
 * Holds five constant arrays of attribute ids. The arrays are public and their elements can be
 * written, so every user shares whatever a caller changes.
 */
package app.common;

public final class StyleAttrs {

    public static final int[] ATTRS_FIRST = new int[]{
            16843173, 16843551, 2130968621
    };

    public static final int[] ATTRS_SECOND = new int[]{
            2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946
    };

    public static final int[] ATTRS_THIRD = new int[]{
            16844082, 16844083, 16844095, 16844143, 16844144, 2130968938, 2130968947, 2130968948, 2130968949, 2130969446
    };

    public static final int[] ATTRS_FOURTH = new int[]{
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };

    /**
     * Its first entry is the same id as the first entry of ATTRS_FIRST.
     */
    public static final int[] ATTRS_FIFTH = new int[]{
            16843173, 16844052
    };
}
