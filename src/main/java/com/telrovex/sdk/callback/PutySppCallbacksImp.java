package com.telrovex.sdk.callback;

import com.feasycom.controler.FscSppCallbacks;

/**
 * Everything the Bluetooth connection reports, handed on to the SDK user as it happens.
 */
public interface PutySppCallbacksImp extends FscSppCallbacks {
}
