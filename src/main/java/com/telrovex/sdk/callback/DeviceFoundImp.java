/*
 * Set through PrinterInstanceApi.setDeviceFoundImp: each scan hit arrives with its rssi, and a
 * connection arrives with its BluetoothDevice.
 */
package com.telrovex.sdk.callback;

import android.bluetooth.BluetoothDevice;

import com.feasycom.bean.BluetoothDeviceWrapper;

/**
 * A printer found by a scan, a printer connected.
 */
public interface DeviceFoundImp {

    void sppDeviceFound(BluetoothDeviceWrapper bluetoothDeviceWrapper, int rssi);

    void sppConnected(BluetoothDevice bluetoothDevice);
}
