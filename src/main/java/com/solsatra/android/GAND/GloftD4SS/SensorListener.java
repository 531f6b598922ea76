/*
 * Turns accelerometer readings into a shake signal. It tracks the magnitude of the vector, smooths
 * the change between readings, and sends the raw axes to native code while the smoothed value is
 * above 2.5.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class SensorListener
    implements SensorEventListener
{
    final Game game;
    SensorListener(Game game)
    {
        this.game = game;
    }
    
    public final void onAccuracyChanged(Sensor sensor, int i)
    {
    }

    public final void onSensorChanged(SensorEvent sensorevent)
    {
        float f = sensorevent.values[0];
        float f1 = sensorevent.values[1];
        float f2 = sensorevent.values[2];
        // accelZ keeps the previous magnitude before accelY takes the new one.
        game.accelZ = game.accelY;
        game.accelY = (float)Math.sqrt(f * f + f1 * f1 + f2 * f2);
        float f3 = game.accelY - game.accelZ;
        // The old value decays by 0.9 per event and the latest change is added. Starting from 0, a
        // magnitude jump from 9.8 to 13.0 gives 3.2, which is above 2.5, so the event is sent.
        game.accelX = f3 + game.accelX * 0.9F;
        if ((double)game.accelX > 2.5D)
            GL2JNILib.accelerometerEvent(f, f1, f2);
    }
}
