package com.dorralor.kittygirl.services;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Listens for phone state changes, we're only interested in "call state"
 * to determine if we're in a call or not.
 */
class RecorderPhoneListener extends PhoneStateListener {
    /*package*/final RecorderService service;

    RecorderPhoneListener(RecorderService service){
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber){
        // Ringing or off-hook ends the recording. Returning to idle does not restart it.
        if( state!=TelephonyManager.CALL_STATE_IDLE ) {
            service.stopLocalRecording();
        }
    }
}
