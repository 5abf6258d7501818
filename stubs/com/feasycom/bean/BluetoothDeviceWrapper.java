package com.feasycom.bean;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for the Bluetooth SPP library's found device: the device a scan reported.
 */
public class BluetoothDeviceWrapper {

    private final BluetoothDevice device;

    public BluetoothDeviceWrapper(BluetoothDevice device) {
        this.device = device;
    }

    public String getAddress() {
        return device.getAddress();
    }
}
