/*
 * Stand-in for the Android system that starts the game, run under Robolectric by the README's
 * start command: it puts the main data file in place, starts Game with the MAIN/LAUNCHER intent,
 * runs the GameInstaller that Game asks for and hands its result back, resumes Game, and prints
 * the view tree. The engine stand-in prints its calls as they come.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftD4SS.Game;
import com.solsatra.android.GAND.GloftD4SS.installer.GameInstaller;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /** Starts Game as the system does; the main data file is put in place only when asked. */
    public static ActivityController<Game> launch(boolean dataFile) throws IOException {
        File data = new File(Game.GetObbPath(), Game.GetMainObbName());
        data.getParentFile().mkdirs();
        if (dataFile) {
            data.createNewFile();
        } else {
            data.delete();
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<Game> game = Robolectric.buildActivity(Game.class, main).create().start();
        ShadowActivity.IntentForResult asked = shadowOf(game.get()).getNextStartedActivityForResult();
        if (asked != null) {
            GameInstaller installer = Robolectric.buildActivity(GameInstaller.class, asked.intent).create().get();
            shadowOf(game.get()).receiveResult(asked.intent, shadowOf(installer).getResultCode(), shadowOf(installer).getResultIntent());
        }
        if (!game.get().isFinishing()) {
            game.postCreate(null).resume().visible().windowFocusChanged(true);
        }
        return game;
    }

    static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    @Test
    public void start() throws IOException {
        Game game = launch(true).get();
        System.out.println(game.isFinishing() ? "Game finished" : "Game's view tree:");
        print(game.getWindow().getDecorView(), "  ");
    }
}
