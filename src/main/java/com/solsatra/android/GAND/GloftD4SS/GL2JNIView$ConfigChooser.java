package com.solsatra.android.GAND.GloftD4SS;

import android.opengl.GLSurfaceView.EGLConfigChooser;
import java.util.StringTokenizer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks an EGL config matching the sizes read from GL2JNILib. It needs exact RGBA sizes and at
 * least the requested depth and stencil. With the NV coverage-sample extension present, it also
 * looks for the closest coverage count.
 */
class GL2JNIView$ConfigChooser implements EGLConfigChooser {
            /**
             * Both specs ask for at least 4 bits each of red, green and blue (12324, 12323, 12322)
             * and renderable type 4, EGL_OPENGL_ES2_BIT. Each ends with EGL_NONE (12344), and the
             * first also carries the coverage key and value.
             */
            private static  int[] configSpecWithCoverage = new int[]{12324, 4, 12323,
                    4, 12322, 4, 12352, GL2JNIView.renderableTypeBit,
                    GL2JNIView.coverageSpecKey, GL2JNIView.coverageSpecValue, 12344};
            private static  int[] configSpec = new int[]{12324, 4, 12323, 4, 12322, 4,
                    12352, GL2JNIView.renderableTypeBit, 12344};
            /**
             * configAttribs and configAttribNames are parallel arrays. An entry added to one must
             * go at the same index in the other.
             */
            private static final int[] configAttribs = new int[]{
                        12321, 12322, 12323, 12324, 12325, 12326,
                        12327, 12328, 12329, 12330,
                        12331, 12332,
                        12333, 12334,
                        12335, 12336,
                        12337, 12338,
                        12339, 12340,
                        12343, 12342,
                        12341,
                        12345, 12346,
                        12347, 12348,
                        12349, 12350,
                        12351, 12352,
                        12354,
                        GL2JNIView.coverageBuffersAttr,
                        GL2JNIView.coverageSamplesAttr};
            private static final String[] configAttribNames = new String[]{
                        "EGL_ALPHA_SIZE", "EGL_BLUE_SIZE", "EGL_GREEN_SIZE",
                    "EGL_RED_SIZE", "EGL_DEPTH_SIZE", "EGL_STENCIL_SIZE", "EGL_CONFIG_CAVEAT",
                            "EGL_CONFIG_ID", "EGL_LEVEL", "EGL_MAX_PBUFFER_HEIGHT",
                    "EGL_MAX_PBUFFER_PIXELS", "EGL_MAX_PBUFFER_WIDTH",
                    "EGL_NATIVE_RENDERABLE", "EGL_NATIVE_VISUAL_ID",
                    "EGL_NATIVE_VISUAL_TYPE", "EGL_PRESERVED_RESOURCES",
                    "EGL_SAMPLES", "EGL_SAMPLE_BUFFERS",
                    "EGL_SURFACE_TYPE", "EGL_TRANSPARENT_TYPE",
                    "EGL_TRANSPARENT_RED_VALUE", "EGL_TRANSPARENT_GREEN_VALUE",
                            "EGL_TRANSPARENT_BLUE_VALUE",
                    "EGL_BIND_TO_TEXTURE_RGB", "EGL_BIND_TO_TEXTURE_RGBA",
                    "EGL_MIN_SWAP_INTERVAL", "EGL_MAX_SWAP_INTERVAL",
                            "EGL_LUMINANCE_SIZE", "EGL_ALPHA_MASK_SIZE",
                    "EGL_COLOR_BUFFER_TYPE", "EGL_RENDERABLE_TYPE",
                    "EGL_CONFORMANT",
                            "EGL_COVERAGE_BUFFERS_NV",
                            "EGL_COVERAGE_SAMPLES_NV"};
            protected int redSize;
            protected int greenSize;
            protected int blueSize;
            protected int alphaSize;
            protected int depthSize;
            protected int stencilSize;
            protected int coverageSamples;
            private int[] attribValue = new int[1];

