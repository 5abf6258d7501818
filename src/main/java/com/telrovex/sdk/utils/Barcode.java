/*
 * Value object: all five fields are final and are set once by the constructor, which stores its
 * arguments as given and checks none of them for range, null or fit with the symbology.
 */
package com.telrovex.sdk.utils;

/**
 * A 1D barcode job: the ESC/POS symbology (GS k m), horizontal position in dots, module width,
 * height in dots and the data.
 */
public class Barcode {

    public final byte codeType;
    public final int position;
    public final int width;
    public final int height;
    public final String data;

    public Barcode(byte codeType, int position, int width, int height, String data) {
        this.codeType = codeType;
        this.position = position;
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
