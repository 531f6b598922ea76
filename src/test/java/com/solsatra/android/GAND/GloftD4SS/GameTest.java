package com.solsatra.android.GAND.GloftD4SS;

import com.solsatra.android.GAND.GloftD4SS.installer.GameInstaller;

import engine.Recorder;

import java.util.ArrayList;
import java.util.List;

import launcher.Launcher;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches Game as the launcher does, from the static state a fresh process has, and reads what
 * the engine stand-in recorded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    ActivityController<Game> controller;
    Game game;

    Game launch(boolean dataFile) throws Exception {
        GameInstaller.sbStarted = false;
        Game.initialized = false;
        Recorder.calls.clear();
        controller = Launcher.launch(dataFile);
        game = controller.get();
        return game;
    }

    /** The engine calls recorded since the last clear, in order. */
    static List<String> calls() {
        synchronized (Recorder.calls) {
            return new ArrayList<String>(Recorder.calls);
        }
    }

    @After
    public void closeGame() {
        if (game != null && !game.isFinishing()) {
            controller.pause().stop().destroy();
        }
    }
}