            private GL2JNIView$ConfigChooser() {
            }

            GL2JNIView$ConfigChooser(byte unused) {
                this();
            }

            /**
             * A failed query yields 0.
             */
            private int getConfigAttrib(EGL10 egl, EGLDisplay display,
                                        EGLConfig config, int attribute, int defaultValue) {
                if (egl.eglGetConfigAttrib(display, config, attribute, this.attribValue)) {
                    return this.attribValue[0];
                }
                return 0;
            }

            /**
             * Keeps configs with exact RGBA sizes and at least the requested depth and stencil. It
             * returns the first whose coverage, buffers times samples, equals coverageSamples.
             * Otherwise the closest positive coverage wins: with 5 wanted, 4 beats 8. If none is
             * positive, the first match is returned, and null if nothing passed the size filter.
             * With hasConverage false every coverage counts as 0.
             */
            private EGLConfig findMatchingConfig(EGL10 egl, EGLDisplay display,
                                                 EGLConfig[] configs, boolean hasConverage) {
                int foundMatchCount = 0;
                EGLConfig[] matchedConfigs = new EGLConfig[configs.length];
                int depth;
                int stencil;
                int r;
                int g;
                int b;
                int a;
                for (EGLConfig config : configs) {
                    depth = this.getConfigAttrib(egl, display, config, 12325, 0);
                    stencil = this.getConfigAttrib(egl, display, config, 12326, 0);
                    if (depth >= this.depthSize && stencil >= this.stencilSize) {
                        r = this.getConfigAttrib(egl, display, config, 12324, 0);
                        g = this.getConfigAttrib(egl, display, config, 12323, 0);
                        b = this.getConfigAttrib(egl, display, config, 12322, 0);
                        a = this.getConfigAttrib(egl, display, config, 12321, 0);
                        if (r == this.redSize && g == this.greenSize && b == this.blueSize && a == this.alphaSize) {
                            matchedConfigs[foundMatchCount] = config;
                            ++foundMatchCount;
                        }
                    }
                }
                if (foundMatchCount == 0) {
                    return null;
                }

                EGLConfig bestConfig = matchedConfigs[0];
                int currentBestDt = 2147483647;

                for (int i = 0; i < foundMatchCount; ++i) {
                    EGLConfig matchedConfig = matchedConfigs[i];

                    int converageDataToMatch = 0;
                    if (hasConverage) {
                        converageDataToMatch = this.getConfigAttrib(egl, display, matchedConfig, GL2JNIView.coverageBuffersAttr, 0) * this.getConfigAttrib(egl, display, matchedConfig, GL2JNIView.coverageSamplesAttr, 0);
                    }

                    if (this.coverageSamples == converageDataToMatch) {
                        return matchedConfig;
                    }

                    if (converageDataToMatch > 0 && Math.abs(converageDataToMatch - this.coverageSamples) < currentBestDt) {
                        currentBestDt = Math.abs(converageDataToMatch - this.coverageSamples);
                        bestConfig = matchedConfig;
                    }
                }

                return bestConfig;
            }

