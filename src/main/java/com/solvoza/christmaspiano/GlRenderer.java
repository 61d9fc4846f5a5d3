package com.solvoza.christmaspiano;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.SystemClock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// Draws the game on the GL thread and advances the music by the time between frames
public class GlRenderer implements GLSurfaceView.Renderer
{
	/**
	 * Drawables in the order of the Constants.TEXTURE_* numbers, so that textures[TEXTURE_X] holds
	 * the GL name of that drawable. Slot 0 is TEXTURE_NONE.
	 */
	private static final int[] TEXTURE_RESOURCES = { 0,
		R.drawable.key_white_up, R.drawable.key_white_down, R.drawable.key_black_up, R.drawable.key_black_down,
		R.drawable.neon_line, R.drawable.black,
		R.drawable.note_marker_red, R.drawable.note_marker_yellow, R.drawable.note_marker_green,
		R.drawable.phrase_perfect, R.drawable.phrase_great, R.drawable.phrase_good, R.drawable.phrase_poor,
		R.drawable.phrase_terrible, R.drawable.phrase_missed, R.drawable.phrase_too_early,
		R.drawable.phrase_too_late, R.drawable.phrase_wrong,
		R.drawable.snow, R.drawable.snow2, R.drawable.ha_logo, R.drawable.title_text,
		R.drawable.ranking, R.drawable.holly, R.drawable.arrow };

	// Half the visible width in world units, so that the whole keyboard fits across the screen
	private static final float HALF_WIDTH = Constants.KEYBOARD_X_START + Constants.KEYBOARD_WHITE_X_SCALING;

	// Height of a line of text in world units for each point of its size
	private static final float TEXT_HEIGHT_PER_SIZE = 1.0f / 30.0f;

	private final Context context;
	private final float[] viewMatrix = new float[16];
	private final int[] textures = new int[TEXTURE_RESOURCES.length];

	private static Square square;
	private static int textTexture;
	private static long lastFrameTime;

	public GlRenderer(Context context)
	{
		this.context = context;
	}

	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config)
	{
		int vertexShader = GlShaders.loadShader(GLES20.GL_VERTEX_SHADER, GlShaders.vs_Image);
		int fragmentShader = GlShaders.loadShader(GLES20.GL_FRAGMENT_SHADER, GlShaders.fs_Image);
		GlShaders.sp_Image = GLES20.glCreateProgram();
		GLES20.glAttachShader(GlShaders.sp_Image, vertexShader);
		GLES20.glAttachShader(GlShaders.sp_Image, fragmentShader);
		GLES20.glLinkProgram(GlShaders.sp_Image);
		GlShaders.setCurrentShader(GlShaders.sp_Image);

		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		// The name generated for slot 0 (TEXTURE_NONE) takes the rendered text instead
		int[] names = new int[TEXTURE_RESOURCES.length];
		GLES20.glGenTextures(names.length, names, 0);
		textTexture = names[0];
		for ( int t = 1; t < names.length; t++ )
		{
			textures[t] = names[t];
			upload(names[t], BitmapFactory.decodeResource(context.getResources(), TEXTURE_RESOURCES[t]));
		}

		square = new Square();
	}

	@Override
	public void onSurfaceChanged(GL10 unused, int width, int height)
	{
		GLES20.glViewport(0, 0, width, height);

		// The same scale both ways: the height shows as much more as the screen is taller than wide
		float halfHeight = HALF_WIDTH * height / width;
		Matrix.orthoM(viewMatrix, 0, -HALF_WIDTH, HALF_WIDTH, -halfHeight, halfHeight, -1.0f, 1.0f);
	}

	@Override
	public void onDrawFrame(GL10 unused)
	{
		long now = SystemClock.uptimeMillis();
		MainActivity.updateMusic(now - lastFrameTime);
		lastFrameTime = now;

		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glUniform4f(GLES20.glGetUniformLocation(GlShaders.getCurrentShader(), "lightAmbient"), 1.0f, 1.0f, 1.0f, 1.0f);
		setAlpha(1.0f);

		Graphics.DrawSnow(viewMatrix, square, textures, 0, 0);
		Graphics.DrawNoteMarkers(viewMatrix, square, textures, 0, 0);
		Graphics.DrawNeonLine(viewMatrix, square, textures, 0, 0);
		Graphics.DrawKeyboard(viewMatrix, square, textures, 0, 0);
		Graphics.DrawFeedback(viewMatrix, square, textures, 0, 0);
		setAlpha(1.0f);
		Graphics.DrawHUD(viewMatrix, square, textures, 0, 0);
	}

	// The next frame counts its time from now, so a pause does not jump the song
	public static void resumed()
	{
		lastFrameTime = SystemClock.uptimeMillis();
	}

	public static float getScreenToWorldX(float screenX)
	{
		return (2.0f * screenX / MainActivity.getScreenWidth() - 1.0f) * HALF_WIDTH;
	}

	// Grows downward, on the scale of the width: the touch bands in MainActivity rest on it
	public static float getScreenToWorldY(float screenY)
	{
		return (2.0f * screenY / MainActivity.getScreenHeight() - 1.0f) * HALF_WIDTH;
	}

	public static void setAlpha(float alpha)
	{
		GLES20.glUniform4f(GLES20.glGetUniformLocation(GlShaders.getCurrentShader(), "alpha"), 1.0f, 1.0f, 1.0f, alpha);
	}

	// Draws a line of text centred on (x, y), its height in proportion to size
	public static void RenderText(float[] viewmatrix, float x, float y, float size, float rot, String text)
	{
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(size);
		paint.setColor(Color.WHITE);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
		int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
		upload(textTexture, bitmap);

		float halfHeight = size * TEXT_HEIGHT_PER_SIZE / 2.0f;
		Graphics.DrawQuad(viewmatrix, square, textTexture, x, y, 0.0f, 0.0f, rot, halfHeight * width / height, halfHeight);
	}

	private static void upload(int texture, Bitmap bitmap)
	{
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		// Sizes that are no power of two draw only with clamped edges in GL ES 2
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
	}
}
