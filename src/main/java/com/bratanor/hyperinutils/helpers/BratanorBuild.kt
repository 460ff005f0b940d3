/*
 * Both helpers compare two differing string literals, so correctEnvironment always yields
 * releaseValue and isDevEnvironment always returns false.
 */
package com.bratanor.hyperinutils.helpers

fun <T> correctEnvironment(
    releaseValue: T,
    devValue: T
): T {
    return if ("release" == "dev") {
        devValue
    } else {
        releaseValue
    }
}

fun isDevEnvironment(): Boolean {
    return "release" == "dev"
}
