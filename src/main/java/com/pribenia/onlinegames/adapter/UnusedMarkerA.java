/*
 * Declares an empty final class with no fields or methods.
 */
package com.pribenia.onlinegames.adapter;

public final class UnusedMarkerA {}
