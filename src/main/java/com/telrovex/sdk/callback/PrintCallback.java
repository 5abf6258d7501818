/*
 * Passed only to printLabel68DCEsc and printLabel60DCEsc; receives one PrintStatus.
 */
package com.telrovex.sdk.callback;

import com.telrovex.sdk.bean.PrintStatus;

/** Hears how a 60/68 label job ended. */
public interface PrintCallback {

    void onPrintPallback(PrintStatus status);
}
