package com.bratanor.hyperinutils.models;

/**
 * Empty marker type.
 */
public final class ModelAccessKey {
}
