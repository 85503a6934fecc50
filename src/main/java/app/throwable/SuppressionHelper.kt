/*
 * Attaches one Throwable to another as suppressed by calling Throwable's addSuppressed through
 * reflection. The Method objects are looked up once, when the nested object is first used. If no
 * matching method is found, addSuppressed does nothing. createStrategy returns a new b_2 typed as
 * c_2.
 */
package app.throwable

import java.lang.reflect.Method
import k9.b_2
import k9.c_2

open class SuppressionHelper {
    open fun createStrategy(): c_2 {
        return b_2()
    }

    open fun addSuppressed(
        cause: Throwable,
        exception: Throwable
    ) {
        // With ?., a null lookup result skips the call instead of throwing. cause is the receiver
        // and exception is the argument.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    // Throwable's suppression methods, looked up by reflection
    private object ThrowableMethods {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods
                .firstOrNull {
                    it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java
                }
            getSuppressedMethod = throwableMethods
                .firstOrNull { it.name == "getSuppressed" }
        }
    }
}
