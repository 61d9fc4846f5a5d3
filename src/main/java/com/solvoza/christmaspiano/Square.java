package com.solvoza.christmaspiano;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Square {

	private FloatBuffer vertexBuffer;
	private FloatBuffer textureBuffer;
	public FloatBuffer uvBuffer;    
    /**
     * These are texture coordinates in vertex order, so top left gets (0,0), bottom left (0,1),
     * bottom right (1,1) and top right (1,0).
     */
    public static float uvs[] = {0.0f, 0.0f,0.0f, 1.0f,1.0f, 1.0f,1.0f, 0.0f};

    public ShortBuffer drawListBuffer;

    private float vertices[] = { -1.0f,  1.0f, 0.0f,   // top left
                                   -1.0f, -1.0f, 0.0f,   // bottom left
                                    1.0f, -1.0f, 0.0f   ,  // bottom right
                                    1.0f,  1.0f, 0.0f};  // top right

    /**
     * The two triangles 0-1-2 and 0-2-3 share the diagonal from top left to bottom right.
     */
    private short indices[] = { 0, 1, 2, 0, 2, 3 }; // order to draw vertices
    
    public Square() {
    	// GL reads this memory directly, so it needs a direct buffer in native byte order. Eight
    	// floats take 32 bytes.
    	ByteBuffer  bb2 = ByteBuffer.allocateDirect(uvs.length*4);
        bb2.order(ByteOrder.nativeOrder());

        uvBuffer = bb2.asFloatBuffer();
        uvBuffer.put(uvs);
        ((Buffer) uvBuffer).position(0);
    	
    	// initialize vertex byte buffer for shape coordinates
        ByteBuffer bb = ByteBuffer.allocateDirect(
                // (number of coordinate values * 4 bytes per float)
                vertices.length * 4);
        // use the device hardware's native byte order
        bb.order(ByteOrder.nativeOrder());

        // create a floating point buffer from the ByteBuffer
        vertexBuffer = bb.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        vertexBuffer.put(vertices);
        // set the buffer to read the first coordinate
        ((Buffer) vertexBuffer).position(0);

        // initialize byte buffer for the draw list
        ByteBuffer dlb = ByteBuffer.allocateDirect(
                // (# of coordinate values * 2 bytes per short)
                indices.length * 2);
        dlb.order(ByteOrder.nativeOrder());
        drawListBuffer = dlb.asShortBuffer();
        drawListBuffer.put(indices);
        ((Buffer) drawListBuffer).position(0);
    	}

 public void draw(float[] mvpMatrix,int Texture1) { 
     
		// Bind the texture
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, Texture1);
	
		// Locations are looked up on every draw because the current shader may differ between
		// calls.
		int shader_id=GlShaders.getCurrentShader();
		
        // get handle to vertex shader's vPosition member
        int mPositionHandle = GLES20.glGetAttribLocation( shader_id, "vPosition");
        // Enable a handle to the triangle vertices
        GLES20.glEnableVertexAttribArray(mPositionHandle);
        // Prepare the triangle coordinate data
        GLES20.glVertexAttribPointer(mPositionHandle, 3,GLES20.GL_FLOAT, false,0, vertexBuffer);

        // get handle to vertex shader's a_texCoord member
        int mTexCoordHandle = GLES20.glGetAttribLocation( shader_id, "a_texCoord");
        // Enable a handle to the texture coordinates
        GLES20.glEnableVertexAttribArray(mTexCoordHandle);
        // Prepare the texture coordinate data
        GLES20.glVertexAttribPointer(mTexCoordHandle, 2,GLES20.GL_FLOAT, false,0, uvBuffer);
			
		// Get handle to shape's transformation matrix

        int mMVPMatrixHandle = GLES20.glGetUniformLocation(shader_id, "uMVPMatrix");
        // Apply the projection and view transformation
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mvpMatrix, 0);
        
		//Set the sampler texture unit to our texture, we have one texture slot and could therefore pass in 0
		GLES20.glUniform1i(GLES20.glGetUniformLocation(shader_id,"s_texture"), 0);
		
		// Six indices draw two triangles covering the quad.
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.length, GLES20.GL_UNSIGNED_SHORT, drawListBuffer); 
		// Disable vertex array
	       GLES20.glDisableVertexAttribArray(mPositionHandle);
	       GLES20.glDisableVertexAttribArray(mTexCoordHandle);
           
}  

 public void UVmapping(float loX,float loY,float hiX,float hiY)
 {
	     // This replaces the static array, so Squares constructed later start with this mapping
	     // too. The low corner maps to the top-left vertex.
	     uvs = new float[] {loX, loY,loX, hiY,hiX, hiY,hiX, loY}; 
         ByteBuffer bb2 = ByteBuffer.allocateDirect(uvs.length*4);
         bb2.order(ByteOrder.nativeOrder());
         uvBuffer = bb2.asFloatBuffer();
         uvBuffer.put(uvs);
         ((Buffer) uvBuffer).position(0);
 }
}
