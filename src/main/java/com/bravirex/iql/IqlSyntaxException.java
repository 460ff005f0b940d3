package com.bravirex.iql;

/**
 * The query does not follow the IQL grammar.
 */
public class IqlSyntaxException extends Exception {
}
