/*
 * Supplies a placement id, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface PlacementIdProvider {
	@Nullable
	String getPlacementId();
}
