/*
 * Stand-in for the game engine, Java half: the engine stand-in (stubs/engine/engine.c) hands each
 * native call to record() as one line "Class.method arg arg". The lines are kept, in order, for a
 * run to read, and printed.
 */
package engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Recorder {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    static void record(String line) {
        calls.add(line);
        System.out.println("engine: " + line);
    }
}
