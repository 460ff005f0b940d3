/*
 * Exposes a java.util.Random as a Kotlin Random by returning it from impl, the source
 * AbstractPlatformRandom draws its values from.
 */
package util.random

import java.io.Serializable
import java.util.Random
import kotlin.random.AbstractPlatformRandom

internal class PlatformRandomWrapper(private val javaRandom: Random) : AbstractPlatformRandom(), Serializable {
    override val impl: Random
        get() = javaRandom

    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
