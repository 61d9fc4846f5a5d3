/*
 * Renders each part of the piano game screen (sky, keyboard, falling note markers, neon line,
 * feedback text, HUD and snow) as textured squares. Every element goes through DrawQuad or one of
 * its variants, which build a model matrix, multiply it by the view matrix and reset the square's
 * UVs before drawing. Game state such as pressed keys, note data, music position and timers is
 * read from MainActivity on each call. The snow fields are the only values this class advances
 * from one frame to the next.
 */
package com.solvoza.christmaspiano;

import android.opengl.Matrix;

public class Graphics
{
	// Matrices
	private static float[] model_matrix = new float[16];
	/**
	 * Scratch matrices shared by every DrawQuad variant; each call overwrites them, so draws must
	 * not interleave.
	 */
	private static float[] modelviewprojection_matrix = new float[16];
	private static float[] model_matrix2 = new float[16];
	
	// Object
    private Square square;  	

	private static int i;
	/**
	 * Snow state: the loops are sway phases in radians, and X/Y are the offsets that DrawSnow
	 * advances on each call.
	 */
	private static float snowLoop = 0;
	private static float snowLoop2 = 0;
	private static float snowX = 0;
	private static float snowY = 0;
	private static float snowX2 = 0;
	private static float snowY2 = 0;
	
	
	// Draws the big sky background
	public static void DrawSkyBackground(float[] viewmatrix, Square square, int texture)
	{
		DrawQuad(viewmatrix, square, texture, 
				0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				8.0f, 8.0f);		
	}

	
	// Draws the keyboard
	public static void DrawKeyboard(float[] viewmatrix, Square square, int[] texture, float x, float y)
	{
		// Black backing quad, 12 white-key widths wide, drawn one unit lower and one unit taller
		// than the white keys.
		DrawQuad(viewmatrix, square, texture[Constants.TEXTURE_BLACK_SQUARE], 
				 x, y, 0.0f, Constants.KEYBOARD_WHITE_Y_START - 1.0f, 0.0f,
				 12 * Constants.KEYBOARD_WHITE_X_SCALING, Constants.KEYBOARD_WHITE_Y_SCALING + 1.0f);
		
		// Render the white keys
		for ( int i = 0; i < Constants.KEYBOARD_TOTAL_KEYS; i++ )
		{
			// The down texture is used only when getKeyWhiteDown returns exactly 1; any other
			// value draws the key up.
			DrawQuad(viewmatrix, square, 
					 MainActivity.getKeyWhiteDown(i) == 1 ? texture[Constants.TEXTURE_WHITE_KEY_DOWN] : texture[Constants.TEXTURE_WHITE_KEY_UP],
					 x, y, MainActivity.getPianoKeyXPosCentre(i, false), Constants.KEYBOARD_WHITE_Y_START, 0.0f,
					 Constants.KEYBOARD_WHITE_X_SCALING, Constants.KEYBOARD_WHITE_Y_SCALING);
		}
		
		// Render the black keys
		for ( int i = 0; i < Constants.KEYBOARD_TOTAL_KEYS; i++ )
		{
			// Only these eight indices get a black key; any other index, such as 1, 4 or 8, draws
			// none.
			if ( i == 0 || i == 2 || i == 3 || i == 5 || i == 6 || i == 7 || i == 9 || i == 10 )
			{
				DrawQuad(viewmatrix, square, 
						 MainActivity.getKeyBlackDown(i) == 1 ? texture[Constants.TEXTURE_BLACK_KEY_DOWN] : texture[Constants.TEXTURE_BLACK_KEY_UP],
						 x, y, MainActivity.getPianoKeyXPosCentre(i, true), Constants.KEYBOARD_BLACK_Y_START, 0.0f,
						 Constants.KEYBOARD_BLACK_X_SCALING, Constants.KEYBOARD_BLACK_Y_SCALING);
			}
		}
	}


