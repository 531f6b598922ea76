package com.solsatra.android.GAND.GloftD4SS;

import android.content.Context;
import android.view.Display;

/**
 * Screen size, context and view go into static fields on construction, so the most recently built
 * Renderer's values are the ones in use.
 */
public class GL2JNIView$Renderer implements Renderer {
       public static int screenWidth;
       public static int screenHeight;
       public GL2JNIView view = null;
       public static Keyboard keyboard = null;
       public static Context rendererContext = null;
       public static GL2JNIView rendererView = null;

       public GL2JNIView$Renderer(Context context, GL2JNIView view) {
           rendererContext = context;
           Display displayInfo =
                   Game.activityInstance.getWindowManager().getDefaultDisplay();
           screenWidth = displayInfo.getWidth();
           screenHeight = displayInfo.getHeight();

           this.view = view;
           rendererView = view;
           keyboard = new Keyboard(rendererContext, view);
       }

    public GL2JNIView$Renderer() {
        Display displayInfo =
                Game.activityInstance.getWindowManager().getDefaultDisplay();
        screenWidth = displayInfo.getWidth();
        screenHeight = displayInfo.getHeight();
    }

    private static void onSurfaceLost() {
       }

       @Override
       public final void onSurfaceCreated() {
           GL2JNILib.stateChanged(true);
           Game.GetPhoneInfo();
       }

       @Override
       public final void onSurfaceChanged(int w, int h) {
           // Native code always gets the longer side first, so 1080×1920 becomes resize(1920,
           // 1080).
           if (w > h) {
               GL2JNILib.resize(w, h);
           } else {
               GL2JNILib.resize(h, w);
           }
       }

       @Override
       public final void onDrawFrame() {
           // inFrame is false only while step() runs.
           GL2JNIView.inFrame = false;
           GL2JNILib.step();
           GL2JNIView.inFrame = true;
       }

       @Override
       public final Keyboard getKeyboard() {
           return keyboard;
       }
   }
