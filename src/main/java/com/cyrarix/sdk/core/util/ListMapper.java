package com.cyrarix.sdk.core.util;

import java.util.LinkedList;
import java.util.List;

/**
 * Transform data from one type to another using transform function {@link Transformer2}
 */
public class ListMapper {

    public interface Transformer2<S, D> {
        D transform(S source);
    }

    /**
     * @param source data
     * @param transformer transform function
     * @param <S> source data type
     * @param <D> destination data type
     * @return list of transformed objects
     */
    public static <S, D> List<D> map(List<S> source, Transformer2<S, D> transformer) {
        // Keeps the source order. An empty source gives an empty list and a null source throws.
        // Null results from the transformer are kept.
        List<D> data = new LinkedList<>();
        for (S entity : source) {
            data.add(transformer.transform(entity));
        }
        return data;
    }
}
