/*
 * Holds GLSL ES source strings for the vertex and fragment shaders, compiles one stage at a time
 * through loadShader, and records which linked program is in use. All three vertex shaders are
 * identical: they transform vPosition by uMVPMatrix and hand a_texCoord on as v_texCoord, so any
 * of the fragment shaders can pair with them. loadShader returns a shader handle, or 0 on failure.
 * The sp_ program handles are not linked here, and setCurrentShader both stores and binds the
 * program that getCurrentShader reports.
 */
package com.solvoza.christmaspiano;

import android.opengl.GLES20;

// Shaders are currently hard-coded within Java, however they could also be loaded from files

public class GlShaders
{
	/**
	 * Program handle most recently passed to setCurrentShader; it stays 0 until the first call.
	 */
	public static int sp_current;
    public static int sp_Image;
    public static int sp_Rain;
    public static int sp_Flag; 
    
    public static final String vs_Image =
        "uniform mat4 uMVPMatrix;" +
        "attribute vec4 vPosition;" +
        "attribute vec2 a_texCoord;" +
        "varying vec2 v_texCoord;" +
        "void main() {" +
        "  gl_Position = uMVPMatrix * vPosition;" +
        "  v_texCoord = a_texCoord;" +
        "}";

    /**
     * Modulates the texel channel by channel: with lightAmbient (1,1,1,1) and alpha (1,1,1,0.5), a
     * texel (0.8,0.6,0.4,1) becomes (0.8,0.6,0.4,0.5).
     */
    public static final String fs_Image =
        "precision mediump float;" +
        "varying vec2 v_texCoord;" +
        "uniform vec4 lightAmbient;" +
        "uniform vec4 alpha;" +
        "uniform sampler2D s_texture;" +
        "void main() {" +
        "  gl_FragColor = texture2D( s_texture, v_texCoord ) * lightAmbient * alpha;" +
        "}";    

    // Experimental shaders...
    public static final String fs_Rain =
    		"#version 100\n" +
    	    "#ifdef GL_ES\n" +
    	    "precision mediump float;\n" +
    	    "#endif\n" +
    	    "varying vec2 v_texCoord;\n" +
    	    "uniform vec4 lightAmbient;\n" +
    	    "uniform sampler2D s_texture;\n" +
    	    "vec4 test = vec4(0.0, 0.0, 1.0, 0.5);\n" +
    	    "vec2 metaballs[10];\n" +
    	    "uniform float metaball_size[10];\n" +
    	    "float dist[10];\n" +
    	    "uniform float ball_size[2];\n" +
    	    "void main() {\n" +
    	    "  metaballs[0] = vec2(240, 400);\n" +
    	    "  metaballs[1] = vec2(300, 450);\n" +
    	    "  metaballs[2] = vec2(100, 650);\n" +
    	    "  metaballs[3] = vec2(400, 250);\n" +
    	    "  dist[0] = distance(gl_FragCoord.xy, metaballs[0]);\n" +
    	    "  dist[0] = metaball_size[0] / pow(dist[0], 2.1);\n" +
    	    "  dist[1] = distance(gl_FragCoord.xy, metaballs[1]);\n" +
    	    "  dist[1] = metaball_size[1] / pow(dist[1], 2.1);\n" +
    	    "  dist[2] = distance(gl_FragCoord.xy, metaballs[2]);\n" +
    	    "  dist[2] = metaball_size[2] / pow(dist[2], 2.1);\n" +
    	    "  dist[3] = distance(gl_FragCoord.xy, metaballs[3]);\n" +
    	    "  dist[3] = metaball_size[3] / pow(dist[3], 2.1);\n" +
    	    "  float temp3 = dist[0] + dist[1] + dist[2] + dist[3];\n" +
    	    "  clamp(temp3, 0.0, 1.0);\n" +
    	    "  if ( temp3 > 0.5)\n" +
    	    "  {\n" +
    	    "\t  vec4 coord = gl_FragCoord;\n" +
    	    "\t  gl_FragColor = vec4(coord.x/800.0,coord.y/600.0, 0.0, 1.0);\n" +
    	    "  }\n" +
    	    "  else\n" +
    	    "  {\n" +
    	    "    gl_FragColor = vec4(0.0, 0.3, 0.3, 0.5);\n" +
    	    "  }\n" +
    	    "}\n";
    
    
    /**
     * The rain fragment shader above works from gl_FragCoord window pixels, not from v_texCoord.
     * It sums metaball_size[k] / distance^2.1 over four fixed points, so a point of size 100 that
     * is 10 pixels away adds about 100/125.9 ≈ 0.79. A sum above 0.5 paints a red/green ramp taken
     * from the pixel position; otherwise the pixel is a translucent teal.
     */
    public static final String vs_Rain =
	        "uniform mat4 uMVPMatrix;" +
	        "attribute vec4 vPosition;" +
	        "attribute vec2 a_texCoord;" +
	        "varying vec2 v_texCoord;" +
	        "void main() {" +
	        "  gl_Position = uMVPMatrix * vPosition;" +
	        "  v_texCoord = a_texCoord;" +
	        "}";

