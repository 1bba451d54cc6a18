/*
 * Records audio from the microphone in a started service driven by intent extras that requestStart
 * and requestStop build. onStartCommand switches on an action code to start, stop, or turn on or
 * off a periodic remaining-storage check. The MediaRecorder sits in a static field, so the static
 * accessors and RemainingTimeRunnable can read it. Each start or stop is broadcast and also pushed
 * to the AudioRecorder singleton, and failures are reported with a code. onCreate registers a
 * call-state listener and creates a partial wake lock, and onDestroy undoes both.
 * stopLocalRecording always ends with stopSelf.
 */
package com.dorralor.kittygirl.services;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.dorralor.kittygirl.recorder.AudioRecorder;
import com.dorralor.kittygirl.recorder.StorageTimeEstimator;

import fast.library.util.Logger;

import java.io.File;
import java.io.IOException;

/**
 * Background service that handles audio recording.
 */
public class RecorderService extends Service implements MediaRecorder.OnErrorListener {

    /**
     * The int under ACTION_NAME selects a branch in onStartCommand. A value outside 1–4 matches no
     * case, and the method still returns START_STICKY.
     */
    private static final String ACTION_NAME = "action_type";
    private static final int ACTION_START = 1;
    private static final int ACTION_STOP = 2;
    private static final int ACTION_ENABLE_MONITOR_REMAIN_TIME = 3;
    private static final int ACTION_DISABLE_MONITOR_REMAIN_TIME = 4;

    /**
     * requestStart writes these keys and onStartCommand reads them back. A KEY_SIZE of -1 skips
     * setting a storage target on the limiter.
     */
    private static final String KEY_FORMAT = "format";
    private static final String KEY_PATH = "path";
    private static final String KEY_SAMPLE = "high_quality";
    private static final String KEY_SIZE = "max_file_size";

    /**
     * Non-null from recorder construction until stop or a failed prepare/start, which is what
     * isRecording reports. It is package-visible because RemainingTimeRunnable tests it directly.
     */
    static MediaRecorder recorder;
    /**
     * Both values are written only after start() succeeds, and they keep their last values after a
     * stop.
     */
    private static long recordStartTime;
    private static String recordPath = null;

    private TelephonyManager telephonyManager;
    private PowerManager.WakeLock wakeLock;
    private KeyguardManager keyguardManager;

    private final PhoneStateListener phoneStateListener = new RecorderPhoneListener(this);
    private StorageTimeEstimator limiter;
    private NotificationManager notificationManager;
    private Notification notification;

    /**
     * A Handler built without a Looper binds to the constructing thread, which is the service's
     * main thread, so every remaining-time check runs there.
     */
    private final Handler handler = new Handler();

    /**
     * The periodic check reschedules itself only while this is true and a recorder exists.
     * Clearing it is enough to end the loop.
     */
    boolean remainTimeMonitoring;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize variables
        recorder = null;

        notification = null;
        limiter = new StorageTimeEstimator();
        remainTimeMonitoring = false;

        notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        // Any non-idle call state reported to this listener stops the current recording.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
        // The lock is only created here. It is acquired after a successful start and released in
        // onDestroy.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SoundRecorder");