            private void logConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
                for (EGLConfig config : configs) {
                    int[] value = new int[1];

                    for(int i = 0; i < configAttribs.length; ++i) {
                        int attribute = configAttribs[i];
                        String name = configAttribNames[i];
                        // A failed query drains the EGL error queue, so later checkEglError calls
                        // do not see its error.
                        if (!egl.eglGetConfigAttrib(display, config, attribute, value)) {
                            int error;
                            do {
                                error = egl.eglGetError();
                            } while(error != 12288);
                        }
                    }
                }

            }

            private static void printConfig(EGL10 egl, EGLDisplay display,
                                            EGLConfig config) {
                int[] value = new int[1];

                for(int i = 0; i < configAttribs.length; ++i) {
                    int attribute = configAttribs[i];
                    String name = configAttribNames[i];
                    if (!egl.eglGetConfigAttrib(display, config, attribute, value)) {
                        int error;
                        do {
                            error = egl.eglGetError();
                        } while(error != 12288);
                    }
                }

            }

            @Override
            public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
                // initGL and getViewSettings run before any GL2JNILib field is read below.
                GL2JNILib.initGL();
                GL2JNILib.getViewSettings();
                String extensions = egl.eglQueryString(display, 12373);
                StringTokenizer tok = new StringTokenizer(extensions);

                boolean extNvCoverageSampleEnabled;
                String token;
                // Scans the space-separated EGL_EXTENSIONS string (12373) for
                // EGL_NV_coverage_sample. Once the token is found, the flag stays true.
                for(extNvCoverageSampleEnabled = false; tok.hasMoreTokens(); extNvCoverageSampleEnabled = token.equals("EGL_NV_coverage_sample") ? true : extNvCoverageSampleEnabled) {
                    token = tok.nextToken();
                }

                GL2JNIView.checkEglError("chooseConfig (init)", egl);
                // depthBits picks the color channel sizes: 24 gives RGB 888 with no alpha, 32
                // gives RGBA 8888, and any other value gives RGB 565.
                switch(GL2JNILib.depthBits) {
                    case 24:
                        this.alphaSize = 0;
                        this.redSize = 8;
                        this.greenSize = 8;
                        this.blueSize = 8;
                        break;
                    case 32:
                        this.alphaSize = 8;
                        this.redSize = 8;
                        this.greenSize = 8;
                        this.blueSize = 8;
                        break;
                    default:
                        this.redSize = 5;
                        this.greenSize = 6;
                        this.blueSize = 5;
                        this.alphaSize = 0;
                }

                // colorBits sets the minimum depth, stencilBits the minimum stencil and alphaBits
                // the coverage count wanted.
                this.depthSize = GL2JNILib.colorBits;
                this.stencilSize = GL2JNILib.stencilBits;
                this.coverageSamples = GL2JNILib.alphaBits;
                boolean useConverage = false;
                // Coverage configs are tried only when sampleCount is exactly 1. Otherwise, or if
                // none exist, the plain spec is used. useConverage is then cleared so the listing
                // call uses the same spec as the counting call.
                if (GL2JNILib.sampleCount == 1) {
                    useConverage = true;
                }

                // Two-step query: count the matches with a null array first, then allocate and
                // list them.
                int[] num_config = new int[1];
                egl.eglChooseConfig(display, configSpecWithCoverage, (EGLConfig[])null, 0, num_config);
                GL2JNIView.checkEglError("chooseConfig (get)", egl);
                int numConfigs = num_config[0];
                if (numConfigs <= 0 || !useConverage) {
                    useConverage = false;
                    egl.eglChooseConfig(display, configSpec, (EGLConfig[])null, 0, num_config);
                    GL2JNIView.checkEglError("chooseConfig (get)", egl);
                    numConfigs = num_config[0];
                }

                if (numConfigs <= 0) {
                    throw new IllegalArgumentException("No configs match configSpec");
                } else {
                    EGLConfig[] configs = new EGLConfig[numConfigs];
                    if (useConverage) {
                        egl.eglChooseConfig(display, configSpecWithCoverage, configs, numConfigs, num_config);
                    } else {
                        egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config);
                    }

                    GL2JNIView.checkEglError("chooseConfig (list)", egl);
                    // Depth is tried as 24 and then 16, overriding the depth set above, and
                    // colorBits records the value tried. If both fail, no config is chosen.
                    GL2JNILib.colorBits = 24;
                    this.depthSize = 24;
                    EGLConfig config = this.findMatchingConfig(egl, display, configs, extNvCoverageSampleEnabled);
                    if (config == null) {
                        GL2JNILib.colorBits = 16;
                        this.depthSize = 16;
                        config = this.findMatchingConfig(egl, display, configs, extNvCoverageSampleEnabled);
                    }

                    GL2JNIView.checkEglError("chooseConfig (end)", egl);
                    if (config == null) {
                        throw new IllegalArgumentException("No config chosen");
                    }
                    return config;
                }
            }
        }
