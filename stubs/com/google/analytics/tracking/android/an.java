/*
 * Stand-in for the analytics library's list of API calls it counts, by its shrunk name "an".
 */
package com.google.analytics.tracking.android;

public enum an {
    CONSTRUCT_TRANSACTION,
    CONSTRUCT_ITEM
}
