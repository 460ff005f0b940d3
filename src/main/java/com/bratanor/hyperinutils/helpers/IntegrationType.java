/*
 * Enum without constants; only null can hold this type.
 */
package com.bratanor.hyperinutils.helpers;

public enum IntegrationType {
}
