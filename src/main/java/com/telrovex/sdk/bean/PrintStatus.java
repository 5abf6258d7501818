/*
 * Plain holder handed to PrintCallback; both ints start at 0, which printType reads as printed.
 */
package com.telrovex.sdk.bean;

/**
 * How a label job ended: printType -1 no printer, 0 printed, 1 the printer reported the error in
 * errorCode, 2 no answer from the printer, 3 stopped by stopPrinting().
 */
public class PrintStatus {

    public int printType;

    public int errorCode;
}
