/*
 * Wraps a Bluetooth SPP client behind the PrinterInstanceApi interface as one shared instance:
 * init builds it together with the static SPP API object, and getInstance returns it, or null
 * until init has run. Scan and connection calls go straight to the SPP API. Print, setting and
 * query methods check the singleton and pass it to static Commands helpers. Outgoing bytes go
 * through sendBytesData, which cuts them into fixed-size packets with a pause after each. Incoming
 * bytes arrive through SppCallbacksImp, which writes the static reply fields here and feeds
 * analysisPrintDataWithData, and the query methods read what it stores.
 */
package com.telrovex.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.feasycom.controler.FscSppApiImp;
import com.telrovex.sdk.bean.PrintStatus;
import com.telrovex.sdk.callback.DeviceFoundImp;
import com.telrovex.sdk.callback.PrintCallback;
import com.telrovex.sdk.callback.PrinterInstanceApi;
import com.telrovex.sdk.callback.PutySppCallbacksImp;
import com.telrovex.sdk.utils.Barcode;
import com.telrovex.sdk.utils.PAlign;
import com.telrovex.sdk.utils.XLog;

public class PrinterInstance implements PrinterInstanceApi {

    /**
     * Fetched and initialized only once, by the first constructor call, and kept static so every
     * call shares one SPP API object. While it is null, each Bluetooth method below logs and then
     * either returns a failure value or does nothing.
     */
    private static FscSppApiImp fscSppApi = null;
    /**
     * The singleton, set only by init. Most instance methods below test and pass this static
     * reference rather than this.
     */
    static PrinterInstanceApi mPrinter;
    /**
     * Bytes of a reply packet that has not fully arrived. analysisPrintDataWithData sets it, and
     * SppCallbacksImp puts it ahead of the next received chunk so the packet can be put back
     * together.
     */
    byte[] leftData = new byte[]{};

    /**
     * ASCII form of received replies as classified by SppCallbacksImp.packetReceived; it is static
     * so that class can write it through a static import.
     */
    static String returnDataT6000 = "";

    /**
     * Raw bytes of the most recent received packet, replaced on every packetReceived.
     * getBatteryVoltageEsc sets it to null and then polls for it to be filled again.
     */
    static byte[] returnData;

    /**
     * The latest complete packet found after a 0x1d 0x28 0x4c header, stored with its five header
     * bytes, as cut out by analysisPrintDataWithData.
     */
    private static byte[] returnData6068;

    /**
     * Optional listener that receives every SPP event forwarded by SppCallbacksImp.
     */
    PutySppCallbacksImp putySppCallbacksImp;

    /**
     * Optional listener that receives only device-found and connected events.
     */
    DeviceFoundImp deviceFoundImp;

    /**
     * Records whether the last deciding printLabelNewEsc call chose Commands.labelNew.
     * printLabelEsc resets it to false, and later calls whose labelPaperHeight is not 1 follow it.
     */
    boolean isPrintLabelNew = false;

    /**
     * Returns null if init has not been called yet.
     */
    public static PrinterInstanceApi getInstance() {
        return mPrinter;
    }

    /**
     * Creates the instance on the first call only; later calls, even with another Context, keep
     * the first instance.
     */
    public static void init(Context context) {
        if (null == mPrinter) {
            mPrinter = new PrinterInstance(context);
        }
    }

    /**
     * Private, so init is the only way to build an instance. The SPP API is fetched and
     * initialized only once, then given a SppCallbacksImp bound to this object, which routes
     * received data into this object's fields.
     */
    private PrinterInstance(Context context) {
        if (null == fscSppApi) {
            fscSppApi = FscSppApiImp.getInstance(context);
            fscSppApi.initialize();
        }
        fscSppApi.setCallbacks(new SppCallbacksImp(this));
    }

    @Override
    public void setPutySppCallbacksImp(PutySppCallbacksImp putySppCallbacksImp) {
        this.putySppCallbacksImp = putySppCallbacksImp;
    }

    @Override
    public void setDeviceFoundImp(DeviceFoundImp deviceFoundImp) {
        this.deviceFoundImp = deviceFoundImp;
    }

    @Override
    public boolean isBtEnabled() {
        if (fscSppApi != null)
            return fscSppApi.isBtEnabled();
        else {
            XLog.e("printer", "close failed! fscSppApi is null");
            return false;
        }
    }

