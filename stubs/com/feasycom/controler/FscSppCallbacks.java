package com.feasycom.controler;

import android.bluetooth.BluetoothDevice;

import com.feasycom.bean.BluetoothDeviceWrapper;

/**
 * Stand-in for the Bluetooth SPP library's callbacks (the library is not served by any registry
 * here): what FscSppApiImp reports.
 */
public interface FscSppCallbacks {

    void startScan();

    void stopScan();

    void sppDeviceFound(BluetoothDeviceWrapper bluetoothDeviceWrapper, int rssi);

    void sppConnected(BluetoothDevice bluetoothDevice);

    void sppDisconnected(BluetoothDevice bluetoothDevice);

    void connectProgressUpdate(BluetoothDevice bluetoothDevice, int progress);

    void packetReceived(byte[] bytes, String data, String dataHex);

    void otaProgressUpdate(int progress, int status);

    void sendPacketProgress(BluetoothDevice bluetoothDevice, int progress, byte[] bytes);

    void atCommandCallBack(String at, String status, String data);
}
