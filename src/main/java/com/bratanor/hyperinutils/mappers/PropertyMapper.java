package com.bratanor.hyperinutils.mappers;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Maps object of given type to property map
 *
 * @param <T> the type of object to be mapped
 */
public interface PropertyMapper<T> {

    /**
     * Unlike PostParamsMapper, each key holds exactly one string value.
     */
    @NotNull
    Map<String, String> mapBean(T t);

}
