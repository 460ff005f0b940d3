package support;

/**
 * Ids of tracked HTTP calls.
 */
public interface UidGenerator {
}
