/*
 * Two event kinds, OPEN and REDEEM, for callers to tell events apart.
 */
package com.bratanor.commonCommunity.models;

public enum EventType {
    OPEN,
    REDEEM;
}
