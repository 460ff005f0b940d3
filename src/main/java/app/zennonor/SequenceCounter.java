/*
 * Holds one sequence number; volatile makes each write visible across threads.
 */
package app.zennonor;

public class SequenceCounter {

    public volatile long sequenceNumber;

    public SequenceCounter(long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
