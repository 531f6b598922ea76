/*
 * Forwards gamepad key and stick events to native and shared gamepad code. It also tracks
 * connection changes in the static POWERA.connected flag, showing or hiding the HUD only when that
 * flag flips.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.app.Activity;

import com.bda.controller.ControllerListener;
import com.bda.controller.KeyEvent;
import com.bda.controller.MotionEvent;
import com.bda.controller.StateEvent;

final class PowerAInputListener implements ControllerListener {
  Activity activity;
  boolean lastPowerAState = false;

  public final void setActivity(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onKeyEvent(KeyEvent keyEvent) {
    android.view.KeyEvent androidKeyEvent = new android.view.KeyEvent(0L, keyEvent.getEventTime(), keyEvent.getAction(), keyEvent.getKeyCode(), 0, 0, -1, -1, 0, 0);
    // Action 0 is passed as a press, and any other action as a release.
    boolean isDown = keyEvent.getAction() == 0;
    GL2JNILib.GamepadKeyEvent("POWERA", "POWERA INPUT", keyEvent.getKeyCode(), isDown);
  }

  @Override
  public final void onMotionEvent(MotionEvent motionEvent) {
    // Axes 0 and 1 are passed as the left stick and axes 11 and 14 as the right, in that order.
    float leftStickX = motionEvent.getAxisValue(0);
    float leftStickY = motionEvent.getAxisValue(1);
    float rightStickX = motionEvent.getAxisValue(11);
    float rightStickY = motionEvent.getAxisValue(14);

    GenericGamePad.getInstance().onMotionEvent(leftStickX, leftStickY, rightStickX, rightStickY);
  }

  @Override
  public final void onStateEvent(StateEvent stateEvent) {
    // Track the controller connection state
    switch (stateEvent.getState()) {
      // Only state 1 is handled. Action 1 marks the controller connected, and actions 0 and 2 mark
      // it disconnected. Any other state or action leaves the flag as it was.
      case 1:
        switch (stateEvent.getAction()) {
          case 0:
            POWERA.connected = false;
            break;
          case 1:
            if (POWERA.isMogaPortable()) {
              GenericGamePad.getInstance().disableKeySimulation();
            }
            POWERA.connected = true;
            break;
          case 2:
            POWERA.connected = false;
            break;
        }
        break;
    }

    // Notify the gamepad when the connection state changes.
    if(lastPowerAState != POWERA.connected) {
      GenericGamePad.getInstance().setHudVisible(POWERA.connected);
    }

    lastPowerAState = POWERA.connected;
  }

}
