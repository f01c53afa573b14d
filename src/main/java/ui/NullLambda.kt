package ui

import kotlin.jvm.internal.Lambda

/**
 * Singleton no-argument function that always returns null, for places that need a () -> Any?.
 */
object NullLambda : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return null
    }
}
