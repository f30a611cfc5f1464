/*
 * Declares an empty final class that cannot be subclassed or extended.
 */
package com.pribenia.onlinegames.adapter;

public final class UnusedMarkerD {}
