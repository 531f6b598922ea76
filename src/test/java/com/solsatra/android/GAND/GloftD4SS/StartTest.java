/*
 * Starts Game through launch, once with the main data file in place and once without, and checks
 * what start-up leaves behind. With the file, the installer has started, GL2JNILib.init comes
 * before nativeInit, and the content frame holds the GL view, ad, text, logo and install-splash
 * layouts in that order with the last three hidden. The engine is also resumed and the package
 * requests six permissions; without the file, the activity finishes and nativeInit is never
 * called.
 */
package com.solsatra.android.GAND.GloftD4SS;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.ACCESS_WIFI_STATE;
import static android.Manifest.permission.CHANGE_WIFI_STATE;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.WAKE_LOCK;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftD4SS.installer.GameInstaller;

import java.util.Arrays;

import org.junit.Test;

public class StartTest extends GameTest {
    @Test
    public void launchedGameReachesItsInitialisedState() throws Exception {
        launch(true);

        assertTrue(GameInstaller.sbStarted);
        assertTrue(Game.initialized);
        // indexOf gives -1 for a call never recorded, so a missing nativeInit makes this
        // comparison false.
        assertTrue(calls().indexOf("GL2JNILib.init") < calls().indexOf("Game.nativeInit"));
        ViewGroup content = game.findViewById(android.R.id.content);
        // Children are checked by index, so any view added ahead of one of these in the content
        // frame shifts every later position.
        assertSame(game.glView, content.getChildAt(0));
        assertSame(Game.adLayout, content.getChildAt(1));
        assertSame(game.textLayout, content.getChildAt(2));
        assertSame(game.textEdit, game.textLayout.getChildAt(0));
        assertSame(Game.logoLayout, content.getChildAt(3));
        assertSame(Game.installSplashLayout, content.getChildAt(4));
        assertEquals(View.GONE, game.textLayout.getVisibility());
        assertEquals(View.GONE, Game.logoLayout.getVisibility());
        assertEquals(View.GONE, Game.installSplashLayout.getVisibility());
        assertTrue(calls().contains("GL2JNILib.resume"));
        // containsAll lets the manifest request further permissions beyond these six.
        assertTrue(Arrays.asList(game.getPackageManager().getPackageInfo(game.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions)
                .containsAll(Arrays.asList(INTERNET, ACCESS_NETWORK_STATE, ACCESS_WIFI_STATE, CHANGE_WIFI_STATE, WAKE_LOCK, WRITE_EXTERNAL_STORAGE)));
    }

    @Test
    public void withoutTheMainDataFileGameFinishes() throws Exception {
        launch(false);

        assertTrue(game.isFinishing());
        assertFalse(Game.initialized);
        assertFalse(calls().contains("Game.nativeInit"));
    }
}
