/*
 * Declares an empty class with no fields or methods.
 */
package com.peltalor.base;

public class highScorePos {}
