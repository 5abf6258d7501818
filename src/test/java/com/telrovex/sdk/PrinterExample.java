/*
 * Builds a printer object on the Robolectric socket's streams, then uses the SDK as an app would:
 * init with the application, connect by address, print centred text, read the status and close. It
 * then prints the status byte and every byte the printer received in hex.
 */
package com.telrovex.sdk;

import com.telrovex.sdk.callback.PrinterInstanceApi;

import org.junit.Test;

/**
 * The README's SDK example, not part of the test run: an SDK user prints a line and reads the
 * status from the stand-in printer on Robolectric's Bluetooth socket.
 */
public class PrinterExample extends PrinterTestBase {

    @Test
    public void printALine() throws Exception {
        // Created before connect so that the status query has something to answer it.
        printer = new PrinterStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder());

        PrinterInstance.init(app);
        PrinterInstanceApi printerApi = PrinterInstance.getInstance();
        printerApi.connect("00:11:22:33:44:55");
        printerApi.printCenteredTextEsc("Hello, printer");
        byte[] status = printerApi.getPrinterStatusEsc();
        printerApi.closeConnection();

        System.out.printf("status: %02X%nprinter received:", status[0]);
        for (byte b : printer.received()) {
            System.out.printf(" %02X", b);
        }
        System.out.println();
    }
}
