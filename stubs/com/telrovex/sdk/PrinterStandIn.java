/*
 * A daemon thread reads the SDK's bytes one at a time, adds each to received, and dispatches on
 * the lead byte. ESC commands are skipped with their parameters. GS v counts raster rows, GS k
 * skips a barcode, and GS 0x0C counts a label and answers for the current label job. DLE answers
 * one status byte built on 0x12 plus the flags asked for. US commands, which carry length-prefixed
 * parameters, answer queries, store settings, or otherwise pick the label job. Other lead bytes
 * are only recorded. Callers set the public volatile fields that the answers read.
 */
package com.telrovex.sdk;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the printer (the device), on the two streams of its Bluetooth socket: it keeps
 * every byte the SDK sends, follows the commands that Commands builds, and answers the queries
 * from its own state. Label jobs of the T6000 and the 60/68 models get their answers at the end
 * of the label (and the T6000 after each band too).
 */
public class PrinterStandIn implements Runnable {

    public volatile boolean offline, coverOpen, paperOut;
    /** Error flags (DLE EOT 3), and the status a 60/68 label ends with (0 printed). */
    public volatile int errors, labelStatus;
    public volatile int ribbonPercent = 80, cacheRows = 200;
    public volatile String model = "TVX-P1", serial = "SN0001", version = "TVX-P1 200320 " + Commands.UPGRADE_MARK;
    /** The last value of each setting (page type, quality, density, speed), by command. */
    public final Map<Integer, Integer> settings = new HashMap<>();
    public volatile int rasterRows, labels;
    public volatile boolean updateMode, poweredOff;

    private final InputStream in;
    private final OutputStream out;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private int labelJob;

    public PrinterStandIn(InputStream fromSdk, OutputStream toSdk) {
        in = fromSdk;
        out = toSdk;
        Thread thread = new Thread(this, "printer-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    /** Everything received so far. */
    public byte[] received() {
        synchronized (received) {
            return received.toByteArray();
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                command(next());
            }
        } catch (IOException closed) {
            // the SDK closed the connection
        }
    }

    private int next() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        synchronized (received) {
            received.write(b);
        }
        return b;
    }

    private int[] next(int count) throws IOException {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = next();
        }
        return values;
    }

    private void answer(byte... bytes) throws IOException {
        out.write(bytes);
        out.flush();
    }

    private void command(int b) throws IOException {
        if (b == Commands.ESC) {
            int c = next();
            next(c == '$' ? 2 : c == '@' ? 0 : 1);
        } else if (b == Commands.GS) {
            int c = next();
            if (c == 'v') {
                int[] head = next(6);
                int rows = head[4] + (head[5] << 8);
                next((head[2] + (head[3] << 8)) * rows);
                rasterRows += rows;
                if (labelJob == Commands.LABEL_T6000) {
                    answer(Commands.T6000_NEXT.getBytes(StandardCharsets.US_ASCII));
                }
            } else if (c == 'k') {
                next(1);
                next(next());
            } else if (c == 0x0C) {
                labels++;
                if (labelJob == Commands.LABEL_T6000) {
                    answer(Commands.T6000_DONE.getBytes(StandardCharsets.US_ASCII));
                } else if (labelJob == Commands.LABEL_68DC || labelJob == Commands.LABEL_60DC) {
                    answer(Commands.GS, (byte) '(', (byte) 'L', (byte) 1, (byte) 0, (byte) labelStatus);
                }
                labelJob = 0;
            } else {
                next(1);
            }
        } else if (b == Commands.DLE) {
            int n = next(2)[1];
            int status = 0x12 | (n == 1 && offline ? 0x08 : 0) | (n == 2 && coverOpen ? 0x04 : 0)
                    | (n == 3 ? errors : 0) | (n == 4 && paperOut ? 0x60 : 0);
            answer((byte) status);
        } else if (b == Commands.US) {
            int cmd = next();
            int[] params = next(next());
            own(cmd, params);
        }
    }

    private void own(int cmd, int[] params) throws IOException {
        switch (cmd) {
            case Commands.QUERY_INFO:
                answer((params[0] == 1 ? model : params[0] == 2 ? serial : "").getBytes(StandardCharsets.US_ASCII));
                break;
            case Commands.QUERY_RIBBON:
                answer((byte) ribbonPercent);
                break;
            case Commands.QUERY_CACHE:
                answer(Commands.US, Commands.QUERY_CACHE, (byte) 0, (byte) 0, (byte) cacheRows, (byte) (cacheRows >> 8));
                break;
            case Commands.QUERY_VERSION:
                answer(version.getBytes(StandardCharsets.US_ASCII));
                break;
            case Commands.UPDATE_MODE:
                updateMode = true;
                answer((byte) 0);
                break;
            case Commands.POWER_OFF:
                poweredOff = true;
                break;
            case Commands.PAGE_TYPE:
            case Commands.QUALITY:
            case Commands.DENSITY:
            case Commands.SPEED:
                settings.put(cmd, params[0]);
                break;
            default:
                labelJob = cmd;
        }
    }
}