	    /**
	     * Keeps only the texel's blue channel, weighted by the vector (0,0,1,0.2), so the result's
	     * alpha is a fifth of the texel's.
	     */
	    public static final String fs_Experimental2 =
	        "precision mediump float;" +
	        "varying vec2 v_texCoord;" +
	        "uniform vec4 lightAmbient;" +
	        "uniform sampler2D s_texture;" +
	        "float fovTheta;" +
	        "void main() {" +
	        "  float alphaBlend = 0.2;" +
	        "  fovTheta = 0.3;" +
	        "  gl_FragColor = texture2D( s_texture, v_texCoord ) * vec4(0,0,1,alphaBlend) ;" +
	        "}";
	    


public static final String vs_Flag =
        "uniform mat4 uMVPMatrix;" +
        "attribute vec4 vPosition;" +
        "attribute vec2 a_texCoord;" +
        "varying vec2 v_texCoord;" +
        "void main() {" +
        "  gl_Position = uMVPMatrix * vPosition;" +
        "  v_texCoord = a_texCoord;" +
        "}";


/**
 * Draws a waving rectangle from arithmetic rather than from the texture. Each edge sits near 0.2
 * or 0.8 and shifts with a sine of time and the other coordinate, and fragments outside the edges
 * are discarded. At time 0 and position (0.5,0.5), flagx_start = 0.2 + sin(2.1)·0.003 ≈ 0.2026, so
 * the point is inside. It is then tinted with flagColor times shadow = 1 − sin(2.1)·0.1 −
 * sin(6.6)·0.1 ≈ 0.883.
 */
public static final String fs_Flag =
 "precision mediump float;" +
        "varying vec2 v_texCoord;" +
        "uniform vec4 flagColor;" +
        "uniform vec4 lightAmbient;" +
        "uniform vec4 alpha;" +
        "uniform float time;" +   
        "uniform sampler2D s_texture;" +
        "float flagx_start;" +
	     "float flagx_end;" +
	     "float flagy_start;" +
	     "float flagy_end;" +       
	     "float shadow;" +       
        "void main() {" +
        "  vec2 position = v_texCoord.xy;" +
        "  flagx_start = 0.2 + (sin( (time*7.0) + position.y * 4.20) * 0.003);" +
	     "  flagx_end   = 0.8 - (sin( (time*5.0) + position.y * 4.20) * 0.03);" +
        "  flagy_start = 0.2 + (sin( (time*3.0) + position.x * 2.20) * 0.03);" +
        "  flagy_end   = 0.8 - (sin( (time*4.0) + position.x * 3.20) * 0.02);" +        
	     "  shadow = 1.0 - (sin( (time*7.0) + position.y * 4.20) * 0.1);" + 
	     "  shadow = shadow - (sin( (time*10.0) + position.x * 13.20) * 0.1);" + 
        "  if ( position.x > flagx_start && position.y > flagy_start && position.x < flagx_end && position.y < (flagy_end) )" +
        " {" +
        "gl_FragColor = flagColor * vec4 (shadow, shadow, shadow, 1.0); " +
        " } else {" +
        "  discard;" +
        "  }" +
        "}";
    
    public static final String fs_Flag2 =
            "precision mediump float;" +
                    "varying vec2 v_texCoord;" +
                    "uniform vec4 lightAmbient;" +
                    "uniform vec4 alpha;" +   
                    "uniform sampler2D s_texture;" +        
                    "void main() {" +
                    "  gl_FragColor = texture2D( s_texture, v_texCoord ) * lightAmbient * alpha;" +
                    "}";
    
	
    /**
     * Compiles a GL_VERTEX_SHADER or GL_FRAGMENT_SHADER from source. Like every GLES20 call, it
     * must run on a thread that has a current GL context.
     */
    public static int loadShader(int type, String shaderCode)
    {
        int shader = 0;
        
        // Create the shader of the given type
        shader = GLES20.glCreateShader(type);

        // Add the source code to the shader and compile it
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);

        // Test to see if the shader compiled properly
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);

        // A status of 0 means compilation failed, so the shader object is deleted and 0 is
        // returned; callers must check for 0 before attaching it to a program.
        if ( compiled[0] == 0 )
        {
        	// Compile error
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        
        // Do GlGetError() to empty the error stack
        while (GLES20.glGetError() != GLES20.GL_NO_ERROR)
        {
            // do nothing here
        }        
        
        // Emptying the GL error queue first means a later glGetError by the caller reports only
        // errors raised after this call.
        return shader;
    }

    
    /**
     * Passing 0 leaves no program bound; sp_current then reads 0.
     */
    public static void setCurrentShader(int sp) 
    {
    	sp_current = sp;
        GLES20.glUseProgram(sp_current);
     }
    
    
    public static int getCurrentShader() 
    {
    	return sp_current;
    }    
}
