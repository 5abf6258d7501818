/*
 * Declares every operation an SDK user has on the printer: listener registration, Bluetooth
 * scanning and connecting, raw byte sending, text, barcode, image and label printing, printer
 * settings, status queries and entering update mode. Methods ending in Esc and in Cpcl form two
 * separate families. Most calls return nothing. Their outcomes come back through the two
 * listeners, through the byte arrays of the query methods, or through PrintCallback for the 60DC
 * and 68DC label calls.
 */
package com.telrovex.sdk.callback;

import android.graphics.Bitmap;

import com.telrovex.sdk.utils.PAlign;

/**
 * What an SDK user calls on the printer: PrinterInstance.getInstance() returns it.
 */
public interface PrinterInstanceApi {

    /**
     * Both setters store the listener that later calls report through: PutySppCallbacksImp gets
     * connection events, and DeviceFoundImp gets scan hits and the connected device.
     */
    void setPutySppCallbacksImp(PutySppCallbacksImp putySppCallbacksImp);

    void setDeviceFoundImp(DeviceFoundImp deviceFoundImp);

    boolean isBtEnabled();

    void clearReturnData();

    byte[] getReturnData();

    /**
     * A second reply buffer, cleared and read on its own, apart from clearReturnData and
     * getReturnData.
     */
    void clearReturnData6068();

    byte[] getReturnData6068();

    /**
     * Returns nothing: each printer found arrives through DeviceFoundImp.sppDeviceFound together
     * with its rssi.
     */
    void startScan(int filterTime);

    void stopScan();

    /**
     * The boolean is the immediate answer; DeviceFoundImp.sppConnected separately delivers the
     * BluetoothDevice.
     */
    boolean connect(String addr);

    void closeConnection();

    int sendBytesData(byte[] srcData);

    /**
     * Same as the one-argument overload plus waitMillis and packageLength; both overloads return
     * an int.
     */
    int sendBytesData(byte[] srcData, int waitMillis, int packageLength);

    void enterEsc();

    void initializePrinterEsc();

    void pringCodeCpcl(boolean is1D, String barCodeType, int labelWidth, int labelHeight, int labelRowDistance, int barCodeWidth, int moveHeight, String str);

    void drawLineEsc(int lineWidth, int lineHeight, int moveHeight);

    void printLeftTextEsc(String text);

    void printCenteredTextEsc(String text);

    void printRightTextEsc(String text);

    void printLabelEsc(Bitmap bitmap, int biasTop, int labelPaperHeight, int printMode, int printSpeed);

    void printLabelNewEsc(Bitmap bitmap, int biasTop, int labelPaperHeight, int printMode, int printSpeed, int heightPrintParm);

    void printLabelT32Esc(Bitmap bitmap, boolean printColor, boolean printBluetoothName, boolean printPower, int heightPrintParm, int biasTop, int speedParam);

    void printLabelT3280Esc(Bitmap bitmap, boolean cutBand, boolean printBluetoothName, boolean printPower, int heightPrintParm, int biasTop, int speedParam);

    void printLabelT6000ACEsc(Bitmap bitmap, int biasTop, int labelPaperHeight, int speedParam);

    void printLabelOP380Cpcl(Bitmap bitmap, int biasTop, int speedParam);

    void printLabelPT80(Bitmap bitmap, int biasLeft, int biasTop, int pageType, int mode, int labNormalHeight);

    void printLabel68DCEsc(Bitmap bitmap, int horizontalOffset, int verticalOffset, boolean underlineMode, String specialInformation, int ribbonParam, int speedParam, PrintCallback callback);

    /**
     * Takes a second Bitmap beside the first but otherwise the same arguments as
     * printLabel68DCEsc, and like it reports the end of the job through callback.
     */
    void printLabel60DCEsc(Bitmap bitmap, Bitmap secondBitmap, int horizontalOffset, int verticalOffset, boolean underlineMode, String specialInformation, int ribbonParam, int speedParam, PrintCallback callback);

    void printColorImg2GrayEsc(Bitmap bitmap, PAlign align, int maxWidth, boolean compress);

    void printImageEsc(Bitmap bitmap, PAlign align, int maxWidth, boolean compress);

    void calibrateCpcl();

    void printTheLowerFigureEsc(int lines);

    void setUnderlineModeEsc(int model);

    void setTheLowerFigureEsc(int lineSpacing, Bitmap stickerPaperHeaderHeight);

    void startCpcl(int labHeightParam, int feedPaperParam, int mNum);

    void boldFontStartCpcl(int num);

    void boldFontEndCpcl();

    void lineSegmentCpcl(int startX, int startY, int endX, int endY, int lineWidth);

    void rectangularBoxCpcl(int startX, int startY, int endX, int endY, int lineWidth);

    void pringBmpCpcl(int startX, int startY, Bitmap bitmap);

    void pringTextCpcl(int startX, int startY, int rotate, int styleIndex, int multiplying, String text);

    void printCpcl();

    void printCodeEsc(byte codeType, int nHorizontalPrintPosition, int nBcWidth, int labelPaperHeight, String str);

    void pringQrCpcl(int biasLeft, int biasTop, int qrEccLevel, int nQRZoomFactor, String mCodeType, String str);

    void setPageTypeEsc(int model);

    void setPrintQulityEsc(int qulity);

    void setPrintDesityEsc(int dessity);

    void setPrintSpeedEsc(int speed);

    /**
     * This query and those below return the printer's reply as raw bytes, so the caller has to
     * interpret them.
     */
    byte[] queryPrinterInformationEsc(int type);

    void printTextEsc(String printMsg);

    byte[] getPrinterStatusEsc();

    byte[] getPrinterTransmissionStatusEsc(int type);

    byte[] getPrinterErrorStatusEsc();

    byte[] getRibbonMessageEsc();

    byte[] getBatteryVoltageEsc();

    byte[] getPrinterCacheSizeEsc();

    boolean isSupportUpgrade();

    int enterUpdateMode();

    String getQueryVersionEsc();

    void closePrinterEsc();

    void goToTheNextPageEsc();

    boolean isSendData();

    int sendData(String content);

    void stopPrinting();
}
