/*
 * Turns text, images, barcodes and label jobs into printer bytes and writes them with
 * PrinterInstanceApi.sendBytesData. All members are static, and the only shared state is the stop
 * flag. Images always take one path: dots scales and thresholds a Bitmap into rows padded to whole
 * bytes, rasterBlock packs them into GS v 0, and callers send that whole, compressed, in 64-row
 * bands or as CPCL hex. Queries clear the reply buffer, send, then poll every 5 ms until a reply
 * comes or time runs out.
 */
package com.telrovex.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.telrovex.sdk.bean.PrintStatus;
import com.telrovex.sdk.callback.PrintCallback;
import com.telrovex.sdk.callback.PrinterInstanceApi;
import com.telrovex.sdk.utils.Barcode;
import com.telrovex.sdk.utils.PAlign;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Builds the printer commands and sends them through the PrinterInstanceApi: ESC/POS, CPCL text
 * lines, and the SDK's own commands (US cmd n p1..pn, 16-bit values low byte first).
 */
class Commands {

    /** Set by stopPrinting(): a long job stops before its next packet and clears it. */
    static volatile boolean stop = false;

    /**
     * ESC and GS start ESC/POS commands, DLE starts the real-time status request, and US starts
     * the SDK's own commands, which own builds.
     */
    static final byte ESC = 0x1B, GS = 0x1D, DLE = 0x10, US = 0x1F;

    /**
     * The second byte of each own command, naming what it sets, queries or prints.
     */
    static final byte PAGE_TYPE = 0x01, QUALITY = 0x02, DENSITY = 0x03, SPEED = 0x04, POWER_OFF = 0x05,
            QUERY_INFO = 0x10, QUERY_RIBBON = 0x11, QUERY_CACHE = 0x12, QUERY_VERSION = 0x13, UPDATE_MODE = 0x14,
            LABEL = 0x20, LABEL_NEW = 0x21, LABEL_T32 = 0x22, LABEL_T3280 = 0x23, LABEL_PT80 = 0x24,
            LABEL_68DC = 0x25, LABEL_60DC = 0x26, LABEL_T6000 = 0x27;

    /**
     * The strings that the paced T6000 label waits for in PrinterInstance.returnDataT6000: one
     * after each band, one after the end.
     */
    static final String T6000_NEXT = "1234", T6000_DONE = "3456";

    /**
     * supportsUpgrade looks for this at the end of the version reply.
     */
    static final String UPGRADE_MARK = "OTA";

    /**
     * Rows per band sent by bands; milliseconds that a query or a T6000 wait polls; milliseconds
     * that a 60/68 job waits for the printer's answer.
     */
    static final int BAND_ROWS = 64, REPLY_WAIT_MILLIS = 1000, LABEL_WAIT_MILLIS = 3000;

    /**
     * Text goes out as GBK bytes; barcode data, hex graphics and replies use ASCII.
     */
    private static final Charset GBK = Charset.forName("GBK");
    private static final Charset ASCII = Charset.forName("US-ASCII");
    private static final String CRLF = "\r\n";

