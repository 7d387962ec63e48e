/*
 * Interface restating the equals and hashCode methods of Object as its contract.
 */
package app.ads;

public interface EqualsHashContract {
	@Override
	boolean equals(Object other);

	@Override
	int hashCode();
}
