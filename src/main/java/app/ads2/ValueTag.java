/*
 * Wraps one int value with a fixed type code. dispatchTo hands the value to a listener whose
 * interface the type selects, and toString renders type-10 values as four characters through
 * toFourCc.
 */
package app.ads2;

import ads.CodeListener;
import ads.ListenerCall;
import ads.ListenerEvent;
import ads.StatusListener;
import ads.ValueListener;
import ads.ListenerDispatch;

import listeners.ResultListener;

public class ValueTag implements ListenerCall,ListenerEvent,ListenerDispatch
{
	public int value;

	public final int type;

	/**
	 * Only type 8 gets a starting value, 2; every other type keeps value at 0.
	 */
	public ValueTag(int _type)
	{
		this.type = _type;
		switch (_type)
		{
		case 8:
			this.value = 2;
		}
	}

	@Override
	public final void dispatchTo(Object object)
	{
		// The object must implement the interface matching the type, or the cast throws
		// ClassCastException; types 3 and 5 both reach ResultListener, and unlisted types reach
		// StatusListener.
		switch (this.type)
		{
			default:
				int i = this.value;
				((StatusListener)object).onStatus(i);
				return;
			case 3:
				int j = this.value;
				((ResultListener)object).onResult(j);
				return;
			case 4:
				int k = this.value;
				((ValueListener)object).onValue(k);
				return;
			case 5:
				int l = this.value;
				((ResultListener)object).onResult(l);
				return;
			case 6:
				int l1 = this.value;
				((CodeListener)object).onCode(l1);
				return;
		}
	}

	public static int alphaOf(int i)
	{
		return i >> 24 & 0xFF;
	}

	@Override
	public String toString()
	{
		switch (this.type)
		{
			default:
				return super.toString();
			case 10:
				return toFourCc(this.value);
		}
	}

	public static String toFourCc(int value)
	{
        // Emits bytes from most to least significant, one char each; for example 0x41424344 yields
        // "ABCD".
        StringBuilder fourCc = new StringBuilder(4);
        fourCc.append((char) ((int) ((value >> 24) & 0xff)));
        fourCc.append((char) ((int) ((value >> 16) & 0xff)));
        fourCc.append((char) ((int) ((value >> 8) & 0xff)));
        fourCc.append((char) ((int) (value & 0xff)));
        return fourCc.toString();
    }

	public ValueTag(int _value, int _type)
	{
		this.type = _type;
		// Every case falls through to default, so value always ends equal to _value.
		switch (_type)
		{
			case 10:
				this.value = _value;
			case 2:
				this.value = _value;
			case 3:
				this.value = _value;
			case 4:
				this.value = _value;
			case 5:
				this.value = _value;
			case 6:
				this.value = _value;
			case 7:
				this.value = _value;
			default:
				this.value = _value;
		}
	}

	public ValueTag(ValueTag ad)
	{
		// Copies only the value; the copy is always type 9, whatever the source type.
		this.type = 9;
		this.value = ad.value;
	}
}