    static byte[] join(byte[] first, byte[] second) {
        byte[] joined = new byte[first.length + second.length];
        System.arraycopy(first, 0, joined, 0, first.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }

    /**
     * Copies length bytes starting at from. Arrays.copyOfRange pads with zeros past the end and
     * throws if from lies beyond it.
     */
    static byte[] slice(byte[] data, int from, int length) {
        return Arrays.copyOfRange(data, from, from + length);
    }

    /**
     * A null reply reads as the empty string.
     */
    static String ascii(byte[] data) {
        return data == null ? "" : new String(data, ASCII);
    }

    /**
     * n is the number of parameters, and each parameter keeps only its low byte, which is why
     * 16-bit values go through lo and hi first. For example, own(QUALITY, 3) gives US, 0x02, 1, 3.
     */
    private static byte[] own(byte cmd, int... params) {
        byte[] bytes = new byte[3 + params.length];
        bytes[0] = US;
        bytes[1] = cmd;
        bytes[2] = (byte) params.length;
        for (int i = 0; i < params.length; i++) {
            bytes[3 + i] = (byte) params[i];
        }
        return bytes;
    }

    /**
     * For example, 600 (0x258) splits into lo 0x58 and hi 0x02.
     */
    private static int lo(int value) {
        return value & 0xFF;
    }

    private static int hi(int value) {
        return (value >> 8) & 0xFF;
    }

    /**
     * For example, flag(true, 2) is 4, and a false flag is always 0.
     */
    private static int flag(boolean on, int bit) {
        return on ? 1 << bit : 0;
    }

    private static void text(int align, String text, PrinterInstanceApi api) {
        // ESC a sets the alignment and a newline ends the text. ESC a 0 then restores left
        // alignment so later output is not affected. Align 0, 1 and 2 are left, centre and right.
        api.sendBytesData(join(join(new byte[]{ESC, 'a', (byte) align}, text.getBytes(GBK)), new byte[]{'\n', ESC, 'a', 0}));
    }

    static void leftText(String text, PrinterInstanceApi api) {
        text(0, text, api);
    }

    static void centredText(String text, PrinterInstanceApi api) {
        text(1, text, api);
    }

    static void rightText(String text, PrinterInstanceApi api) {
        text(2, text, api);
    }

    static int sendData(String content, PrinterInstanceApi api) {
        return api.sendBytesData(content.getBytes(GBK));
    }

    static void underline(int mode, PrinterInstanceApi api) {
        // ESC - n switches underlining, with mode sent as one byte.
        api.sendBytesData(new byte[]{ESC, '-', (byte) mode});
    }

    static void feedLines(int lines, PrinterInstanceApi api) {
        // ESC d n prints the buffer and feeds n lines; counts above 255 keep only their low byte.
        api.sendBytesData(new byte[]{ESC, 'd', (byte) lines});
    }

    /** ESC J for any number of dots, 255 at most per command. */
    private static byte[] feedDots(int dots) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // For example, 600 dots become three commands of 255, 255 and 90; zero or negative dots
        // give no bytes.
        for (; dots > 0; dots -= 255) {
            out.write(new byte[]{ESC, 'J', (byte) Math.min(dots, 255)}, 0, 3);
        }
        return out.toByteArray();
    }

    static void drawLine(int lineWidth, int lineHeight, int moveHeight, PrinterInstanceApi api) {
        // Rounded up to whole bytes: a width of 100 dots gives 13 bytes, or 104 columns, and the
        // last 4 stay white.
        int widthBytes = (lineWidth + 7) / 8;
        boolean[][] dots = new boolean[lineHeight][widthBytes * 8];
        for (boolean[] row : dots) {
            Arrays.fill(row, 0, lineWidth, true);
        }
        // The solid block is followed by moveHeight dots of feed in the same packet.
        api.sendBytesData(join(rasterBlock(dots, 0, lineHeight), feedDots(moveHeight)));
    }

    static void lowerFigure(int lineSpacing, Bitmap bitmap, PrinterInstanceApi api) {
        // ESC 3 sets the line spacing before the bitmap's raster, which is sent at its own width
        // with no scaling or dithering.
        api.sendBytesData(join(new byte[]{ESC, '3', (byte) lineSpacing},
                rasterBlock(dots(bitmap, bitmap.getWidth(), false), 0, bitmap.getHeight())));
    }

    static void barcode(Barcode barcode, PrinterInstanceApi api) {
        byte[] data = barcode.data.getBytes(ASCII);
        // ESC $ sets the horizontal position as a low and a high byte, GS w and GS h set the bar
        // width and height, and GS k takes the type, a one-byte length and then the data.
        byte[] head = {ESC, '$', (byte) lo(barcode.position), (byte) hi(barcode.position),
                GS, 'w', (byte) barcode.width, GS, 'h', (byte) barcode.height,
                GS, 'k', barcode.codeType, (byte) data.length};
        api.sendBytesData(join(head, data));
    }

    static void nextPage(PrinterInstanceApi api) {
        // GS followed by 0x0C; the label methods send the same bytes to end a label.
        api.sendBytesData(new byte[]{GS, 0x0C});
    }

    static void powerOff(PrinterInstanceApi api) {
        api.sendBytesData(own(POWER_OFF));
    }

    static void pageType(int pageType, PrinterInstanceApi api) {
        api.sendBytesData(own(PAGE_TYPE, pageType));
    }

    static void quality(int quality, PrinterInstanceApi api) {
        api.sendBytesData(own(QUALITY, quality));
    }

    static void density(int density, PrinterInstanceApi api) {
        api.sendBytesData(own(DENSITY, density));
    }