    /**
     * Sets an empty array rather than null, so callers of getReturnData see length 0 until a new
     * packet arrives.
     */
    @Override
    public void clearReturnData() {
        returnData = new byte[]{};
    }

    @Override
    public byte[] getReturnData() {
        return returnData;
    }

    @Override
    public void clearReturnData6068() {
        returnData6068 = new byte[]{};
    }

    @Override
    public byte[] getReturnData6068() {
        return returnData6068;
    }


    /**
     * Scan start, found devices and scan stop are reported back through SppCallbacksImp.
     */
    @Override
    public void startScan(int filterTime) {
        if (fscSppApi != null)
            fscSppApi.startScan(filterTime);
        else
            XLog.e("printer", "close failed! fscSppApi is null");
    }

    @Override
    public void stopScan() {
        if (fscSppApi != null)
            fscSppApi.stopScan();
        else
            XLog.e("printer", "close failed! fscSppApi is null");
    }

    /**
     * Returns the SPP API's answer to the request; the connected event itself comes later through
     * SppCallbacksImp.
     */
    @Override
    public boolean connect(String addr) {
        if (fscSppApi != null)
            return fscSppApi.connect(addr);
        else {
            XLog.e("printer", "close failed! fscSppApi is null");
            return false;
        }
    }

    @Override
    public void closeConnection() {
        if (fscSppApi != null)
            fscSppApi.disconnect();
        else
            XLog.e("printer", "close failed! fscSppApi is null");
    }

    /**
     * The default uses 512-byte packets with a 60 ms pause after each one.
     */
    @Override
    public int sendBytesData(byte[] srcData) {
        return sendBytesData(srcData, 60, 512);
    }

