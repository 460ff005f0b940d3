/*
 * Presents a Kotlin Random as a java.util.Random. Each overridden generator method forwards to the
 * delegate, so values come from the delegate and not from the inherited seed state.
 */
package util.random

internal class KotlinRandomAdapter(private val delegate: kotlin.random.Random) : java.util.Random() {

    private var seeded = false

    override fun next(bits: Int) = delegate.nextBits(bits)

    override fun nextBoolean() = delegate.nextBoolean()

    override fun nextBytes(bytes: ByteArray) {
        delegate.nextBytes(bytes)
    }

    override fun nextDouble() = delegate.nextDouble()

    override fun nextFloat() = delegate.nextFloat()

    override fun nextInt() = delegate.nextInt()

    override fun nextInt(bound: Int) = delegate.nextInt(bound)

    override fun nextLong() = delegate.nextLong()

    /**
     * The first call only sets the flag, and every later call throws
     * UnsupportedOperationException. The seed value itself is never used.
     */
    override fun setSeed(seed: Long) {
        if (seeded) {
            throw UnsupportedOperationException("Setting seed is not supported.")
        } else {
            // Only the first call is tolerated.
            seeded = true
        }
    }

    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
