/*
 * Checks that CloseGuardFactory.createCloseGuard returns a non-null guard and builds a new one on
 * each call; Robolectric supplies the android.util.CloseGuard class.
 */
package closeguard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.util.CloseGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloseGuardFactoryTest {

    @Test
    public void eachCallMakesANewGuard() {
        CloseGuard first = CloseGuardFactory.createCloseGuard();
        assertNotNull(first);
        assertNotSame(first, CloseGuardFactory.createCloseGuard());
    }
}
