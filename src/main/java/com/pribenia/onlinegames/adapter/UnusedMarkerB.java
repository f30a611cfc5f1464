/*
 * Declares an empty final class; it has no members at all.
 */
package com.pribenia.onlinegames.adapter;

public final class UnusedMarkerB {}