	// Draws the falling notes
	public static void DrawNoteMarkers(float[] viewmatrix, Square square, int[] texture, float x, float y)
	{
		for ( int i = 0; i < Constants.TOTAL_NOTES; i++  )
		{
			// 999 in the music file marks an empty slot.
			if ( MainActivity.getMusicFileNote(i) != 999  )		// The note exists
			{
				// Only notes whose index is strictly within 20 of the music position are drawn; at
				// position 50 that is indices 31 to 69.
				if ( (MainActivity.getMusicPosition() > i -20 ) && (MainActivity.getMusicPosition() < i + 20)  )
				{

					int adjustedNote = 0;
					boolean isBlack = false;
					
					// Values below 100 index white keys; 100 and above are black keys shifted by
					// one, so 104 maps to black key 5.
					if ( MainActivity.getMusicFileNote(i) < 100 )
					{
						isBlack = false;
						adjustedNote = MainActivity.getMusicFileNote(i);	// White
					}
					else
					{
						isBlack = true;
						adjustedNote = MainActivity.getMusicFileNote(i) - 100 + 1; // Black
					}

					// A length of 2 gives noteYScale 1 − 0.1 = 0.9; note 10 at music position 8 is
					// then drawn at y = 0.9 + 10 − 8 = 2.9, and it moves down as the position
					// grows.
					float noteYScale = MainActivity.getMusicFileLength(i) / 2.0f;
					noteYScale -= 0.1f;		// White lines
					float noteYPos;
					noteYPos = noteYScale + i; 
					noteYPos -= MainActivity.getMusicPosition();
					float noteXScale = !isBlack ? Constants.KEYBOARD_WHITE_X_SCALING : Constants.KEYBOARD_BLACK_X_SCALING;
					
					// Green for NOTE_STATUS_OK, red for NOTE_STATUS_MISSED, yellow for any other
					// status.
					DrawQuad(viewmatrix, square, 
							 MainActivity.getMusicNoteStatus(i) == Constants.NOTE_STATUS_OK ? texture[Constants.TEXTURE_NOTE_MARKER_GREEN] 
									 : MainActivity.getMusicNoteStatus(i) == Constants.NOTE_STATUS_MISSED ? texture[Constants.TEXTURE_NOTE_MARKER_RED] 
											 																				: texture[Constants.TEXTURE_NOTE_MARKER_YELLOW],
							 x, y, MainActivity.getPianoKeyXPosCentre(adjustedNote, isBlack), noteYPos, 0.0f,
							 noteXScale, noteYScale);
				}		
			}
		}
	}

	
	// Draws the neon lines underneath the keys
	public static void DrawNeonLine(float[] viewmatrix, Square square, int[] texture, float x, float y)
	{
		double neonGlow = 0.025f;
		// Height is 0.1 + 0.025 + 0.05·sin(glow), so it pulses between 0.075 and 0.175 while the
		// width stays at 15 white-key widths.
		neonGlow += Math.sin( MainActivity.GetNeonLineGlow() ) * 0.05f;
		
		DrawQuad(viewmatrix, square, texture[Constants.TEXTURE_NEON_LINE], 
				 x, y, 0, Constants.KEYBOARD_LOWER_NEON_LINE_Y, 0,
				 Constants.KEYBOARD_WHITE_X_SCALING * 15.0f, (float)neonGlow + 0.1f);		
	}

	
	// Draws the feedback texts
	public static void DrawFeedback(float[] viewmatrix, Square square, int[] texture, float x, float y)
	{
		// The timer divided by FEEDBACK_TEXT_TIME becomes the alpha: 1.0 at the full time, 0.5 at
		// half.
		float fade = MainActivity.GetFeedbackTimer() / Constants.FEEDBACK_TEXT_TIME; 
		
		GlRenderer.setAlpha(fade);
		
		// Stays PERFECT for any accuracy value that matches none of the three branches below.
		int renderTexture = Constants.TEXTURE_PHRASE_PERFECT;
		
		if ( MainActivity.getMusicNotePlayedAccuracy() == Constants.NOTE_PLAYED_MISSED )
		{
			renderTexture = Constants.TEXTURE_PHRASE_MISSED;
		}
		else if ( MainActivity.getMusicNotePlayedAccuracy() == Constants.NOTE_PLAYED_WRONG )
		{
			renderTexture = Constants.TEXTURE_PHRASE_WRONG;
		}
		else if ( MainActivity.getMusicNotePlayedAccuracy() == Constants.NOTE_PLAYED_CORRECT )
		{
			float noteTimingDifference = MainActivity.getMusicNotePlayedTiming();
			
			// An offset beyond ±0.4 picks too late or too early; the bands below only match under
			// 0.4, so they never overwrite that choice.
			if ( noteTimingDifference > 0.4f )
				renderTexture = Constants.TEXTURE_PHRASE_TOO_LATE;
			else if ( noteTimingDifference < -0.4f )
				renderTexture = Constants.TEXTURE_PHRASE_TOO_EARLY;
			
			if ( noteTimingDifference < 0.0f )
				noteTimingDifference = -noteTimingDifference;
			
			// The bands test the absolute offset: −0.15 becomes 0.15 and falls in GOOD, while 0.07
			// falls in GREAT.
			if ( noteTimingDifference < 0.05f )
				renderTexture = Constants.TEXTURE_PHRASE_PERFECT;
			else if ( noteTimingDifference < 0.1f )
				renderTexture = Constants.TEXTURE_PHRASE_GREAT;
			else if ( noteTimingDifference < 0.2f )
				renderTexture = Constants.TEXTURE_PHRASE_GOOD;
			else if ( noteTimingDifference < 0.3f )
				renderTexture = Constants.TEXTURE_PHRASE_POOR;
			else if ( noteTimingDifference < 0.4f )
				renderTexture = Constants.TEXTURE_PHRASE_TERRIBLE;
		}
		
		// The text moves down one unit for every 500 the timer is below FEEDBACK_TEXT_TIME: 250
		// below draws it at y = −2.5.
		float zoomAndFade = (Constants.FEEDBACK_TEXT_TIME - MainActivity.GetFeedbackTimer()) / 500f;
		
		DrawQuad(viewmatrix, square, texture[renderTexture], x, y, 0f, -2f - zoomAndFade, 0f, 6.0f, 1.5f);
	}

	
	
