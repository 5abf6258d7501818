/*
 * Keeps one instance per process on the application context. initialize() must run first, because
 * it fetches the adapter that scanning and connecting use, and setCallbacks must come before any
 * scan or connect, because both report through the callbacks. A scan listens for found-device
 * broadcasts and ends itself after filterTime milliseconds on the main looper. connect closes any
 * earlier socket, opens an RFCOMM socket to the SPP UUID, and starts a daemon thread that reports
 * each chunk read as raw bytes, text and uppercase hex.
 */
package com.feasycom.controler;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.feasycom.bean.BluetoothDeviceWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * Stand-in for the Bluetooth SPP library (not served by any registry here), on Android's own
 * Bluetooth API: discovery, an RFCOMM socket to the SPP service and a reader thread reporting
 * each chunk.
 */
public class FscSppApiImp {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static FscSppApiImp instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter adapter;
    private FscSppCallbacks callbacks;
    private BluetoothSocket socket;
    private BluetoothDevice device;
    private boolean scanning;

    private final BroadcastReceiver foundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice found = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
            callbacks.sppDeviceFound(new BluetoothDeviceWrapper(found), rssi);
        }
    };

    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    private FscSppApiImp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FscSppApiImp getInstance(Context context) {
        if (instance == null) {
            instance = new FscSppApiImp(context);
        }
        return instance;
    }

    public boolean initialize() {
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        return adapter != null;
    }

    public void setCallbacks(FscSppCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public boolean isBtEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    /** Discovers devices for filterTime milliseconds, reporting each one found. */
    public void startScan(int filterTime) {
        if (scanning) {
            stopScan();
        }
        context.registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        scanning = true;
        adapter.startDiscovery();
        callbacks.startScan();
        handler.postDelayed(scanTimeout, filterTime);
    }

    public void stopScan() {
        if (!scanning) {
            return;
        }
        scanning = false;
        handler.removeCallbacks(scanTimeout);
        adapter.cancelDiscovery();
        context.unregisterReceiver(foundReceiver);
        callbacks.stopScan();
    }

    /** Opens the SPP socket to the device; false when it can't be reached. */
    public boolean connect(String address) {
        disconnect();
        try {
            BluetoothDevice remote = adapter.getRemoteDevice(address);
            BluetoothSocket opened = remote.createRfcommSocketToServiceRecord(SPP_UUID);
            opened.connect();
            socket = opened;
            device = remote;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
        startReader(socket);
        callbacks.sppConnected(device);
        return true;
    }

    private void startReader(final BluetoothSocket from) {
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[1024];
                try {
                    InputStream in = from.getInputStream();
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        byte[] bytes = Arrays.copyOf(buffer, n);
                        StringBuilder hex = new StringBuilder();
                        for (byte b : bytes) {
                            hex.append(String.format("%02X", b));
                        }
                        callbacks.packetReceived(bytes, new String(bytes), hex.toString());
                    }
                } catch (IOException ignored) {
                    // the socket was closed
                }
            }
        }, "spp-reader");
        reader.setDaemon(true);
        reader.start();
    }

    /** Writes the bytes to the connected device; false when there is none or the write fails. */
    public boolean send(byte[] bytes) {
        if (socket == null) {
            return false;
        }
        try {
            socket.getOutputStream().write(bytes);
            socket.getOutputStream().flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void disconnect() {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
            // closed already
        }
        socket = null;
        callbacks.sppDisconnected(device);
    }
}