        keyguardManager = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
    }

    @Override
    public void onDestroy() {
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

        // Releasing a reference-counted wake lock that is not held throws, hence the check.
        if (wakeLock.isHeld()){
            wakeLock.release();
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("recordservice-----|", "onStartCommand ");
        // A sticky restart delivers a null intent
        Bundle bundle = intent == null ? null : intent.getExtras();
        // A missing bundle or a missing action key, as with a sticky restart's null intent, falls
        // back to the base class's return value instead of START_STICKY.
        if (bundle != null && bundle.containsKey(ACTION_NAME)) {
            switch (bundle.getInt(ACTION_NAME, 0)) {
                case ACTION_START:
                    startLocalRecording(bundle.getInt(KEY_FORMAT), bundle.getString(KEY_PATH), bundle.getBoolean(KEY_SAMPLE), bundle.getLong(KEY_SIZE));
                    break;
                case ACTION_STOP:
                    stopLocalRecording();
                    break;
                case ACTION_ENABLE_MONITOR_REMAIN_TIME:
                    Logger.info("recordservice-----|", "onStartCommand ACTION_ENABLE_MONITOR_REMAIN_TIME ");
                    // Monitoring starts only while a recorder exists. Posting runs checkRemainTime
                    // at once, and that call reposts itself every 500 ms.
                    boolean started = recorder != null;
                    if(started){
                        remainTimeMonitoring = true;
                        handler.post(remainTimeRunnable);
                    }

                    break;
                case ACTION_DISABLE_MONITOR_REMAIN_TIME:
                    // Only the flag is cleared. A runnable that is already posted still runs, but
                    // it sees the flag false and neither checks nor reposts.
                    boolean started2 = recorder != null;
                    remainTimeMonitoring = false;
                    if(started2){

                    }
                    break;

            }
        } else {
            return super.onStartCommand(intent, flags, startId);
        }
        return START_STICKY;
    }

    /**
     * A runtime recorder error is reported as code 2 before teardown, so listeners see the error
     * ahead of the is_recording=false broadcast.
     */
    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        broadcastError(2);
        stopLocalRecording();
    }

    @Override
    public void onLowMemory() {
        stopLocalRecording();
        super.onLowMemory();
    }

    /**
     * A call while recorder is non-null does nothing, so a second start request never replaces a
     * running recording. For THREE_GPP the encoder is AAC at 44100 Hz, or 22050 Hz when high is
     * false, and the limiter bitrate is 128*1280 = 163840. For any other format it is AMR_WB at
     * 16000 Hz when high is true, else AMR_NB at 8000 Hz, with bitrate 16*1024 = 16384.
     */
    @SuppressWarnings("deprecation")
    private void startLocalRecording(int outputFormat, String path, boolean high, long maxFileSize){

        Logger.info("recordservice-----|", "localStartRecording "+path);

        if( recorder==null ) {
            // The limiter is reset on every new recording so old targets don't carry over. A
            // target file is set only when a size limit is given.
            limiter.reset();
            if (maxFileSize != -1) {
                limiter.setTarget(new File(path), maxFileSize);
            }

            recorder = new MediaRecorder();

            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

            int samplerate= 44100;
            if(outputFormat==MediaRecorder.OutputFormat.THREE_GPP){
                if(!high){
                    samplerate = 22050;
                }
                limiter.setBitrate(128 * 1280);
                recorder.setAudioSamplingRate( samplerate );
                recorder.setOutputFormat(outputFormat);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }else{
                if(!high){
                    samplerate = 8000;
                }else{
                    samplerate = 16000;
                }
                limiter.setBitrate(16 * 1024);
                recorder.setAudioSamplingRate( samplerate );
                recorder.setOutputFormat(outputFormat);
                recorder.setAudioEncoder(high? MediaRecorder.AudioEncoder.AMR_WB:MediaRecorder.AudioEncoder.AMR_NB);
            }
            recorder.setOutputFile(path);
            recorder.setOnErrorListener(this);
            // When prepare fails, the recorder is reset, released and nulled. isRecording then
            // reads false, and no wake lock has been taken.
            try {
                recorder.prepare();
            } catch (IOException exception) {
                broadcastError(2);
                recorder.reset();
                recorder.release();
                recorder = null;
                return;
            }

            try{

                recorder.start();

            }catch (java.lang.RuntimeException exception) {
                exception.printStackTrace();
                boolean isInCall = ((AudioManager) getSystemService(AUDIO_SERVICE)).getMode() == AudioManager.MODE_IN_CALL;
                if (isInCall) { // Use isInCall to check if FW throw the exception
                    broadcastError(3);
                } else {
                    broadcastError(2);
                }
                recorder.reset();
                recorder.release();
                recorder = null;
                return;
            }


            recordPath = path;
            recordStartTime = System.currentTimeMillis();
            // Keep the CPU running while recording.
            wakeLock.acquire();

            // Each new recording begins unmonitored. ACTION_ENABLE_MONITOR_REMAIN_TIME must arrive
            // after the start to begin the checks.
            remainTimeMonitoring = false;

            // Sent only after recorder is assigned and started, so is_recording is true and
            // AudioRecorder state becomes 1.
            broadcastRecordingState();

        }
    }

    /**
     * Called by onStartCommand, onError, onLowMemory, the phone listener and checkRemainTime. It
     * calls stopSelf even when nothing is recording, so any stop request ends the service, and the
     * wake lock is then released in onDestroy.
     */
    @SuppressWarnings("deprecation")
    final void stopLocalRecording(){

        Logger.info("recordservice-----|", "localStopRecording ");

        if( recorder!=null ){
            // The flag is cleared first so that a pending remaining-time runnable won't
            // reschedule.
            remainTimeMonitoring = false;
            // stop() throws RuntimeException when no valid audio was captured yet. The exception
            // is reported as a recorder failure (2) and release() still runs.
            try {
                recorder.stop();
            }catch (java.lang.RuntimeException e){
                broadcastError(2);
            }
            recorder.release();
            recorder = null;

            // Broadcast after recorder is nulled, so it reports is_recording=false and
            // AudioRecorder state 0.
            broadcastRecordingState();

        }

        stopSelf();
    }

    /**
     * Codes used here are 2 for prepare, start, stop or runtime recorder failures and 3 for a
     * start failure during a call. Each code goes out both as the error_code extra and to
     * AudioRecorder.
     */
    private void broadcastError(int errorCode){
        Intent intent = new Intent("com.android.soundrecorder.broadcast");
        intent.putExtra("error_code", errorCode);
        sendBroadcast(intent);
        AudioRecorder.getInstance().notifyError(errorCode);
    }

    public static long getRecordStartTime(){
        return recordStartTime;
    }

    public static boolean isRecording(){
        return recorder != null;
    }

    public static String getRecordPath(){
        return recordPath;
    }

    /**
     * The broadcast and the AudioRecorder state both derive from recorder at call time.
     */
    private void broadcastRecordingState(){
        Intent intent = new Intent("com.android.soundrecorder.broadcast");
        intent.putExtra("is_recording", recorder != null);
        sendBroadcast(intent);

        AudioRecorder.getInstance().setState(recorder == null? 0 : 1);
    }

    /**
     * path is used for setOutputFile and, when maxFileSize is not -1, for new File(path), so it
     * must be non-null.
     */
    public static void requestStart(Context context, int outputFormat, String path, boolean high, long maxFileSize){
        Intent intent = new Intent(context, RecorderService.class);
        intent.putExtra(ACTION_NAME, ACTION_START);
        intent.putExtra(KEY_FORMAT, outputFormat);
        intent.putExtra(KEY_PATH, path);
        intent.putExtra(KEY_SAMPLE, high);
        intent.putExtra(KEY_SIZE, maxFileSize);
        context.startService(intent);
    }

    /**
     * If the service is not running, this creates it only to have stopLocalRecording call stopSelf
     * right away.
     */
    public static void requestStop(Context context){
        Intent intent = new Intent(context, RecorderService.class);
        intent.putExtra(ACTION_NAME, ACTION_STOP);
        context.startService(intent);
    }

    /**
     * 定时检查当前可存储总时间
     */
    private Runnable remainTimeRunnable = new RemainingTimeRunnable(this);

    private void notifyRemainingMinutes(int min) {
    }

    /**
     * 输出当前可存储总时间
     */
    final void checkRemainTime(){
        // A result of zero or less stops recording and ends the loop. Otherwise the check
        // reschedules every 500 ms while monitoring is on.
        long remaining = limiter.estimateRemainingSeconds();
        if( remaining<=0 ){
            // 当可输出时间为0时,停止录音
            stopLocalRecording();
        }else{
            // At or under 1800 seconds remaining, minutes are rounded up: 90 seconds gives
            // ceil(1.5) = 2, unless the limiter status is 1.
            if( remaining<=1800 ){
                if( limiter.getStatus()!=1 ){
                    // 剩余时长不足半小时时通知剩余分钟数
                    notifyRemainingMinutes((int)Math.ceil(remaining/60.0));
                }
            }
            if( recorder!=null && remainTimeMonitoring){
                handler.postDelayed(remainTimeRunnable, 500);
            }
        }
    }


}
