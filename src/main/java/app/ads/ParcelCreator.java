/*
 * Rebuilds an ErrorParcel from a Parcel written as a block of tagged fields. readHeader yields the
 * block's end position, and the loop reads one int header per field, takes its low 16 bits as the
 * field id, and lets ParcelReader read the value that follows. Ids 1 to 5 fill the code, two
 * strings, a nested ErrorParcel and a binder. Other ids are skipped, so unknown fields do not stop
 * decoding.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int end = ParcelReader.readHeader(source);
        // Fields absent from the parcel keep these defaults: null, and 0 for the code.
        String string1 = null;
        String string2 = null;
        ErrorParcel cause = null;
        IBinder iBinder = null;
        int code = 0;
        while (source.dataPosition() < end) {
            int header = source.readInt();
            int key = (char)(header & 0xFFFF);
            switch (key) {
                default:
                    ParcelReader.skipField(source, header);
                    continue;
                case 1:
                    code = ParcelReader.readInt(source, header);
                    continue;
                case 2:
                    string1 = ParcelReader.readString(source, header);
                    continue;
                case 3:
                    string2 = ParcelReader.readString(source, header);
                    continue;
                case 4:
                    cause = ParcelReader.readParcelable(source, header, ErrorParcel.CREATOR);
                    continue;
                case 5:
                    iBinder = ParcelReader.readBinder(source, header);
                    continue;
            }
        }
        ParcelReader.ensureAtEnd(source, end);
        return new ErrorParcel(code, string1, string2, cause, iBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ErrorParcel[size];
    }
}
