/*
 * Robolectric tests of the bytes PrinterInstance writes for ESC, CPCL and label commands, and of
 * the answers its queries read back. connectPrinter() from PrinterTestBase links api to a printer
 * object on the Bluetooth socket, and waitReceived blocks until the expected bytes have arrived
 * there. That object also records settings and counts labels and raster rows, which tests check
 * after a job. Some cases set printer fields first so the next command meets a different reply or
 * version.
 */
package com.telrovex.sdk;

import static cn.com.ralrivel.AppTestBase.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.telrovex.sdk.bean.PrintStatus;
import com.telrovex.sdk.utils.PAlign;

import org.junit.Test;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrinterCommandsTest extends PrinterTestBase {

    private static final byte ESC = 0x1B, GS = 0x1D;

    @Test
    public void escTextAndBarcode() throws Exception {
        connectPrinter();
        api.printLeftTextEsc("ab");
        api.printCenteredTextEsc("中");
        api.setUnderlineModeEsc(1);
        api.drawLineEsc(-1, 2, 0);
        api.drawLineEsc(9, 2, 300);
        api.printTheLowerFigureEsc(3);
        api.printCodeEsc((byte) 73, 300, 2, 80, "12");
        // "中" goes out GBK-encoded, so the expected bytes come from the same charset.
        byte[] gbk = "中".getBytes(Charset.forName("GBK"));
        waitReceived(ESC, 'a', 0, 'a', 'b', '\n', ESC, 'a', 0, ESC, 'a', 1, gbk[0], gbk[1], '\n', ESC, 'a', 0, ESC, '-', 1,
                GS, 'v', '0', 0, 2, 0, 2, 0, -1, (byte) 0x80, -1, (byte) 0x80, ESC, 'J', -1, ESC, 'J', 45,
                ESC, 'd', 3, ESC, '$', 44, 1, GS, 'w', 2, GS, 'h', 80, GS, 'k', 73, 2, '1', '2');
    }

    @Test
    public void escImagesAndSettings() throws Exception {
        connectPrinter();
        // A 16 by 4 white image with a red top row and a black bottom row, so colour, black and
        // blank rows all appear in the raster.
        Bitmap image = Bitmap.createBitmap(16, 4, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        for (int x = 0; x < 16; x++) {
            image.setPixel(x, 0, Color.RED);
            image.setPixel(x, 3, Color.BLACK);
        }
        api.printImageEsc(image, PAlign.CENTER, 8, true);
        waitReceived(ESC, 'a', 1, GS, 'v', '0', 0, 1, 0, 1, 0, -1, ESC, 'J', 1, ESC, 'a', 0);
        // At width 100 the 16 pixels stay two bytes per row over four rows. Rows 0 and 3 are
        // filled, with red printed like black, and rows 1 and 2 are empty; at width 8 the first
        // call sent a single raster byte.
        api.printImageEsc(image, PAlign.RIGHT, 100, false);
        waitReceived(ESC, 'a', 2, GS, 'v', '0', 0, 2, 0, 4, 0, -1, -1, 0, 0, 0, 0, -1, -1, ESC, 'a', 0);

        // An 8 by 2 mid-gray image becomes alternating bits, 0x55 then 0xAA, with the second row
        // the inverse of the first.
        api.printColorImg2GrayEsc(bitmap(8, 2, Color.rgb(128, 128, 128)), PAlign.LEFT, 8, false);
        waitReceived(ESC, 'a', 0, GS, 'v', '0', 0, 1, 0, 2, 0, 0x55, 0xAA, ESC, 'a', 0);
        // Snapshot taken before the settings calls, to count what they add.
        byte[] received = printer.received();

        // The first four values are out of range and send nothing. Afterwards exactly four 4-byte
        // commands have been added, and the settings hold only the second four values.
        api.setPageTypeEsc(3);
        api.setPrintQulityEsc(-1);
        api.setPrintDesityEsc(15);
        api.setPrintSpeedEsc(5);
        api.setPageTypeEsc(2);
        api.setPrintQulityEsc(1);
        api.setPrintDesityEsc(14);
        api.setPrintSpeedEsc(4);
        waitReceived(Commands.US, Commands.SPEED, 1, 4);
        assertEquals("{1=2, 2=1, 3=14, 4=4}", printer.settings.toString());
        assertEquals(received.length + 4 * 4, printer.received().length);
    }

    @Test
    public void cpclPage() throws Exception {
        connectPrinter();
        api.startCpcl(400, 0, 1);
        ((PrinterInstance) api).setLabelWidthCpcl(576);
        // Rotation 90 selects TEXT90, and size 2 is wrapped in SETMAG 2 2 and SETMAG 0 0.
        api.pringTextCpcl(10, 20, 90, 4, 2, "Hi");
        api.boldFontStartCpcl(1);
        api.boldFontEndCpcl();
        api.lineSegmentCpcl(0, 0, 100, 0, 2);
        api.rectangularBoxCpcl(0, 0, 100, 50, 1);
        api.pringCodeCpcl(true, "128", 10, 60, 1, 2, 50, "123");
        api.pringQrCpcl(10, 120, 1, 4, "QR", "hello");
        // An 8 by 1 black bitmap becomes one byte and one row, FF, in the EG line at y 200.
        api.pringBmpCpcl(0, 200, black(8, 1));
        api.printCpcl();
        api.calibrateCpcl();
        waitReceived(("! 0 200 200 400 1\r\nPAGE-WIDTH 576\r\nSETMAG 2 2\r\nTEXT90 4 0 10 20 Hi\r\nSETMAG 0 0\r\n"
                + "SETBOLD 1\r\nSETBOLD 0\r\nLINE 0 0 100 0 2\r\nBOX 0 0 100 50 1\r\nBARCODE 128 2 1 50 10 60 123\r\n"
                + "B QR 10 120 M 2 U 4\r\nMA,hello\r\nENDQR\r\nEG 1 1 0 200 FF\r\nFORM\r\nPRINT\r\nGAP-SENSE\r\n").getBytes());
    }

    @Test
    public void labelJobsSendTheirParametersAndRaster() throws Exception {
        connectPrinter();
        // The arguments 3 and 2 go out as density and speed ahead of the label command carrying 5
        // and 240.
        api.printLabelEsc(black(8, 100), 5, 240, 3, 2);
        waitReceived(Commands.US, Commands.DENSITY, 1, 3, Commands.US, Commands.SPEED, 1, 2, Commands.US, Commands.LABEL, 4, 5, 0, (byte) 240, 0, GS, 'v', '0', 0, 1, 0, 64, 0);
        api.printLabelNewEsc(black(8, 150), 5, 1, 3, 2, 7);
        waitReceived(Commands.US, Commands.LABEL_NEW, 6, 5, 0, 1, 0, 7, 0, GS, 'v', '0', 0, 1, 0, 150, 0);
        // With this version string, printLabelNewEsc sends the LABEL command of the first job
        // instead of LABEL_NEW.
        printer.version = "TVX-P1 190101";
        api.printLabelNewEsc(black(8, 10), 6, 1, 3, 2, 7);
        waitReceived(Commands.US, Commands.LABEL, 4, 6, 0, 1, 0);
        api.printLabelT32Esc(black(8, 4), true, false, true, 300, 2, 1);
        waitReceived(Commands.US, Commands.LABEL_T32, 6, 5, 44, 1, 2, 0, 1);
        api.printLabelT3280Esc(black(8, 4), false, true, false, 300, 2, 1);
        waitReceived(Commands.US, Commands.LABEL_T3280, 6, 2, 44, 1, 2, 0, 1);
        api.printLabelT6000ACEsc(black(8, 130), 1, 200, 3);
        api.printLabelOP380Cpcl(black(8, 1), 30, 2);
        waitReceived("! 0 200 200 31 1\r\nSPEED 2\r\nEG 1 1 0 30 FF\r\nFORM\r\nPRINT\r\n".getBytes());
        api.printLabelPT80(black(8, 2), 3, 4, 1, 2, 300);
        waitReceived(Commands.US, Commands.LABEL_PT80, 8, 3, 0, 4, 0, 1, 2, 44, 1);
        // Seven jobs printed labels, and rasterRows counts every bitmap row: 100+150+10+4+4+130+2
        // = 400.
        waitFor(() -> printer.labels == 7);
        assertEquals(100 + 150 + 10 + 4 + 4 + 130 + 2, printer.rasterRows);
        // The T6000 job leaves its done code in the static returnDataT6000.
        assertEquals(Commands.T6000_DONE, PrinterInstance.returnDataT6000);
    }

    @Test
    public void labels6068ReportThePrintersAnswerAndStopPrintingStops() throws Exception {
        connectPrinter();
        List<PrintStatus> reports = new ArrayList<>();
        api.printLabel68DCEsc(black(8, 2), 1, 2, true, "A", 3, 4, reports::add);
        waitReceived(Commands.US, Commands.LABEL_68DC, 9, 1, 0, 2, 0, 1, 3, 4, 1, 'A');
        printer.labelStatus = 5;
        // One PrintStatus arrives per job: printType 0, then 1 carrying errorCode 5 from
        // printer.labelStatus. The two jobs send 2 + 2 + 3 = 7 raster rows.
        api.printLabel60DCEsc(black(8, 2), black(8, 3), 1, 2, false, "", 3, 4, reports::add);
        assertEquals(Arrays.asList(0, 1), Arrays.asList(reports.get(0).printType, reports.get(1).printType));
        assertEquals(5, reports.get(1).errorCode);
        assertEquals(7, printer.rasterRows);

        // After stopPrinting the next label job only reports printType 3 and clears Commands.stop,
        // so the flag covers one job.
        api.stopPrinting();
        api.printLabel68DCEsc(black(8, 2), 1, 2, true, "A", 3, 4, reports::add);
        assertEquals(3, reports.get(2).printType);
        assertFalse(Commands.stop);
        // Stopped again, the 200-row label sends no raster: rows stay at 7 and labels at 2.
        api.stopPrinting();
        api.printLabelEsc(black(8, 200), 5, 240, 3, 2);
        Thread.sleep(200);
        assertEquals(7, printer.rasterRows);
        assertEquals(2, printer.labels);
    }

    @Test
    public void queriesReturnThePrintersAnswers() throws Exception {
        connectPrinter();
        assertEquals("TVX-P1", new String(api.queryPrinterInformationEsc(1)));
        // A 4-byte header padded with zeros to the 135 bytes the check waits for. Clearing first
        // means the length seen comes only from this reply.
        byte[] reply = Arrays.copyOf(new byte[]{GS, '(', 'L', (byte) 130}, 135);
        api.clearReturnData6068();
        socket.getInputStreamFeeder().write(reply);
        waitFor(() -> api.getReturnData6068().length == 135);
        assertArrayEquals(new byte[]{0x12}, api.getPrinterStatusEsc());
        assertTrue(api.isSendData());
        // Offline, cover-open and error bits change the later status answers and make isSendData
        // false.
        printer.offline = true;
        printer.coverOpen = true;
        printer.errors = 0x20;
        assertFalse(api.isSendData());
        assertArrayEquals(new byte[]{0x16}, api.getPrinterTransmissionStatusEsc(2));
        assertArrayEquals(new byte[]{0x32}, api.getPrinterErrorStatusEsc());
        assertArrayEquals(new byte[]{80}, api.getRibbonMessageEsc());
        byte[] cache = api.getPrinterCacheSizeEsc();
        // The cache size sits little-endian in bytes 4 and 5, here 200.
        assertEquals(200, (cache[4] & 0xFF) + ((cache[5] & 0xFF) << 8));
        assertEquals(printer.version, api.getQueryVersionEsc());
        assertTrue(api.isSupportUpgrade());
        assertEquals(0, api.enterUpdateMode());
        assertTrue(printer.updateMode);
        api.goToTheNextPageEsc();
        api.closePrinterEsc();
        // sendData returns 4, the length of "done", which goes out after the page and power-off
        // commands.
        assertEquals(4, api.sendData("done"));
        waitReceived(GS, 0x0C, Commands.US, Commands.POWER_OFF, 0, 'd', 'o', 'n', 'e');
    }

    @Test
    public void queriesWithoutAnAnswerAreEmpty() {
        // Only connect is called, so no printer object answers and each query gives its empty
        // value: no bytes, "", false and -1.
        assertTrue(api.connect(ADDRESS));
        assertEquals(0, api.getPrinterStatusEsc().length);
        assertEquals("", api.getQueryVersionEsc());
        assertFalse(api.isSupportUpgrade());
        assertEquals(-1, api.enterUpdateMode());
    }
}
