package com.bratanor.hyperinutils.mappers;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Maps object of given type to property map for POST operations
 *
 * @param <T> the type of object to be mapped
 */
public interface PostParamsMapper<T> {

    /**
     * Each key maps to a list, so one POST parameter can carry several values.
     */
    @NotNull
    Map<String, List<String>> mapBean(T t);

}
