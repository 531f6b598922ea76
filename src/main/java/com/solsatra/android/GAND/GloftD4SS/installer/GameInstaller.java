package com.solsatra.android.GAND.GloftD4SS.installer;

import android.app.Activity;
import android.os.Bundle;

import com.solsatra.android.GAND.GloftD4SS.Game;

import java.io.File;

/**
 * Answers Game's request 100: result 1 when the main data file is in place, else 0. Nothing is
 * downloaded here.
 */
public class GameInstaller extends Activity
{
    public static boolean sbStarted;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        sbStarted = true;
        setResult(new File(Game.GetObbPath() + "/" + Game.GetMainObbName()).exists() ? 1 : 0);
        finish();
    }
}
