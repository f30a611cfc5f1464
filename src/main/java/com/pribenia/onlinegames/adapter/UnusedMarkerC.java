/*
 * An empty final class, holding only its implicit default constructor.
 */
package com.pribenia.onlinegames.adapter;

public final class UnusedMarkerC {}
