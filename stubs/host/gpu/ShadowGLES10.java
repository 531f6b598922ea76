/* Stand-in for the GPU (android.opengl.GLES10 under Robolectric, which has none): glGetString
 * answers the renderer and extension strings set in the fields below, and null for any other name. */
package gpu;

import android.opengl.GLES10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES10.class)
public class ShadowGLES10 {
    public static String renderer = "Stand-in GPU";
    public static String extensions = "GL_OES_compressed_ETC1_RGB8_texture";

    @Implementation
    protected static String glGetString(int name) {
        if (name == GLES10.GL_RENDERER) {
            return renderer;
        }
        if (name == GLES10.GL_EXTENSIONS) {
            return extensions;
        }
        return null;
    }
}