    /**
     * Returns -1 when the SPP API is missing and -2 for null or empty input. It returns -3 as soon
     * as one packet fails to send, and the packets already sent stay sent. Otherwise it returns
     * the full input length.
     */
    @Override
    public int sendBytesData(byte[] srcData, int waitMillis, int packageLength) {
        if (fscSppApi == null) {
            XLog.e("PrinterInstance", "sendBytesData failed! myPrinterPort is null");
            return -1;
        }
        int num;
        if (null == srcData || srcData.length == 0) {
            XLog.w("PrinterInstance", "sendBytesData failed! srcData is null or srcData has no srcData!");
            return -2;
        }
        Log.d("10000", "");
        // Splits the data into whole packets plus a remainder. For 1200 bytes and packageLength
        // 512, one_package_count = 2 and last_package_length = 1200 - 1024 = 176. So two 512-byte
        // packets go out, each followed by a pause, and then the 176-byte remainder.
        int one_package_count = srcData.length / packageLength;
        // One buffer is reused for every full packet; each arraycopy overwrites all of it before
        // the send.
        byte[] writePackage = new byte[packageLength];
        int last_package_length = srcData.length - packageLength * one_package_count;
        byte[] last_writePackage = new byte[last_package_length];
        if (one_package_count > 0) {
            for (num = 0; num <= one_package_count - 1; num++) {
                System.arraycopy(srcData, num * packageLength, writePackage, 0, packageLength);
                if (!fscSppApi.send(writePackage)) {
                    return -3;
                }
                // The pause paces the link. An interrupt only prints its stack trace, and sending
                // carries on.
                try {
                    Thread.sleep(waitMillis);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            System.arraycopy(srcData, one_package_count * packageLength, last_writePackage, 0, last_package_length);
            if (!fscSppApi.send(last_writePackage)) {
                return -3;
            }
        } else {
            // Input shorter than one packet goes out in a single send.
            if (!fscSppApi.send(srcData)) {
                return -3;
            }
        }
        // A last pause follows the final send, so 1200 bytes at 60 ms sleep three times, about 180
        // ms in all.
        try {
            Thread.sleep(waitMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return srcData.length;
    }

    /**
     * Finds the first reply packet in data: a 0x1d 0x28 0x4c header, a two-byte length, then that
     * many payload bytes. A complete packet goes to returnData6068, and bytes not yet usable go to
     * leftData. If no header is found, leftData is left as it was.
     */
    void analysisPrintDataWithData(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            // A header matches only when at least one byte follows its five header bytes, so a
            // header within the last five bytes is skipped.
            if ((i + 5) < data.length) {
                if (data[i] == 0x1d &&
                        data[i + 1] == 0x28 && data[i + 2] == 0x4c) {
                    // payload length, low byte first
                    int packageLength = (data[i + 3] & 0xFF) + ((data[i + 4] & 0xFF) << 8);
                    // Example with the header at i = 0 and length bytes 0x03 0x00, giving
                    // packageLength 3. With 8 bytes the packet fits exactly, so all 8 are kept and
                    // leftData is cleared. With 6 bytes only one payload byte is present, so all 6
                    // wait in leftData.
                    if (packageLength == data.length - i - 5) {
                        leftData = new byte[]{};
                        returnData6068 = Commands.slice(data, i, packageLength + 5);
                    } else if (packageLength > data.length - i - 5) {
                        // incomplete packet, keep it for the next chunk
                        leftData = Commands.slice(data, i, data.length - i);
                    } else {
                        // Bytes follow the packet. With packageLength 3 and 10 bytes from i = 0,
                        // bytes 0 to 7 form the packet and the last 2 become leftData.
                        if (packageLength + 5 < data.length - i) {
                            leftData = Commands.slice(data, i + packageLength + 5, data.length - i - packageLength - 5);
                        }
                        returnData6068 = Commands.slice(data, i, packageLength + 5);
                    }
                    // Only the first header is handled; whatever sits in leftData is scanned again
                    // once the next chunk is joined to it.
                    return;
                }
            }
        }
    }

    /**
     * Sends a single carriage-return byte.
     */
    @Override
    public void enterEsc() {
        byte[] data = new byte[]{0x0d};
        sendBytesData(data);
    }

    /**
     * Sends ESC @, the ESC/POS command that initializes the printer.
     */
    @Override
    public void initializePrinterEsc() {
        byte[] bytes = {0x1b, 0x40};
        sendBytesData(bytes);
    }

    /**
     * Like most print and setting methods below, it logs and returns when the singleton is null.
     * Otherwise it hands its arguments and mPrinter to a Commands helper.
     */
    @Override
    public void pringCodeCpcl(boolean is1D, String barCodeType, int labelWidth, int labelHeight, int labelRowDistance, int barCodeWidth, int moveHeight, String str) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.code(is1D, barCodeType, labelWidth, labelHeight, labelRowDistance, barCodeWidth, moveHeight, str, mPrinter);
    }

    @Override
    public void drawLineEsc(int lineWidth, int lineHeight, int moveHeight) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        // Negative sizes are dropped without logging.
        if (lineWidth < 0 || lineHeight < 0 || moveHeight < 0) return;
        Commands.drawLine(lineWidth, lineHeight, moveHeight, mPrinter);
    }

    @Override
    public void printLeftTextEsc(String text) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.leftText(text, mPrinter);
    }

