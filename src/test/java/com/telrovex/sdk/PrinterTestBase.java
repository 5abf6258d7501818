/*
 * Sets up each Robolectric test the way an SDK user starts: static singletons cleared, the shadow
 * adapter enabled with Bluetooth permissions granted, PrinterInstance.init called, and a shadow
 * RFCOMM socket for ADDRESS kept. connectPrinter must run before waitReceived, because it creates
 * the PrinterStandIn whose received bytes waitReceived polls through AppTestBase.waitFor.
 */
package com.telrovex.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.feasycom.controler.FscSppApiImp;
import com.telrovex.sdk.callback.PrinterInstanceApi;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.lang.reflect.Field;
import java.util.UUID;

import cn.com.ralrivel.AppTestBase;

/** An SDK user's start: Bluetooth on, PrinterInstance.init, and a printer to connect to. */
@RunWith(RobolectricTestRunner.class)
public abstract class PrinterTestBase {

    protected static final String ADDRESS = "00:11:22:33:44:55";
    protected Application app;
    protected BluetoothAdapter adapter;
    protected PrinterInstanceApi api;
    protected ShadowBluetoothSocket socket;
    protected PrinterStandIn printer;

    @Before
    public void initSdk() throws Exception {
        // Static state left by an earlier test's init is reset, so every test begins with a fresh
        // SDK and a fresh library instance.
        PrinterInstance.mPrinter = null;
        for (Field field : new Field[]{PrinterInstance.class.getDeclaredField("fscSppApi"),
                FscSppApiImp.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        adapter.enable();
        PrinterInstance.init(app);
        api = PrinterInstance.getInstance();
        // The UUID is the standard Serial Port Profile service UUID, the same one FscSppApiImp
        // connects with.
        BluetoothSocket rfcomm = adapter.getRemoteDevice(ADDRESS)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        socket = shadowOf(rfcomm);
    }

    /** Connects to the stand-in printer on the socket's streams. */
    protected void connectPrinter() {
        printer = new PrinterStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
        assertTrue(api.connect(ADDRESS));
    }

    /**
     * Narrows each int to a byte so tests can write commands as plain numbers; a value such as
     * 0x11B keeps only its low 8 bits and becomes 0x1B.
     */
    protected void waitReceived(int... values) throws Exception {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        waitReceived(bytes);
    }

    /** Waits until the printer has received the bytes. */
    protected void waitReceived(final byte[] expected) throws Exception {
        // Matches anywhere in the received bytes, so earlier traffic such as status queries does
        // not stop the wait.
        AppTestBase.waitFor(() -> indexOf(printer.received(), expected) >= 0);
    }

    /**
     * Returns the first index of part in data, e.g. {1,2,3,2,3} with {2,3} gives 1; an empty part
     * gives 0, and a part longer than data gives -1 because the outer loop never runs.
     */
    protected static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    protected static Bitmap bitmap(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    protected static Bitmap black(int width, int height) {
        return bitmap(width, height, Color.BLACK);
    }
}
