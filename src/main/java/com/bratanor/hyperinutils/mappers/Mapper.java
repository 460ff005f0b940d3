package com.bratanor.hyperinutils.mappers;

/**
 * Defines a generic interface for mapping from one object type to another.
 *
 * @param <T> - source type
 * @param <R> - destination type
 */
public interface Mapper<T, R> {

    /**
     * @param source an object of the source class.
     * @return a new instance of the destination class.
     */
    R map(T source);
}
