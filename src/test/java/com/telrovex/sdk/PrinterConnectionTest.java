/*
 * Robolectric tests of PrinterInstance's Bluetooth side: scan and connection callbacks, sending in
 * packets with its error codes, and sorting incoming bytes into plain replies and framed packets.
 * Dynamic-proxy listeners write each callback into the shared events string, so one assertion
 * checks their order across the whole test.
 */
package com.telrovex.sdk;

import static cn.com.ralrivel.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.feasycom.bean.BluetoothDeviceWrapper;
import com.telrovex.sdk.callback.DeviceFoundImp;
import com.telrovex.sdk.callback.PutySppCallbacksImp;

import org.junit.Test;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;

public class PrinterConnectionTest extends PrinterTestBase {

    private final StringBuilder events = new StringBuilder();

    /** A listener that notes each call, with the address and RSSI of a found device. */
    private <T> T listener(Class<T> type) {
        // Each call appends the interface's first letter, the method name and ';'. The proxy
        // returns null, so it suits only methods returning void or an object; a primitive return
        // would fail to unbox. args is null for methods without parameters, hence the check.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            events.append(type.getSimpleName().charAt(0)).append('.').append(method.getName());
            if (args != null && args[0] instanceof BluetoothDeviceWrapper) {
                events.append(' ').append(((BluetoothDeviceWrapper) args[0]).getAddress()).append(' ').append(args[1]);
            }
            events.append(';');
            return null;
        }));
    }

    @Test
    public void scanConnectAndDisconnect() {
        api.setPutySppCallbacksImp(listener(PutySppCallbacksImp.class));
        api.setDeviceFoundImp(listener(DeviceFoundImp.class));
        assertTrue(api.isBtEnabled());
        api.startScan(5000);
        assertTrue(adapter.isDiscovering());
        // A found device reaches both listeners, with the RSSI given as a short extra.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice(ADDRESS)).putExtra(BluetoothDevice.EXTRA_RSSI, (short) -40));
        shadowOf(Looper.getMainLooper()).idle();
        api.stopScan();
        assertFalse(adapter.isDiscovering());
        // For a 1000 ms scan, idling the main looper for one second ends discovery without
        // stopScan being called, and the listener still gets stopScan.
        api.startScan(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(adapter.isDiscovering());
        connectPrinter();
        api.closeConnection();
        assertEquals("P.startScan;P.sppDeviceFound " + ADDRESS + " -40;D.sppDeviceFound " + ADDRESS + " -40;P.stopScan;"
                + "P.startScan;P.stopScan;P.sppConnected;D.sppConnected;P.sppDisconnected;", events.toString());
        // A malformed address is refused with false.
        assertFalse(api.connect("not an address"));
    }

    @Test
    public void sendBytesDataSendsLongDataInPacketsAndAnswersErrors() throws Exception {
        // Sending before any connection returns -3.
        assertEquals(-3, api.sendBytesData(new byte[]{1, 2, 3}));
        connectPrinter();
        byte[] data = new byte[1100];
        for (int i = 0; i < data.length; i++) {
            // Printable bytes from ' ' upward, cycling every 90.
            data[i] = (byte) (' ' + i % 90);
        }
        // With 512-byte packets the 1100 bytes go out as 512, 512 and 76 and arrive in order; the
        // return value is the full length.
        assertEquals(1100, api.sendBytesData(data, 1, 512));
        waitReceived(data);
        // Empty and null data both return -2.
        assertEquals(-2, api.sendBytesData(new byte[0]));
        assertEquals(-2, api.sendBytesData(null));
    }

    @Test
    public void repliesReachReturnDataAndLabelPacketsReturnData6068() throws Exception {
        connectPrinter();
        PrinterInstance instance = (PrinterInstance) api;
        OutputStream fromPrinter = socket.getInputStreamFeeder();
        byte[] packet = {0x1d, 0x28, 0x4c, 2, 0, 5, 6};
        byte[] next = {0x1d, 0x28, 0x4c, 2, 0, 7, 8};
        // A lone 0x12 is a plain reply and lands in getReturnData.
        fromPrinter.write(0x12);
        waitFor(() -> Arrays.equals(new byte[]{0x12}, api.getReturnData()));
        // A packet starts 0x1d 0x28 0x4c, and the 2, 0 that follows counts two payload bytes,
        // seven bytes in all. The first six wait in leftData until the last byte completes the
        // packet.
        fromPrinter.write(packet, 0, 6);
        waitFor(() -> instance.leftData.length == 6);
        fromPrinter.write(packet, 6, 1);
        waitFor(() -> Arrays.equals(packet, api.getReturnData6068()) && instance.leftData.length == 0);
        // Nine bytes hold a full packet plus two extra bytes, which stay in leftData. The next
        // full packet still comes out of getReturnData6068 unchanged.
        fromPrinter.write(new byte[]{0x1d, 0x28, 0x4c, 2, 0, 5, 6, 0x41, 0x42});
        waitFor(() -> instance.leftData.length == 2);
        fromPrinter.write(next);
        waitFor(() -> Arrays.equals(next, api.getReturnData6068()));
    }
}
