package com.telrovex.sdk;

import static org.junit.Assert.assertArrayEquals;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrinterConnectionTest extends PrinterTestBase {

    private final List<String> events = new ArrayList<>();

    /** A listener of the given type that notes each call with its first argument. */
    private <T> T listener(Class<T> type, final String name) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object first = args == null ? "" : args[0] instanceof BluetoothDeviceWrapper
                    ? ((BluetoothDeviceWrapper) args[0]).getAddress() + " " + args[1]
                    : args[0] instanceof BluetoothDevice ? ((BluetoothDevice) args[0]).getAddress() : "";
            if (!method.getName().equals("packetReceived")) {
                events.add(name + "." + method.getName() + " " + first);
            }
            return null;
        }));
    }

    @Test
    public void scanConnectAndDisconnect() {
        api.setPutySppCallbacksImp(listener(PutySppCallbacksImp.class, "puty"));
        api.setDeviceFoundImp(listener(DeviceFoundImp.class, "found"));
        assertTrue(api.isBtEnabled());

        api.startScan(5000);
        assertTrue(adapter.isDiscovering());
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice(ADDRESS))
                .putExtra(BluetoothDevice.EXTRA_RSSI, (short) -40));
        shadowOf(Looper.getMainLooper()).idle();
        api.stopScan();
        assertFalse(adapter.isDiscovering());
        api.startScan(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(adapter.isDiscovering());

        connectPrinter();
        api.closeConnection();
        assertEquals(Arrays.asList("puty.startScan ", "puty.sppDeviceFound " + ADDRESS + " -40",
                "found.sppDeviceFound " + ADDRESS + " -40", "puty.stopScan ", "puty.startScan ", "puty.stopScan ",
                "puty.sppConnected " + ADDRESS, "found.sppConnected " + ADDRESS, "puty.sppDisconnected " + ADDRESS), events);
        assertFalse(api.connect("not an address"));
    }

    @Test
    public void sendBytesDataSendsLongDataInPacketsAndAnswersErrors() throws Exception {
        assertEquals(-3, api.sendBytesData(new byte[]{1, 2, 3}));
        connectPrinter();
        byte[] data = new byte[1100];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (' ' + i % 90);
        }
        assertEquals(1100, api.sendBytesData(data, 1, 512));
        waitReceived(data);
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

        fromPrinter.write(new byte[]{0x12});
        waitFor(() -> Arrays.equals(new byte[]{0x12}, api.getReturnData()));

        fromPrinter.write(packet, 0, 6);
        waitFor(() -> instance.leftData.length == 6);
        fromPrinter.write(packet, 6, 1);
        waitFor(() -> Arrays.equals(packet, api.getReturnData6068()));
        assertEquals(0, instance.leftData.length);

        fromPrinter.write(new byte[]{0x1d, 0x28, 0x4c, 2, 0, 5, 6, 0x41, 0x42});
        waitFor(() -> instance.leftData.length == 2);
        fromPrinter.write(next);
        waitFor(() -> Arrays.equals(next, api.getReturnData6068()));
        assertArrayEquals(next, api.getReturnData6068());
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }
}