	// Draws the heads-up display
	public static void DrawHUD(float[] viewmatrix, Square square, int[] texture, float x, float y)
	{
		// Render score
		GlRenderer.RenderText(viewmatrix, 0.2f, 11, 28, 0, "Score: " + Integer.toString(MainActivity.getScore()));
		
		// Render end of level scores / stats if level is over
		if ( MainActivity.getMusicPosition() == Constants.TOTAL_NOTES + Constants.MUSIC_END_POS )
		{
			// Letter score background
			DrawQuad(viewmatrix, square, texture[Constants.TEXTURE_RANKING],
					x, y, 0, -1.0f, 0.0f, 7.0f, 11.0f);
			
			// Current rank
			GlRenderer.RenderText(viewmatrix, 1, 8, 15, 0, "Your Rank:");
			GlRenderer.RenderText(viewmatrix, 2, 7, 30, 0, MainActivity.getRank());
	
			// Updated scores and statistics
			GlRenderer.RenderText(viewmatrix, 1, 3, 15, 0, "Summary of notes played:");	
			// Each percentage is shown to one decimal place, so 12.36 prints as 12.4%.
			GlRenderer.RenderText(viewmatrix, 2, 2, 15, 0, "Perfect: " + String.format("%.1f", MainActivity.getStatsPerfect()) + "%");			
			GlRenderer.RenderText(viewmatrix, 2, 1, 15, 0, "Great: " + String.format("%.1f", MainActivity.getStatsGreat()) + "%");			
			GlRenderer.RenderText(viewmatrix, 2, 0, 15, 0, "Good: " + String.format("%.1f", MainActivity.getStatGood()) + "%");			
			GlRenderer.RenderText(viewmatrix, 2, -1, 15, 0, "Poor: " + String.format("%.1f", MainActivity.getStatsPoor()) + "%");			
			GlRenderer.RenderText(viewmatrix, 2, -2, 15, 0, "Terrible: " + String.format("%.1f", MainActivity.getStatsTerrible()) + "%");			
			GlRenderer.RenderText(viewmatrix, 2, -3, 15, 0, "Too early: " + String.format("%.1f", MainActivity.getStatsTooEarly()) + "%");			
			GlRenderer.RenderText(viewmatrix, 2, -4, 15, 0, "Too late: " + String.format("%.1f", MainActivity.getStatsTooLate()) + "%");			
			GlRenderer.RenderText(viewmatrix, 2, -5, 15, 0, "Wrong: " + String.format("%.1f", MainActivity.getStatsWrong()) + "%");			
			GlRenderer.RenderText(viewmatrix, 2, -6, 15, 0, "Missed: " + String.format("%.1f", MainActivity.getStatsMissed()) + "%");				
			
			DrawQuad(viewmatrix, square, texture[Constants.TEXTURE_HOLLY],
					x, y, 5.0f, -6.5f, 0.0f, 3.0f, 3.0f);
			
			DrawQuad(viewmatrix, square, texture[Constants.TEXTURE_HOLLY],
					x, y, 6.0f, 9.3f, 0.0f, 3.5f, 3.5f);
		}
	}

	
	// Draws snow effects
	public static void DrawSnow(float[] viewmatrix, Square square, int[] texture, float x, float y)
	{
		// Each snow layer is drawn twice, 36 units apart. At snowY 36 the second copy sits at y 0,
		// exactly where the first copy lands after the reset to 0, so the wrap shows no jump.
		DrawQuad(viewmatrix, square, texture[Constants.TEXTURE_SNOW1],
				x, y, snowX, -snowY, 0, 9, 18);	

		DrawQuad(viewmatrix, square, texture[Constants.TEXTURE_SNOW1],
				x, y, snowX, -snowY + 36.0f, 0, 9, 18);	

		DrawQuad(viewmatrix, square, texture[Constants.TEXTURE_SNOW2],
				x, y, snowX2, -snowY2, 0, 9, 18);
		
		DrawQuad(viewmatrix, square, texture[Constants.TEXTURE_SNOW2],
				x, y, snowX2, -snowY2 + 36.0f, 0, 9, 18);

		// Offsets advance after drawing, once per call, so the speed follows the call rate; phases
		// wrap at 2π so they never grow without limit.
		snowLoop += 0.12f;
		if ( snowLoop > 2 * Math.PI )
			snowLoop -= 2 * Math.PI;
		snowX = (float)Math.sin(snowLoop) / 15.0f;
		
		snowLoop2 += 0.05f;
		if ( snowLoop2 > 2 * Math.PI )
			snowLoop2 -= 2 * Math.PI;
		// The extra 38 radians keeps the second layer's sway out of step with the first; both
		// layers sway ±1/15 of a unit.
		snowX2 = (float)Math.sin(snowLoop2 + 38.0f) / 15.0f;
		
		// Layer 1 falls 0.027 per call and layer 2 falls 0.041, each restarting at 0 once past 36.
		snowY+= 0.027f;
		if ( snowY > 36.0f )
			snowY = 0;
		snowY2+= 0.041f;
		if ( snowY2 > 36.0f )
			snowY2 = 0;
	}	
	
	
	// Draws a quad using the relative-to-centre position
	public static void DrawQuad(float[] viewmatrix, Square square, int texture, 
							    float x, float y, float xoffset, float yoffset, float rot,
							    float xsize, float ysize )
	{
		// Model = translate × rotate × scale, so each vertex is scaled, then rotated rot degrees
		// about z, then moved to (x+xoffset, y+yoffset).
		Matrix.setIdentityM(model_matrix, 0);
		Matrix.translateM(model_matrix, 0, x + xoffset, y + yoffset, 0.0f);
		Matrix.rotateM(model_matrix, 0, rot, 0.0f, 0.0f, 1.0f);
		Matrix.scaleM(model_matrix, 0, xsize, ysize, 1.0f);
		// The view matrix goes on the left, giving view × model.
		Matrix.multiplyMM(modelviewprojection_matrix, 0, viewmatrix, 0, model_matrix, 0);
		// Resets the UVs to the whole texture, replacing any sub-rectangle that setFrame left
		// behind.
		square.UVmapping(0.0f, 0.0f, 1.0f, 1.0f);
		square.draw(modelviewprojection_matrix, texture);
	}

	
	// Draws a quad using the relative-to-centre position, with a different pivot point
	public static void DrawQuadPivotPoint(float[] viewmatrix, Square square, int texture, 
		    float x, float y, float xoffset, float yoffset, float rot, float pivotXOffset, float pivotYOffset,
		    float xsize, float ysize )
	{
		Matrix.setIdentityM(model_matrix, 0);
		Matrix.translateM(model_matrix, 0, x + xoffset, y + yoffset, 0.0f);
		Matrix.rotateM(model_matrix, 0, rot, 0.0f, 0.0f, 1.0f);
		// Because this offset comes after the rotation, it is rotated too: the quad swings around
		// (x+xoffset, y+yoffset) while sitting pivotXOffset, pivotYOffset away from that point.
		Matrix.translateM(model_matrix, 0, pivotXOffset, pivotYOffset, 0);	
		Matrix.scaleM(model_matrix, 0, xsize, ysize, 1.0f);
		Matrix.multiplyMM(modelviewprojection_matrix, 0, viewmatrix, 0, model_matrix, 0);
		square.UVmapping(0.0f, 0.0f, 1.0f, 1.0f);
		square.draw(modelviewprojection_matrix, texture);
	}

	
	// Draws a quad using absolute pixels
	public static void DrawFixedQuad(float[] viewmatrix, Square square, int texture, 
								     float x, float y, float rot, float xsize, float ysize )
	{
		// Same as DrawQuad but without offsets: x and y are used as given.
		Matrix.setIdentityM(model_matrix, 0);		
		Matrix.translateM(model_matrix, 0, x, y, 0.0f);
		Matrix.rotateM(model_matrix, 0, rot, 0.0f, 0.0f, 1.0f);
		Matrix.scaleM(model_matrix, 0, xsize, ysize, 1.0f);
		Matrix.multiplyMM(modelviewprojection_matrix, 0, viewmatrix, 0, model_matrix, 0);
		square.UVmapping(0.0f, 0.0f, 1.0f, 1.0f);
		square.draw(modelviewprojection_matrix, texture);
	}
	

	public static void DrawText(float[] viewmatrix, int texture, float x, float y, String message)
	{

	}
	
	
	// Sets the frames for animations. Use this in the draw loop.
	private static void setFrame(Square square, float current_count, int num_frame_x, int num_frame_y) 
	{
	    float initU = 0.0f;	// Initial texture U coordinate
	    float initV = 0.0f;	// Initial texture V coordinate

	    float goalU = 1.0f / num_frame_x;	// Ending texture U coordinate
	    float goalV = 1.0f / num_frame_y;	// Ending texture V coordinate

	    // Turns the frame number into a grid cell. With 4 columns and 2 rows, count 5 gives column
	    // 1 and row 1, so the UVs run from (0.25, 0.5) to (0.5, 1.0); a fractional count such as
	    // 5.7 truncates to the same frame.
	    initU = ((int) (current_count % num_frame_x)) * goalU;
	    initV = ((int) (current_count / num_frame_x)) * goalV;
	    goalU += initU;
	    goalV += initV;

	    //Change UV Mapping
	    square.UVmapping(initU, initV, goalU, goalV);  
	}    	
}
