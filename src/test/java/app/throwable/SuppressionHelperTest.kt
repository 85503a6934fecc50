/*
 * Tests that SuppressionHelper attaches the second argument to the first as suppressed, and that
 * createStrategy defaults to b_2.
 */
package app.throwable

import k9.b_2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SuppressionHelperTest {
    @Test
    fun `addSuppressed attaches the exception to its cause, and the default strategy is b_2`() {
        val cause = IllegalStateException("cause")
        val exception = RuntimeException("suppressed")

        SuppressionHelper().addSuppressed(cause, exception)

        // The exception is the one and only suppressed entry, so the call adds exactly once.
        assertArrayEquals(arrayOf<Throwable>(exception), cause.suppressed)
        assertTrue(SuppressionHelper().createStrategy() is b_2)
    }
}
