/*
 * Stand-in for the game engine: the native library that Game loads (libDungeonHunter4HD.so).
 * It implements every native method of the Java side. Each call is handed, as one line
 * "Class.method arg arg", to engine.Recorder, which keeps and prints it, and answers 0, false or
 * null. Game.nativeInit() also does what the engine does first: it calls GL2JNILib.createView().
 * Nothing more: there is no game here.
 */
#include <jni.h>
#include <stdio.h>

#define PKG(cls, name) Java_com_solsatra_android_GAND_GloftD4SS_##cls##_##name
#define CALL(cls, name) JNIEXPORT void JNICALL PKG(cls, name)
#define LINE(...) char line[2048]; snprintf(line, sizeof line, __VA_ARGS__); record(env, line)
#define STR(s) const char *s##_c = s ? (*env)->GetStringUTFChars(env, s, 0) : "null"
#define END(s) if (s) (*env)->ReleaseStringUTFChars(env, s, s##_c)
#define BOOL(b) ((b) ? "true" : "false")
#define NOARGS(cls, name) CALL(cls, name)(JNIEnv *env, jclass c) { record(env, #cls "." #name); }

static void record(JNIEnv *env, const char *line)
{
    jclass recorder = (*env)->FindClass(env, "engine/Recorder");
    jmethodID m = (*env)->GetStaticMethodID(env, recorder, "record", "(Ljava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, recorder, m, (*env)->NewStringUTF(env, line));
}

NOARGS(GL2JNILib, stop)
NOARGS(GL2JNILib, init)
NOARGS(GL2JNILib, initGL)
NOARGS(GL2JNILib, step)
NOARGS(GL2JNILib, destroy)
NOARGS(GL2JNILib, pause)
NOARGS(GL2JNILib, resume)
NOARGS(GL2JNILib, getViewSettings)
NOARGS(GL2JNILib, nativeDisableHardKeySimulation)
NOARGS(Game, nativeTimeChange)
NOARGS(Game, nativeShowToast)
NOARGS(IGPActivity, nativeInit)
NOARGS(DataSharing, nativeInit)

CALL(Game, nativeInit)(JNIEnv *env, jclass c)
{
    record(env, "Game.nativeInit");
    jclass lib = (*env)->FindClass(env, "com/solsatra/android/GAND/GloftD4SS/GL2JNILib");
    (*env)->CallStaticVoidMethod(env, lib, (*env)->GetStaticMethodID(env, lib, "createView", "()V"));
}

CALL(GL2JNILib, resize)(JNIEnv *env, jclass c, jint w, jint h) { LINE("GL2JNILib.resize %d %d", w, h); }
CALL(GL2JNILib, stateChanged)(JNIEnv *env, jclass c, jboolean focused) { LINE("GL2JNILib.stateChanged %s", BOOL(focused)); }
CALL(GL2JNILib, setNumExtraContext)(JNIEnv *env, jclass c, jint n) { LINE("GL2JNILib.setNumExtraContext %d", n); }
CALL(GL2JNILib, nativeOnKeyDown)(JNIEnv *env, jclass c, jint key) { LINE("GL2JNILib.nativeOnKeyDown %d", key); }
CALL(GL2JNILib, nativeOnKeyUp)(JNIEnv *env, jclass c, jint key) { LINE("GL2JNILib.nativeOnKeyUp %d", key); }
CALL(GL2JNILib, nativeStopWalking)(JNIEnv *env, jclass c, jint f) { LINE("GL2JNILib.nativeStopWalking %d", f); }
CALL(GL2JNILib, orientationChanged)(JNIEnv *env, jclass c, jint o) { LINE("GL2JNILib.orientationChanged %d", o); }

CALL(GL2JNILib, touchEvent)(JNIEnv *env, jclass c, jint action, jint id, jint x, jint y)
{
    LINE("GL2JNILib.touchEvent %d %d %d %d", action, id, x, y);
}

CALL(GL2JNIView, nativeOnTouch)(JNIEnv *env, jclass c, jint a, jint b, jint d, jint e)
{
    LINE("GL2JNIView.nativeOnTouch %d %d %d %d", a, b, d, e);
}

CALL(Game, nativeOnTouch)(JNIEnv *env, jclass c, jint action, jint x, jint y, jint id)
{
    LINE("Game.nativeOnTouch %d %d %d %d", action, x, y, id);
}

CALL(GL2JNILib, nativeStartWalking)(JNIEnv *env, jclass c, jint f, jint s, jint r)
{
    LINE("GL2JNILib.nativeStartWalking %d %d %d", f, s, r);
}

CALL(GL2JNILib, accelerometerEvent)(JNIEnv *env, jclass c, jfloat x, jfloat y, jfloat z)
{
    LINE("GL2JNILib.accelerometerEvent %g %g %g", x, y, z);
}

CALL(Game, nativeNewtorkChange)(JNIEnv *env, jclass c, jboolean wifi, jboolean network)
{
    LINE("Game.nativeNewtorkChange %s %s", BOOL(wifi), BOOL(network));
}

CALL(Game, nativeHdmiConnection)(JNIEnv *env, jclass c, jboolean on) { LINE("Game.nativeHdmiConnection %s", BOOL(on)); }

CALL(GL2JNILib, setPaths)(JNIEnv *env, jclass c, jstring a, jstring b, jstring d)
{
    STR(a); STR(b); STR(d);
    LINE("GL2JNILib.setPaths %s %s %s", a_c, b_c, d_c);
    END(a); END(b); END(d);
}

CALL(GL2JNILib, addIGPGems)(JNIEnv *env, jclass c, jint gems, jstring key)
{
    STR(key);
    LINE("GL2JNILib.addIGPGems %d %s", gems, key_c);
    END(key);
}

CALL(GL2JNILib, nativeShortcutToScreens)(JNIEnv *env, jclass c, jstring s)
{
    STR(s);
    LINE("GL2JNILib.nativeShortcutToScreens %s", s_c);
    END(s);
}

CALL(GL2JNILib, RemoveDevice)(JNIEnv *env, jclass c, jstring s)
{
    STR(s);
    LINE("GL2JNILib.RemoveDevice %s", s_c);
    END(s);
}

CALL(GL2JNILib, selectMoreFreeGamesEvent)(JNIEnv *env, jclass c, jstring a, jstring b)
{
    STR(a); STR(b);
    LINE("GL2JNILib.selectMoreFreeGamesEvent %s %s", a_c, b_c);
    END(a); END(b);
}

CALL(GL2JNILib, keyboardFullStringPass)(JNIEnv *env, jclass c, jstring s, jint len, jboolean close)
{
    STR(s);
    LINE("GL2JNILib.keyboardFullStringPass %s %d %s", s_c, len, BOOL(close));
    END(s);
}

CALL(GL2JNILib, keyboardKeyPressed)(JNIEnv *env, jclass c, jchar key, jint type)
{
    jstring s = (*env)->NewString(env, &key, 1);
    STR(s);
    LINE("GL2JNILib.keyboardKeyPressed %s %d", s_c, type);
    END(s);
}

CALL(GL2JNILib, onKeyboardFinish)(JNIEnv *env, jclass c, jstring s, jint len)
{
    STR(s);
    LINE("GL2JNILib.onKeyboardFinish %s %d", s_c, len);
    END(s);
}

CALL(GL2JNILib, GamepadKeyEvent)(JNIEnv *env, jclass c, jstring a, jstring b, jint key, jboolean pressed)
{
    STR(a); STR(b);
    LINE("GL2JNILib.GamepadKeyEvent %s %s %d %s", a_c, b_c, key, BOOL(pressed));
    END(a); END(b);
}

CALL(GL2JNILib, AnalogicStickEvent)(JNIEnv *env, jclass c, jstring a, jstring b, jint stick, jfloat x, jfloat y)
{
    STR(a); STR(b);
    LINE("GL2JNILib.AnalogicStickEvent %s %s %d %g %g", a_c, b_c, stick, x, y);
    END(a); END(b);
}

CALL(Game, nativeSetPeripheralDevice)(JNIEnv *env, jclass c, jstring s, jint type)
{
    STR(s);
    LINE("Game.nativeSetPeripheralDevice %s %d", s_c, type);
    END(s);
}

JNIEXPORT jint JNICALL PKG(GL2JNILib, getNumExtraContext)(JNIEnv *env, jclass c)
{
    record(env, "GL2JNILib.getNumExtraContext");
    return 0;
}

JNIEXPORT jboolean JNICALL PKG(GL2JNILib, nativeToggleHUD)(JNIEnv *env, jclass c, jboolean on)
{
    LINE("GL2JNILib.nativeToggleHUD %s", BOOL(on));
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL PKG(GL2JNILib, processTouchpadAsPointer)(JNIEnv *env, jclass c, jint action, jobject view, jboolean inMenus)
{
    jstring name = view ? (*env)->CallObjectMethod(env, (*env)->GetObjectClass(env, view),
        (*env)->GetMethodID(env, (*env)->FindClass(env, "java/lang/Class"), "getSimpleName", "()Ljava/lang/String;")) : NULL;
    STR(name);
    LINE("GL2JNILib.processTouchpadAsPointer %d %s %s", action, name_c, BOOL(inMenus));
    END(name);
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL PKG(Game, nativeGetGameLanguage)(JNIEnv *env, jclass c)
{
    record(env, "Game.nativeGetGameLanguage");
    return NULL;
}
