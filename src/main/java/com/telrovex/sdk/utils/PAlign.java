/*
 * Passed as the align argument of printImageEsc and printColorImg2GrayEsc.
 */
package com.telrovex.sdk.utils;

/** Where an image sits across the paper. */
public enum PAlign {
    LEFT, CENTER, RIGHT
}
