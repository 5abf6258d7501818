/*
 * Turns SPP API events into updates on one PrinterInstance: each event goes to the optional full
 * listener, device-found and connected events also go to the device listener, and a null listener
 * is skipped. Received packets also update PrinterInstance's static reply fields and its pending
 * partial packet, which the printer's query methods read.
 */
package com.telrovex.sdk;

import static com.telrovex.sdk.PrinterInstance.returnData;
import static com.telrovex.sdk.PrinterInstance.returnDataT6000;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.feasycom.bean.BluetoothDeviceWrapper;
import com.feasycom.controler.FscSppCallbacks;

class SppCallbacksImp implements FscSppCallbacks {

    /**
     * The printer whose listeners and reply fields these events update; set once by the
     * constructor.
     */
    private PrinterInstance printer;

    SppCallbacksImp(PrinterInstance printer) {
        this.printer = printer;
    }

    @Override
    public void startScan() {
        if(printer.putySppCallbacksImp != null)
            printer.putySppCallbacksImp.startScan();
    }

    @Override
    public void stopScan() {
        if(printer.putySppCallbacksImp != null)
            printer.putySppCallbacksImp.stopScan();
    }

    @Override
    public void sppDeviceFound(BluetoothDeviceWrapper bluetoothDeviceWrapper, int rssi) {
        if(printer.putySppCallbacksImp != null)
            printer.putySppCallbacksImp.sppDeviceFound(bluetoothDeviceWrapper, rssi);
        if(printer.deviceFoundImp != null)
            printer.deviceFoundImp.sppDeviceFound(bluetoothDeviceWrapper, rssi);
    }

    @Override
    public void sppConnected(BluetoothDevice bluetoothDevice) {
        if(printer.putySppCallbacksImp != null)
            printer.putySppCallbacksImp.sppConnected(bluetoothDevice);
        if(printer.deviceFoundImp != null)
            printer.deviceFoundImp.sppConnected(bluetoothDevice);
    }

    /**
     * Disconnect, progress, OTA, send-progress and AT events reach only the full listener.
     */
    @Override
    public void sppDisconnected(BluetoothDevice bluetoothDevice) {
        if(printer.putySppCallbacksImp != null)
            printer.putySppCallbacksImp.sppDisconnected(bluetoothDevice);
    }

    @Override
    public void connectProgressUpdate(BluetoothDevice bluetoothDevice, int progress) {
        if(printer.putySppCallbacksImp != null)
            printer.putySppCallbacksImp.connectProgressUpdate(bluetoothDevice, progress);
    }

    @Override
    public void packetReceived(byte[] bytes, String data, String dataHex) {
        if(printer.putySppCallbacksImp != null)
            printer.putySppCallbacksImp.packetReceived(bytes, data, dataHex);

        // Order matters: the raw bytes replace returnData first. Then the saved leftData is joined
        // in front of them with Commands.join, so analysisPrintDataWithData can cut out a packet
        // whole even when it arrived in two parts.
        returnData = bytes;
        printer.analysisPrintDataWithData(Commands.join(printer.leftData,bytes));

        // Reception of data read
        String send = Commands.ascii(bytes);

        Log.i("TAG", "" + send);
        // The reply's ASCII text decides how returnDataT6000 changes. A reply of 1234 always
        // replaces it. Some listed replies are appended when the stored value equals a given
        // constant and replace it otherwise. Any unlisted reply replaces it.
        if (send.equals("")) {
            returnDataT6000 = "";
        } else if (send.equals("")) {
            if ("".equals(returnDataT6000)) {
                returnDataT6000 = returnDataT6000 + "";
            } else {
                returnDataT6000 = send;
            }
        } else if (send.equals("3456")) {
            if ("".equals(returnDataT6000)) {
                returnDataT6000 = returnDataT6000 + "3456";
            } else {
                returnDataT6000 = send;
            }
        } else if (send.equals("1234")) {
            returnDataT6000 = "1234";
        } else if (send.equals("")) {
            if ("1234".equals(returnDataT6000)) {
                returnDataT6000 = returnDataT6000 + "";
            } else {
                returnDataT6000 = send;
            }
        } else {
            returnDataT6000 = send;
        }
    }

    @Override
    public void otaProgressUpdate(int progress, int status) {
        if(printer.putySppCallbacksImp != null)
            printer.putySppCallbacksImp.otaProgressUpdate(progress, status);
    }

    @Override
    public void sendPacketProgress(BluetoothDevice bluetoothDevice, int progress, byte[] bytes) {
        if(printer.putySppCallbacksImp != null)
            printer.putySppCallbacksImp.sendPacketProgress(bluetoothDevice, progress, bytes);
    }

    @Override
    public void atCommandCallBack(String at, String status, String data) {
        if(printer.putySppCallbacksImp != null)
            printer.putySppCallbacksImp.atCommandCallBack(at, status, data);
    }

}
