/*
 * Keeps app-wide flags in static fields behind getters and setters, so every caller shares a
 * single copy; titleScreen starts false and firstPass true.
 */
package com.solvoza.christmaspiano;

// 
// Handles our global (static) variables
//

public class Global 
{	
	private static boolean titleScreen;
	public static boolean stopAppRequest;
	public static boolean destroyAllRequest;
	/**
	 * Starts true, so the first read reports a first pass until setFirstPass(false) is called.
	 */
	private static boolean firstPass = true;
	
	public static void setFirstPass(boolean state)
	{
		firstPass = state;
	}
	
	public static boolean getFirstPass()
	{
		return firstPass;
	}
	
	public static void setTitleScreen(boolean state)
	{
		titleScreen = state;
	}

	public static boolean getTitleScreen()
	{
		return titleScreen;
	}
	
	public static void setStopAppRequest(boolean state)
	{
		stopAppRequest = state;
	}

	public static boolean getStopAppRequest()
	{
		return stopAppRequest;
	}
	
	public static void setDestroyAllFlag(boolean state)
	{
		destroyAllRequest = state;
	}

	public static boolean getDestroyAllFlag()
	{
		return destroyAllRequest;
	}

}