    static void speed(int speed, PrinterInstanceApi api) {
        api.sendBytesData(own(SPEED, speed));
    }

    /** The bitmap as black dots, scaled to width, colour through grey (Floyd-Steinberg when dithered). */
    static boolean[][] dots(Bitmap bitmap, int width, boolean dither) {
        // The height keeps the aspect ratio and is at least 1: a 400x300 bitmap at width 200 gives
        // 150 rows. Each target dot samples the nearest source pixel.
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        float[][] grey = new float[height][width];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x * bitmap.getWidth() / width, y * bitmap.getHeight() / height);
                // Grey level by the usual luma weighting. Pixels under half opacity count as
                // white, so transparent areas do not print.
                float value = 0.299f * Color.red(pixel) + 0.587f * Color.green(pixel) + 0.114f * Color.blue(pixel);
                grey[y][x] = Color.alpha(pixel) < 128 ? 255 : value;
            }
        }
        // Rows are padded to a multiple of 8 columns. The padding is never set, so it prints
        // white.
        boolean[][] dots = new boolean[height][(width + 7) / 8 * 8];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // A dot is black below 128. With dither, the difference from pure black or white
                // is pushed to unvisited neighbours in shares of 7/16, 3/16, 5/16 and 1/16; for
                // example, grey 100 prints black and adds 43.75 to the pixel on its right.
                dots[y][x] = grey[y][x] < 128;
                if (dither) {
                    float error = grey[y][x] - (dots[y][x] ? 0 : 255);
                    spread(grey, x + 1, y, error * 7 / 16);
                    spread(grey, x - 1, y + 1, error * 3 / 16);
                    spread(grey, x, y + 1, error * 5 / 16);
                    spread(grey, x + 1, y + 1, error / 16);
                }
            }
        }
        return dots;
    }

    private static void spread(float[][] grey, int x, int y, float error) {
        // Shares that would land outside the image are dropped; y is never negative here.
        if (y < grey.length && x >= 0 && x < grey[y].length) {
            grey[y][x] += error;
        }
    }

    /** GS v 0 for rows from..to of the dots. */
    static byte[] rasterBlock(boolean[][] dots, int from, int to) {
        // The first row's length sets the width of every row, which dots always makes equal and a
        // multiple of 8.
        int widthBytes = dots.length == 0 ? 0 : dots[0].length / 8;
        int rows = to - from;
        byte[] block = new byte[8 + widthBytes * rows];
        // GS v 0 with mode 0, then the width in bytes and the row count, each with its low byte
        // first.
        byte[] head = {GS, 'v', '0', 0, (byte) lo(widthBytes), (byte) hi(widthBytes), (byte) lo(rows), (byte) hi(rows)};
        System.arraycopy(head, 0, block, 0, 8);
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < widthBytes * 8; x++) {
                if (dots[from + y][x]) {
                    // The leftmost dot of each byte is its high bit, so column 10 sets 0x20 in
                    // byte 1 of its row.
                    block[8 + y * widthBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return block;
    }

    /** Writes rows from..to as a raster block, when there are any. */
    private static void rows(ByteArrayOutputStream out, boolean[][] dots, int from, int to) {
        // Skipping empty ranges keeps a header with no rows out of the stream.
        if (to > from) {
            byte[] block = rasterBlock(dots, from, to);
            out.write(block, 0, block.length);
        }
    }

    private static boolean blank(boolean[] row) {
        for (boolean dot : row) {
            if (dot) {
                return false;
            }
        }
        return true;
    }

    static void image(Bitmap bitmap, PAlign align, int maxWidth, boolean compress, PrinterInstanceApi api) {
        // The plain variant thresholds the scaled bitmap without dithering.
        image(bitmap, align, maxWidth, compress, false, api);
    }

    static void grayImage(Bitmap bitmap, PAlign align, int maxWidth, boolean compress, PrinterInstanceApi api) {
        // The grey variant differs only in dithering the scaled bitmap.
        image(bitmap, align, maxWidth, compress, true, api);
    }

    /** The image, no wider than maxWidth, aligned; compress sends runs of blank rows as feeds. */
    private static void image(Bitmap bitmap, PAlign align, int maxWidth, boolean compress, boolean dither, PrinterInstanceApi api) {
        // Images wider than maxWidth are scaled down to it; narrower ones keep their width.
        boolean[][] dots = dots(bitmap, Math.min(bitmap.getWidth(), maxWidth), dither);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The PAlign ordinal is used directly as the ESC a value, so the order of its constants
        // decides the alignment.
        out.write(new byte[]{ESC, 'a', (byte) align.ordinal()}, 0, 3);
        int start = 0;
        // A worked case with compress: inked rows 0-9, blank rows 10-19 and inked rows 20-29 send
        // a 10-row block, a 10-dot feed, then another 10-row block. start marks the first row not
        // yet written.
        for (int y = 0; y < dots.length; ) {
            if (compress && blank(dots[y])) {
                rows(out, dots, start, y);
                int run = y;
                while (y < dots.length && blank(dots[y])) {
                    y++;
                }
                byte[] feed = feedDots(y - run);
                out.write(feed, 0, feed.length);
                start = y;
            } else {
                y++;
            }
        }
        // Writes the inked rows left after the last blank run, or the whole image when compress is
        // off.
        rows(out, dots, start, dots.length);
        // Alignment goes back to left after the image, in the same packet.
        out.write(new byte[]{ESC, 'a', 0}, 0, 3);
        api.sendBytesData(out.toByteArray());
    }

    /** The bitmap in bands, one packet each, after a stop check; false when stopped or unanswered. */
    private static boolean bands(Bitmap bitmap, boolean paced, PrinterInstanceApi api) {
        // Bands are sent at the bitmap's own width, unscaled and undithered.
        boolean[][] dots = dots(bitmap, bitmap.getWidth(), false);
        // For example, 150 rows go as rows 0-64, 64-128 and 128-150.
        for (int from = 0; from < dots.length; from += BAND_ROWS) {
            // stop is checked before every band and cleared when seen, so one stopPrinting call
            // ends one job. Rows already sent stay sent.
            if (stop) {
                stop = false;
                return false;
            }
            if (paced) {
                // Cleared before the send so that a reply left from the previous band cannot pass
                // this band's wait.
                PrinterInstance.returnDataT6000 = "";
            }
            api.sendBytesData(rasterBlock(dots, from, Math.min(dots.length, from + BAND_ROWS)));
            if (paced && !waitT6000(T6000_NEXT)) {
                return false;
            }
        }
        return true;
    }

    private static boolean waitT6000(String answer) {
        long start = System.currentTimeMillis();
        // Polls every 5 ms for up to REPLY_WAIT_MILLIS on each call.
        while (System.currentTimeMillis() - start <= REPLY_WAIT_MILLIS) {
            if (answer.equals(PrinterInstance.returnDataT6000)) {
                return true;
            }
            pause();
        }
        return false;
    }

    private static void pause() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the polling loops keep going until their time runs out.
            Thread.currentThread().interrupt();
        }
    }

    /** The label's parameters, its bands and, unless stopped, the end of the label. */
    private static void sendLabel(byte[] head, Bitmap bitmap, PrinterInstanceApi api) {
        api.sendBytesData(head);
        // A stopped job gets no end-of-label command.
        if (bands(bitmap, false, api)) {
            nextPage(api);
        }
    }

    static void label(Bitmap bitmap, int biasTop, int labelPaperHeight, PrinterInstanceApi api) {
        sendLabel(own(LABEL, lo(biasTop), hi(biasTop), lo(labelPaperHeight), hi(labelPaperHeight)), bitmap, api);
    }

    /** New firmware: the whole raster goes to the printer's cache in one packet. */
    static void labelNew(Bitmap bitmap, int biasTop, int labelPaperHeight, int heightPrintParm, PrinterInstanceApi api) {
        byte[] head = own(LABEL_NEW, lo(biasTop), hi(biasTop), lo(labelPaperHeight), hi(labelPaperHeight),
                lo(heightPrintParm), hi(heightPrintParm));
        boolean[][] dots = dots(bitmap, bitmap.getWidth(), false);
        // The header, the whole raster and the end command go in one packet, so this path never
        // checks stop.
        api.sendBytesData(join(join(head, rasterBlock(dots, 0, dots.length)), new byte[]{GS, 0x0C}));
    }

    static void labelT32(Bitmap bitmap, boolean printColor, boolean printBluetoothName, boolean printPower,
                  int heightPrintParm, int biasTop, int speedParam, PrinterInstanceApi api) {
        tLabel(LABEL_T32, bitmap, printColor, printBluetoothName, printPower, heightPrintParm, biasTop, speedParam, api);
    }

    static void labelT3280(Bitmap bitmap, boolean cutBand, boolean printBluetoothName, boolean printPower,
                  int heightPrintParm, int biasTop, int speedParam, PrinterInstanceApi api) {
        tLabel(LABEL_T3280, bitmap, cutBand, printBluetoothName, printPower, heightPrintParm, biasTop, speedParam, api);
    }

    /** T32 and T3280: flags (bit 0 colour or cut band, bit 1 Bluetooth name, bit 2 power), then the values. */
    private static void tLabel(byte cmd, Bitmap bitmap, boolean first, boolean printBluetoothName, boolean printPower,
                               int heightPrintParm, int biasTop, int speedParam, PrinterInstanceApi api) {
        // For example, colour and power on with the Bluetooth name off gives flags 5; speedParam
        // goes in as a single byte.
        int flags = flag(first, 0) | flag(printBluetoothName, 1) | flag(printPower, 2);
        sendLabel(own(cmd, flags, lo(heightPrintParm), hi(heightPrintParm), lo(biasTop), hi(biasTop), speedParam), bitmap, api);
    }

    /** T6000AC: each band waits for the printer's "next" answer, the end for its "done". */
    static void labelT6000(Bitmap bitmap, int biasTop, int labelPaperHeight, int speedParam, PrinterInstanceApi api) {
        api.sendBytesData(own(LABEL_T6000, lo(biasTop), hi(biasTop), lo(labelPaperHeight), hi(labelPaperHeight), speedParam));
        if (bands(bitmap, true, api)) {
            // Cleared again before the end command so that the last band's answer is not taken as
            // the done answer.
            PrinterInstance.returnDataT6000 = "";
            nextPage(api);
            waitT6000(T6000_DONE);
        }
    }

    static void labelPT80(Bitmap bitmap, int biasLeft, int biasTop, int pageType, int mode, int labNormalHeight, PrinterInstanceApi api) {
        // Parameters in order: the left and top bias as 16-bit pairs, the page type, the mode,
        // then the normal label height as a pair.
        sendLabel(own(LABEL_PT80, lo(biasLeft), hi(biasLeft), lo(biasTop), hi(biasTop), pageType, mode,
                lo(labNormalHeight), hi(labNormalHeight)), bitmap, api);
    }

    static void label68DC(Bitmap bitmap, int horizontalOffset, int verticalOffset, boolean underlineMode, String specialInformation,
                  int ribbonParam, int speedParam, PrinterInstanceApi api, PrintCallback callback) {
        dcLabel(LABEL_68DC, new Bitmap[]{bitmap}, horizontalOffset, verticalOffset, underlineMode, specialInformation,
                ribbonParam, speedParam, api, callback);
    }

    static void label60DC(Bitmap bitmap, Bitmap second, int horizontalOffset, int verticalOffset, boolean underlineMode,
                  String specialInformation, int ribbonParam, int speedParam, PrinterInstanceApi api, PrintCallback callback) {
        dcLabel(LABEL_60DC, new Bitmap[]{bitmap, second}, horizontalOffset, verticalOffset, underlineMode, specialInformation,
                ribbonParam, speedParam, api, callback);
    }

    /** 60/68 jobs: the printer's GS ( L answer (payload byte 0 for printed) becomes the PrintStatus. */
    private static void dcLabel(byte cmd, Bitmap[] bitmaps, int horizontalOffset, int verticalOffset, boolean underlineMode,
                                String specialInformation, int ribbonParam, int speedParam, PrinterInstanceApi api,
                                PrintCallback callback) {
        // The special information is sent after the header as GBK bytes; null sends none.
        byte[] info = specialInformation == null ? new byte[0] : specialInformation.getBytes(GBK);
        byte[] head = own(cmd, lo(horizontalOffset), hi(horizontalOffset), lo(verticalOffset), hi(verticalOffset),
                flag(underlineMode, 0), ribbonParam, speedParam, info.length);
        head[2] = (byte) (head[2] + info.length); // n counts the information's bytes too
        // The reply buffer is cleared before the header so that only this job's answer can be read
        // below.
        api.clearReturnData6068();
        api.sendBytesData(join(head, info));
        PrintStatus status = new PrintStatus();
        // The callback gets printType 3 when a band is stopped or unanswered, and 2 when no answer
        // comes within LABEL_WAIT_MILLIS. An answer longer than 5 bytes gives 0 when byte 5 is
        // zero and 1 otherwise, with byte 5 also as errorCode.
        status.printType = 3;
        // The 60 variant sends both bitmaps in turn before a single end command.
        for (Bitmap bitmap : bitmaps) {
            if (!bands(bitmap, false, api)) {
                callback.onPrintPallback(status);
                return;
            }
        }
        nextPage(api);
        status.printType = 2;
        long start = System.currentTimeMillis();
        // Polls every 5 ms. The callback runs exactly once per job, on every path.
        while (System.currentTimeMillis() - start <= LABEL_WAIT_MILLIS) {
            byte[] answer = api.getReturnData6068();
            if (answer != null && answer.length > 5) {
                status.errorCode = answer[5];
                status.printType = answer[5] == 0 ? 0 : 1;
                break;
            }
            pause();
        }
        callback.onPrintPallback(status);
    }

    private static void cpcl(String lines, PrinterInstanceApi api) {
        api.sendBytesData(lines.getBytes(GBK));
    }

    static void startPage(int labHeightParam, int feedPaperParam, int copies, PrinterInstanceApi api) {
        // For example, startPage(400, 0, 1) sends "! 0 200 200 400 1": feedPaperParam fills the
        // first slot and copies the last.
        cpcl("! " + feedPaperParam + " 200 200 " + labHeightParam + " " + copies + CRLF, api);
    }

    static void pageWidth(int width, PrinterInstanceApi api) {
        cpcl("PAGE-WIDTH " + width + CRLF, api);
    }

    static void cpclText(int startX, int startY, int rotate, int styleIndex, int multiplying, String text, PrinterInstanceApi api) {
        // A rotation is appended to the command name, so 90 gives TEXT90 and 0 gives plain TEXT.
        String command = rotate == 0 ? "TEXT" : "TEXT" + rotate;
        // SETMAG scales the text, and the trailing SETMAG 0 0 keeps that scale from reaching later
        // commands.
        cpcl("SETMAG " + multiplying + " " + multiplying + CRLF
                + command + " " + styleIndex + " 0 " + startX + " " + startY + " " + text + CRLF
                + "SETMAG 0 0" + CRLF, api);
    }

    static void line(int startX, int startY, int endX, int endY, int lineWidth, PrinterInstanceApi api) {
        cpcl("LINE " + startX + " " + startY + " " + endX + " " + endY + " " + lineWidth + CRLF, api);
    }

    static void box(int startX, int startY, int endX, int endY, int lineWidth, PrinterInstanceApi api) {
        cpcl("BOX " + startX + " " + startY + " " + endX + " " + endY + " " + lineWidth + CRLF, api);
    }

    static void boldStart(int num, PrinterInstanceApi api) {
        cpcl("SETBOLD " + num + CRLF, api);
    }

    static void boldEnd(PrinterInstanceApi api) {
        cpcl("SETBOLD 0" + CRLF, api);
    }

    /** 1D: BARCODE type width ratio height x y data; 2D: the PDF-417 block. */
    static void code(boolean is1D, String barCodeType, int labelWidth, int labelHeight, int labelRowDistance,
                  int barCodeWidth, int moveHeight, String str, PrinterInstanceApi api) {
        if (is1D) {
            // By slot, following the comment above: barCodeWidth is the width, labelRowDistance
            // the ratio and moveHeight the height, while labelWidth and labelHeight are x and y.
            cpcl("BARCODE " + barCodeType + " " + barCodeWidth + " " + labelRowDistance + " " + moveHeight + " "
                    + labelWidth + " " + labelHeight + " " + str + CRLF, api);
        } else {
            // The PDF-417 form uses labelWidth and labelHeight as the position, XD and YD take
            // barCodeWidth and labelRowDistance, and the data sits on its own line before ENDPDF.
            cpcl("BARCODE " + barCodeType + " " + labelWidth + " " + labelHeight + " XD " + barCodeWidth + " YD "
                    + labelRowDistance + CRLF + str + CRLF + "ENDPDF" + CRLF, api);
        }
    }

    /** QR: error correction 0..3 is L, M, Q, H. */
    static void qr(int biasLeft, int biasTop, int qrEccLevel, int nQRZoomFactor, String mCodeType, String str, PrinterInstanceApi api) {
        // The level is clamped, so 5 gives H and -1 gives L. The next line is the level letter,
        // then A, a comma and the data.
        cpcl("B " + mCodeType + " " + biasLeft + " " + biasTop + " M 2 U " + nQRZoomFactor + CRLF
                + "LMQH".charAt(Math.max(0, Math.min(3, qrEccLevel))) + "A," + str + CRLF + "ENDQR" + CRLF, api);
    }

    /** EG (EXPANDED-GRAPHICS): the 1-bit raster in hex. */
    static void graphics(int startX, int startY, Bitmap bitmap, PrinterInstanceApi api) {
        boolean[][] dots = dots(bitmap, bitmap.getWidth(), false);
        byte[] block = rasterBlock(dots, 0, dots.length);
        StringBuilder hex = new StringBuilder();
        // Starts at 8 to drop the GS v 0 header, leaving only the packed rows.
        for (int k = 8; k < block.length; k++) {
            hex.append(String.format("%02X", block[k]));
        }
        // dots[0] always exists because dots yields at least one row. The first number is the row
        // width in bytes.
        api.sendBytesData(("EG " + dots[0].length / 8 + " " + dots.length + " " + startX + " " + startY + " " + hex + CRLF).getBytes(ASCII));
    }

    static void calibrate(PrinterInstanceApi api) {
        cpcl("GAP-SENSE" + CRLF, api);
    }

    static void print(PrinterInstanceApi api) {
        cpcl("FORM" + CRLF + "PRINT" + CRLF, api);
    }

    static void labelOP380(int offset, int startX, int biasTop, int speedParam, Bitmap bitmap, PrinterInstanceApi api) {
        // The page height is biasTop plus the bitmap height, so an image placed at biasTop fits.
        // The order is header, speed, graphic, then FORM and PRINT.
        cpcl("! " + offset + " 200 200 " + (biasTop + bitmap.getHeight()) + " 1" + CRLF + "SPEED " + speedParam + CRLF, api);
        graphics(startX, biasTop, bitmap, api);
        print(api);
    }

    /** Sends the request and waits for the reply; an empty array when none came in time. */
    private static byte[] query(byte[] request, PrinterInstanceApi api) {
        // Cleared first so that a reply left over from an earlier command is not returned for this
        // one.
        api.clearReturnData();
        api.sendBytesData(request);
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start <= REPLY_WAIT_MILLIS) {
            byte[] reply = api.getReturnData();
            if (reply != null && reply.length > 0) {
                return reply;
            }
            pause();
        }
        // Callers always get an array, never null; empty means the wait timed out.
        return new byte[0];
    }

    static byte[] information(int type, PrinterInstanceApi api) {
        return query(own(QUERY_INFO, type), api);
    }

    static byte[] printerStatus(PrinterInstanceApi api) {
        return transmissionStatus(1, api);
    }

    static byte[] transmissionStatus(int type, PrinterInstanceApi api) {
        // DLE EOT n, the real-time status request; printerStatus asks for type 1 and errorStatus
        // for type 3.
        return query(new byte[]{DLE, 0x04, (byte) type}, api);
    }

    static byte[] errorStatus(PrinterInstanceApi api) {
        return transmissionStatus(3, api);
    }

    static byte[] ribbon(PrinterInstanceApi api) {
        return query(own(QUERY_RIBBON), api);
    }

    static byte[] cacheSize(PrinterInstanceApi api) {
        return query(own(QUERY_CACHE), api);
    }

    static String version(PrinterInstanceApi api) {
        return ascii(query(own(QUERY_VERSION), api));
    }

    static boolean supportsUpgrade(PrinterInstanceApi api) {
        // A query that times out yields an empty version, so this returns false.
        return version(api).endsWith(UPGRADE_MARK);
    }

    /** The printer's answer to entering update mode (0 entered), -1 with no answer. */
    static int enterUpdateMode(PrinterInstanceApi api) {
        byte[] reply = query(own(UPDATE_MODE), api);
        // The first reply byte is returned as a signed value.
        return reply.length == 0 ? -1 : reply[0];
    }

    /** Ready when the printer answers its status and is not offline (DLE EOT 1, bit 3). */
    static boolean canSend(PrinterInstanceApi api) {
        byte[] status = printerStatus(api);
        // An unanswered query reads as not ready.
        return status.length > 0 && (status[0] & 0x08) == 0;
    }
}