    @Override
    public void printCenteredTextEsc(String text) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.centredText(text, mPrinter);
    }

    @Override
    public void printRightTextEsc(String text) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.rightText(text, mPrinter);
    }

    /**
     * Clears isPrintLabelNew before anything else, so even a call that returns early drops the
     * labelNew choice. Density and speed are applied first. They are skipped silently when
     * printMode is outside 0..14 or printSpeed outside 0..4, but the label still prints.
     */
    @Override
    public void printLabelEsc(Bitmap bitmap, int biasTop, int labelPaperHeight, int printMode, int printSpeed) {
        isPrintLabelNew = false;
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        mPrinter.setPrintDesityEsc(printMode);
        mPrinter.setPrintSpeedEsc(printSpeed);
        Commands.label(bitmap, biasTop, labelPaperHeight, mPrinter);
    }

    /**
     * Chooses between Commands.labelNew and the plain printLabelEsc path, and a biasTop of 1 or
     * less always takes the plain path. With labelPaperHeight equal to 1, the version and cache
     * size are queried to decide. With any other value, the choice an earlier call stored in
     * isPrintLabelNew is reused, so the order of calls matters.
     */
    @Override
    public void printLabelNewEsc(Bitmap bitmap, int biasTop, int labelPaperHeight, int printMode, int printSpeed, int heightPrintParm) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        if (biasTop <= 1) {
            mPrinter.printLabelEsc(bitmap, biasTop, labelPaperHeight, printMode, printSpeed);
        } else {
            if (labelPaperHeight == 1) {
                String version = mPrinter.getQueryVersionEsc();
                String versionNumber = "";
                if (!TextUtils.isEmpty(version) && version.length() >= 13) {
                    // The number is built from characters 7 and 8, each passed through
                    // corresponding, followed by characters 9 to 12. Integer.parseInt below throws
                    // NumberFormatException if the result is not a decimal number.
                    versionNumber = corresponding(version.substring(7, 8)) + corresponding(version.substring(8, 9)) + version.substring(9, 13);
                    byte[] bytes = getPrinterCacheSizeEsc();
                    Log.i("TAG", version + "      " + versionNumber);
                    // newer firmware with enough cache for the whole bitmap
                    if (Integer.parseInt(versionNumber) >= 200320
                            && null != bytes && bytes.length >= 6
                            && ((bytes[4] & 0xFF) + ((bytes[5] & 0xFF) << 8)) > bitmap.getHeight()) {
                        // Reached when the version number is at least 200320 and the cache reply
                        // has at least 6 bytes, with bytes 4 and 5 (low byte first) above the
                        // bitmap height. For example, 0x20 0x03 gives 800, so a 600-row bitmap
                        // takes this path.
                        mPrinter.setPrintDesityEsc(printMode);
                        mPrinter.setPrintSpeedEsc(printSpeed);
                        Commands.labelNew(bitmap, biasTop, labelPaperHeight, heightPrintParm, mPrinter);
                        // Records the choice, so later calls with labelPaperHeight other than 1 go
                        // straight to labelNew.
                        isPrintLabelNew = true;
                    } else {
                        // printLabelEsc resets isPrintLabelNew to false, so later non-deciding
                        // calls take this plain path as well.
                        mPrinter.printLabelEsc(bitmap, biasTop, labelPaperHeight, printMode, printSpeed);
                    }
                } else {
                    mPrinter.printLabelEsc(bitmap, biasTop, labelPaperHeight, printMode, printSpeed);
                }
            } else {
                // Nothing is queried here. isPrintLabelNew starts false, so without an earlier
                // deciding call the plain path is used.
                if (isPrintLabelNew) {
                    Commands.labelNew(bitmap, biasTop, labelPaperHeight, heightPrintParm, mPrinter);
                } else {
                    mPrinter.printLabelEsc(bitmap, biasTop, labelPaperHeight, printMode, printSpeed);
                }
            }
        }

    }

    /**
     * Returns the input unchanged for any string other than the letters A to J; those ten are
     * replaced by the values set in the switch.
     */
    private String corresponding(String letter) {
        switch (letter) {
            case "A":
                letter = "";
                break;
            case "B":
                letter = "";
                break;
            case "C":
                letter = "";
                break;
            case "D":
                letter = "";
                break;
            case "E":
                letter = "";
                break;
            case "F":
                letter = "";
                break;
            case "G":
                letter = "";
                break;
            case "H":
                letter = "";
                break;
            case "I":
                letter = "";
                break;
            case "J":
                letter = "";
                break;
        }
        return letter;
    }

    @Override
    public void printLabelT32Esc(Bitmap bitmap, boolean printColor, boolean printBluetoothName, boolean printPower, int heightPrintParm, int biasTop, int speedParam) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.labelT32(bitmap, printColor, printBluetoothName, printPower, heightPrintParm, biasTop, speedParam, mPrinter);
    }

    @Override
    public void printLabelT3280Esc(Bitmap bitmap, boolean cutBand, boolean printBluetoothName, boolean printPower, int heightPrintParm, int biasTop, int speedParam) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.labelT3280(bitmap, cutBand, printBluetoothName, printPower, heightPrintParm, biasTop, speedParam, mPrinter);
    }


    @Override
    public void printLabelT6000ACEsc(Bitmap bitmap, int biasTop, int labelPaperHeight, int speedParam) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.labelT6000(bitmap, biasTop, labelPaperHeight, speedParam, mPrinter);
    }

    @Override
    public void printLabelOP380Cpcl(Bitmap bitmap, int biasTop, int speedParam) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.labelOP380(0, 0, biasTop, speedParam, bitmap, mPrinter);
    }

    @Override
    public void printLabelPT80(Bitmap bitmap, int biasLeft, int biasTop, int pageType, int mode, int labNormalHeight) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.labelPT80(bitmap, biasLeft, biasTop, pageType, mode, labNormalHeight, mPrinter);
    }

    /**
     * When the singleton is missing, failure is reported through the callback as a PrintStatus
     * with printType -1 instead of being logged.
     */
    @Override
    public void printLabel68DCEsc(Bitmap bitmap, int horizontalOffset, int verticalOffset, boolean underlineMode, String specialInformation, int ribbonParam, int speedParam, PrintCallback callback) {
        if (mPrinter == null) {
            PrintStatus status = new PrintStatus();
            status.printType = -1;
            callback.onPrintPallback(status);
            return;
        }
        Commands.label68DC(bitmap, horizontalOffset, verticalOffset, underlineMode, specialInformation, ribbonParam, speedParam, mPrinter, callback);
    }

    /**
     * Same missing-singleton handling as printLabel68DCEsc, with a second bitmap passed through.
     */
    @Override
    public void printLabel60DCEsc(Bitmap bitmap, Bitmap secondBitmap, int horizontalOffset, int verticalOffset, boolean underlineMode, String specialInformation, int ribbonParam, int speedParam, PrintCallback callback) {
        if (mPrinter == null) {
            PrintStatus status = new PrintStatus();
            status.printType = -1;
            callback.onPrintPallback(status);
            return;
        }
        Commands.label60DC(bitmap, secondBitmap, horizontalOffset, verticalOffset, underlineMode, specialInformation, ribbonParam, speedParam, mPrinter, callback);
    }

    @Override
    public void printColorImg2GrayEsc(Bitmap bitmap, PAlign align, int maxWidth, boolean compress) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.grayImage(bitmap, align, maxWidth, compress, mPrinter);
    }

    @Override
    public void printImageEsc(Bitmap bitmap, PAlign align, int maxWidth, boolean compress) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.image(bitmap, align, maxWidth, compress, mPrinter);
    }

    @Override
    public void calibrateCpcl() {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.calibrate(mPrinter);
    }

    @Override
    public void printTheLowerFigureEsc(int lines) {
        Commands.feedLines(lines, mPrinter);
    }

    @Override
    public void setUnderlineModeEsc(int model) {
        Commands.underline(model, mPrinter);
    }

    @Override
    public void setTheLowerFigureEsc(int lineSpacing, Bitmap stickerPaperHeaderHeight) {
        Commands.lowerFigure(lineSpacing, stickerPaperHeaderHeight, mPrinter);
    }

    @Override
    public void startCpcl(int labHeightParam, int feedPaperParam, int mNum) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.startPage(labHeightParam, feedPaperParam, mNum, mPrinter);
    }

    @Override
    public void boldFontStartCpcl(int num) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.boldStart(num, mPrinter);
    }

    @Override
    public void boldFontEndCpcl() {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.boldEnd(mPrinter);
    }

    @Override
    public void lineSegmentCpcl(int startX, int startY, int endX, int endY, int lineWidth) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.line(startX, startY, endX, endY, lineWidth, mPrinter);
    }

    @Override
    public void rectangularBoxCpcl(int startX, int startY, int endX, int endY, int lineWidth) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.box(startX, startY, endX, endY, lineWidth, mPrinter);
    }

    @Override
    public void pringBmpCpcl(int startX, int startY, Bitmap bitmap) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.graphics(startX, startY, bitmap, mPrinter);
    }

    @Override
    public void pringTextCpcl(int startX, int startY, int rotate, int styleIndex, int multiplying, String text) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.cpclText(startX, startY, rotate, styleIndex, multiplying, text, mPrinter);
    }

    @Override
    public void printCpcl() {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.print(mPrinter);
    }

    /**
     * Packs the arguments into a Barcode object before passing it on.
     */
    @Override
    public void printCodeEsc(byte codeType, int nHorizontalPrintPosition, int nBcWidth, int labelPaperHeight, String str) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.barcode(new Barcode(codeType, nHorizontalPrintPosition, nBcWidth, labelPaperHeight, str), mPrinter);
    }

    @Override
    public void pringQrCpcl(int biasLeft, int biasTop, int qrEccLevel, int nQRZoomFactor, String mCodeType, String str) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.qr(biasLeft, biasTop, qrEccLevel, nQRZoomFactor, mCodeType, str, mPrinter);
    }

    /**
     * Values outside 0..2 are dropped silently after the null check.
     */
    @Override
    public void setPageTypeEsc(int model) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        if (model > 2 || model < 0) return;
        Commands.pageType(model, mPrinter);
    }

    public void setLabelWidthCpcl(int width) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.pageWidth(width, mPrinter);
    }

    @Override
    public void setPrintQulityEsc(int qulity) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        // Quality outside 0..2 is dropped silently.
        if (qulity > 2 || qulity < 0) return;
        Commands.quality(qulity, mPrinter);
    }

    @Override
    public void setPrintDesityEsc(int dessity) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        // Density outside 0..14 is dropped silently; printLabelEsc and printLabelNewEsc rely on
        // this check for printMode.
        if (dessity < 0 || dessity > 14) return;
        Commands.density(dessity, mPrinter);
    }

    @Override
    public void setPrintSpeedEsc(int speed) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        // Speed outside 0..4 is dropped silently.
        if (speed < 0 || speed > 4) return;
        Commands.speed(speed, mPrinter);
    }

    /**
     * When the singleton is missing it returns an empty array rather than null, and the byte
     * queries below follow the same rule.
     */
    @Override
    public byte[] queryPrinterInformationEsc(int type) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return new byte[]{};
        }
        return Commands.information(type, mPrinter);
    }

    @Override
    public void printTextEsc(String printMsg) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.sendData(printMsg, mPrinter);
    }

    @Override
    public byte[] getPrinterStatusEsc() {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return new byte[]{};
        }
        return Commands.printerStatus(mPrinter);
    }

    @Override
    public byte[] getPrinterTransmissionStatusEsc(int type) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return new byte[]{};
        }
        return Commands.transmissionStatus(type, mPrinter);
    }

    @Override
    public byte[] getPrinterErrorStatusEsc() {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return new byte[]{};
        }
        return Commands.errorStatus(mPrinter);
    }

    @Override
    public byte[] getRibbonMessageEsc() {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return new byte[]{};
        }
        return Commands.ribbon(mPrinter);
    }

    /**
     * Sets returnData to null, sends, then waits up to 1000 ms for packetReceived to store a
     * non-empty reply. It returns the reply's first two bytes, or two zero bytes when the reply is
     * shorter than two bytes or never arrives.
     */
    @Override
    public byte[] getBatteryVoltageEsc() {
        returnData = null;
        mPrinter.sendBytesData(new byte[]{});

        // wait up to one second for the printer's reply
        long startTime = System.currentTimeMillis();
        // Spins without sleeping, leaving early as soon as the callback fills returnData.
        while (System.currentTimeMillis() - startTime <= 1000) {
            if (returnData != null && returnData.length > 0) {
                break;
            }
        }
        if (returnData != null && returnData.length >= 2) {
            byte[] data = new byte[2];
            data[0] = returnData[0];
            data[1] = returnData[1];

            return data;
        } else
            return new byte[2];
    }

    @Override
    public byte[] getPrinterCacheSizeEsc() {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return new byte[]{};
        }
        return Commands.cacheSize(mPrinter);
    }

    @Override
    public boolean isSupportUpgrade() {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return false;
        }
        return Commands.supportsUpgrade(mPrinter);
    }

    @Override
    public int enterUpdateMode() {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return -1;
        }
        return Commands.enterUpdateMode(mPrinter);
    }

    /**
     * Returns an empty string when the singleton is missing; printLabelNewEsc treats any version
     * shorter than 13 characters as unknown and takes the plain label path.
     */
    @Override
    public String getQueryVersionEsc() {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return "";
        }
        return Commands.version(mPrinter);
    }

    @Override
    public void closePrinterEsc() {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.powerOff(mPrinter);
    }

    @Override
    public void goToTheNextPageEsc() {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Commands.nextPage(mPrinter);
    }

    @Override
    public boolean isSendData() {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return false;
        }
        return Commands.canSend(mPrinter);
    }

    @Override
    public int sendData(String content) {
        if (mPrinter == null) {
            XLog.e("printer", "close failed! myPrinterPort is null");
            return -1;
        }
        return Commands.sendData(content, mPrinter);
    }

    /**
     * Only raises the static Commands.stop flag; this class never lowers it again.
     */
    @Override
    public void stopPrinting() {
        Commands.stop = true;
    }

}
