package com.solvoza.christmaspiano;

public class Levels 
{
	// Determines which level the user wants to play, based on the touch coordinates passed in
	public static int CheckLevelSelectTouch(float xPos, float yPos, float screenSizeX, float screenSizeY)
	{
		// Maps the touch into an 800×600 space centred on 0. x is then rescaled by the aspect
		// ratio, so on a 1280×720 screen the right edge becomes 400 / 1.666667 × 1.778 ≈ 427.
		xPos = xPos / screenSizeX * 800.0f - 400.0f;
		yPos = yPos / screenSizeY * 600.0f - 300.0f;
		xPos = xPos / 1.666667f * MainActivity.getScreenWidth() / MainActivity.getScreenHeight();
		
		// The column gives 1–5 and the row adds 0, 5 or 10. A return of 0 means no level was hit.
		int levelSelected = 0;
		
		// Column within the row
		if ( xPos > -273.5f && xPos < -186.5f )
			levelSelected = 1;
		if ( xPos > -158.5f && xPos < -71.5f )
			levelSelected = 2;
		if ( xPos > -43.5f && xPos < 43.5f )
			levelSelected = 3;
		if ( xPos > 71.5f && xPos < 158.5f )
			levelSelected = 4;
		if ( xPos > 186.5f && xPos < 273.5f )
			levelSelected = 5;
		// A touch between two columns hits no level, whatever its row
		if ( levelSelected == 0 )
			return 0;

		// Row 1 (levels 1-5)
		if ( yPos > -241.0f && yPos < -119 )
		{
			
		}
		// Row 2
		else if ( yPos > -61.0f && yPos < 61.0f )
		{
			levelSelected += 5;
		}
		// Row 3
		else if ( yPos > 119.0f && yPos < 241.0f )
		{
			levelSelected += 10;
		}
		else
		{
			levelSelected = 0;
		}
		
		return levelSelected;
	}

	
	/**
	 * Returns 1 or 2 for the two icons and 0 otherwise. Unlike the level grid, x is not
	 * aspect-corrected.
	 */
	public static int CheckIconTouch(float xPos, float yPos, float screenSizeX, float screenSizeY)
	{
		xPos = xPos / screenSizeX * 800.0f - 400.0f;
		yPos = yPos / screenSizeY * 600.0f - 300.0f;
				
		if ( xPos > -380.0f && xPos < -315.0f )
		{
			if ( yPos > -268.0f && yPos < -197.0f )
				return 1;
			else if ( yPos > -174.0f && yPos < -116.0f )
				return 2;			
		}
		
		return 0;
	}

	
	public static int LevelGetTrailer(int levelNum)
	{
		return 1;
	}
	
}
