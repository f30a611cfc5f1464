/*
 * Creates a fresh Android CloseGuard on each call, for tracking resources that must be closed.
 */
package closeguard;

import android.util.CloseGuard;

public final class CloseGuardFactory {
	public static CloseGuard
	createCloseGuard() {
		return (new CloseGuard());
	}
}
