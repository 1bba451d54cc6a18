/*
 * Detects a shake gesture from a sensor's three-axis readings and calls the listener when one is
 * found. onSensorChanged takes at most one reading per 100 ms and stores it in a ten-slot ring
 * buffer. computeVariance derives a spread value per axis from that buffer, and a three-step state
 * machine then counts runs of strong, slow-changing motion. register must be called before
 * unRegister, since it sets the sensor manager and sensor that unRegister uses.
 */
package com.zhuge.analysis.viewSpider;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class ShakeGesture implements SensorEventListener {
    /**
     * The sample buffers and their index are static, so every instance writes into the same ten
     * slots.
     */
    private static float[] xSamples = new float[10];
    private static float[] ySamples = new float[10];
    private static float[] zSamples = new float[10];
    private static int sampleIndex = 0;
    private static float lastX = 0.0F;
    private static float lastY = 0.0F;
    private static float lastZ = 0.0F;
    private static int shakeCount = 0;
    private SensorManager sensorManager;
    private Sensor sensor;
    private float varianceX;
    private float varianceY;
    private float varianceZ;
    private int gestureState;
    /**
     * Starts at 0, so the first event's gap is the whole current time in milliseconds, which makes
     * its speed almost zero.
     */
    protected long lastSampleTime;
    private ShakeGesture$OnShakeGestureListener listener;

    ShakeGesture(ShakeGesture$OnShakeGestureListener listener) {
        this.varianceX = 0.0F;
        this.varianceY = 0.0F;
        this.varianceZ = 0.0F;
        this.gestureState = 0;
        this.listener = listener;
    }

    /**
     * For each axis, adds the squared deviations of the ten samples from their mean to the field's
     * current value, then stores the square root of that sum in the field.
     */
    private void computeVariance() {
        float sumX = 0.0F;
        float sumY = 0.0F;
        float sumZ = 0.0F;

        int i;
        for(i = 0; i < 10; ++i) {
            sumX += xSamples[i];
            sumY += ySamples[i];
            sumZ += zSamples[i];
        }

        float xmean = sumX / 10.0F;
        float ymean = sumY / 10.0F;
        float zmean = sumZ / 10.0F;

        for(i = 0; i < 10; ++i) {
            this.varianceX += (xSamples[i] - xmean) * (xSamples[i] - xmean);
            this.varianceY += (ySamples[i] - ymean) * (ySamples[i] - ymean);
            this.varianceZ += (zSamples[i] - zmean) * (zSamples[i] - zmean);
        }

        this.varianceX = (float)Math.sqrt((double)this.varianceX);
        this.varianceY = (float)Math.sqrt((double)this.varianceY);
        this.varianceZ = (float)Math.sqrt((double)this.varianceZ);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long curTime = System.currentTimeMillis();
        // Readings closer than 100 ms to the last accepted one are dropped, so 14 counted samples
        // span more than 1.4 seconds.
        if (curTime - this.lastSampleTime > 100L) {
            long diffTime = curTime - this.lastSampleTime;
            this.lastSampleTime = curTime;
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Uses the change in the sum of the three axes per millisecond, scaled by 10000; for
            // example, a sum moving from 10 to 12 over 200 ms gives 2 / 200 * 10000 = 100.
            float speed = Math.abs(x + y + z - lastX - this.lastY - this.lastZ) / (float)diffTime * 10000.0F;
            lastX = x;
            this.lastY = y;
            this.lastZ = z;
            xSamples[sampleIndex] = event.values[0];
            ySamples[sampleIndex] = event.values[1];
            zSamples[sampleIndex] = event.values[2];
            ++sampleIndex;
            if (sampleIndex >= 10) {
                sampleIndex = 0;
            }

            this.computeVariance();
            // State 0 waits for strong movement, state 1 skips one sample, state 2 counts sustained shaking.
            switch(this.gestureState) {
                case 0:
                    if ((double)this.varianceX > 2.5D && this.varianceY > 5.0F && this.varianceZ > 15.0F) {
                        this.gestureState = 1;
                    }
                    break;
                case 1:
                    this.gestureState = 2;
                    break;
                case 2:
                    // Any sample that fails either test resets the count, so 14 consecutive
                    // qualifying samples are needed to fire.
                    if (this.varianceZ > 18.0F && speed < 4000.0F) {
                        ++shakeCount;
                    } else {
                        shakeCount = 0;
                    }

                    if (shakeCount >= 14) {
                        this.listener.onShakeGesture();
                        shakeCount = 0;
                        // After firing, detection starts over from state 0 and needs strong
                        // movement again.
                        this.gestureState = 0;
                    }
            }

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void register(Context context) {
        // Stores the manager and sensor that unRegister uses; calling unRegister first would
        // dereference a null manager.
        this.sensorManager = (SensorManager)context.getSystemService("sensor");
        this.sensor = this.sensorManager.getDefaultSensor(1);
        this.sensorManager.registerListener(this, this.sensor, 0);
    }

    public void unRegister() {
        this.sensorManager.unregisterListener(this, this.sensor);
    }
}
