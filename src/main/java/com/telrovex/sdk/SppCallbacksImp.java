package com.telrovex.sdk;

import static com.telrovex.sdk.PrinterInstance.mPrinter;
import static com.telrovex.sdk.PrinterInstance.returnData;
import static com.telrovex.sdk.PrinterInstance.returnDataT6000;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.feasycom.bean.BluetoothDeviceWrapper;
import com.feasycom.controler.FscSppCallbacks;

class SppCallbacksImp implements FscSppCallbacks {

    private PrinterInstance printer;

    SppCallbacksImp(PrinterInstance printer) {
        this.printer = printer;
    }

    @Override
    public void startScan() {
        if(((PrinterInstance) mPrinter).putySppCallbacksImp != null)
            ((PrinterInstance) mPrinter).putySppCallbacksImp.startScan();
    }

    @Override
    public void stopScan() {
        if(((PrinterInstance) mPrinter).putySppCallbacksImp != null)
            ((PrinterInstance) mPrinter).putySppCallbacksImp.stopScan();
    }

    @Override
    public void sppDeviceFound(BluetoothDeviceWrapper bluetoothDeviceWrapper, int rssi) {
        if(((PrinterInstance) mPrinter).putySppCallbacksImp != null)
            ((PrinterInstance) mPrinter).putySppCallbacksImp.sppDeviceFound(bluetoothDeviceWrapper, rssi);
        if(((PrinterInstance) mPrinter).deviceFoundImp != null)
            ((PrinterInstance) mPrinter).deviceFoundImp.sppDeviceFound(bluetoothDeviceWrapper, rssi);
    }

    @Override
    public void sppConnected(BluetoothDevice bluetoothDevice) {
        if(((PrinterInstance) mPrinter).putySppCallbacksImp != null)
            ((PrinterInstance) mPrinter).putySppCallbacksImp.sppConnected(bluetoothDevice);
        if(((PrinterInstance) mPrinter).deviceFoundImp != null)
            ((PrinterInstance) mPrinter).deviceFoundImp.sppConnected(bluetoothDevice);
    }

    @Override
    public void sppDisconnected(BluetoothDevice bluetoothDevice) {
        if(((PrinterInstance) mPrinter).putySppCallbacksImp != null)
            ((PrinterInstance) mPrinter).putySppCallbacksImp.sppDisconnected(bluetoothDevice);
    }

    @Override
    public void connectProgressUpdate(BluetoothDevice bluetoothDevice, int i) {
        if(((PrinterInstance) mPrinter).putySppCallbacksImp != null)
            ((PrinterInstance) mPrinter).putySppCallbacksImp.connectProgressUpdate(bluetoothDevice, i);
    }

    @Override
    public void packetReceived(byte[] bytes, String data, String data_hex) {
        if(((PrinterInstance) mPrinter).putySppCallbacksImp != null)
            ((PrinterInstance) mPrinter).putySppCallbacksImp.packetReceived(bytes, data, data_hex);

        returnData = bytes;
        printer.analysisPrintDataWithData(a.a(printer.leftData,bytes));

        // Reception of data read
        String send = a.a(bytes);

        Log.i("TAG", "" + send);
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
    public void otaProgressUpdate(int i, int i1) {
        if(((PrinterInstance) mPrinter).putySppCallbacksImp != null)
            ((PrinterInstance) mPrinter).putySppCallbacksImp.otaProgressUpdate(i, i1);
    }

    @Override
    public void sendPacketProgress(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
        if(((PrinterInstance) mPrinter).putySppCallbacksImp != null)
            ((PrinterInstance) mPrinter).putySppCallbacksImp.sendPacketProgress(bluetoothDevice, i, bytes);
    }

    @Override
    public void atCommandCallBack(String at, String status, String data) {
        if(((PrinterInstance) mPrinter).putySppCallbacksImp != null)
            ((PrinterInstance) mPrinter).putySppCallbacksImp.atCommandCallBack(at, status, data);
    }

}
