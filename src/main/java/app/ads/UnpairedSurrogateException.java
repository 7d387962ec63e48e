/*
 * IllegalArgumentException whose message is built by Strings.concat from the text Unpaired
 * surrogate at index, the index and the second argument.
 */
package app.ads;

import app.text.Strings;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int i2) {
        super(Strings.concat(54, "Unpaired surrogate at index ", index, "", i2));
    }
}
