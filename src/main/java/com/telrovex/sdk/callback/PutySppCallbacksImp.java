package com.telrovex.sdk.callback;

import android.bluetooth.BluetoothDevice;

import com.feasycom.bean.BluetoothDeviceWrapper;

/**
 * Everything the Bluetooth connection reports, handed on to the SDK user as it happens.
 */
public interface PutySppCallbacksImp {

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
