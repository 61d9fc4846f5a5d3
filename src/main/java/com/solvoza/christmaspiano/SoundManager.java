package com.solvoza.christmaspiano;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager 

{

   private static SoundPool mSoundPool;

   private static HashMap mSoundPoolMap;

   private static AudioManager  mAudioManager;

   private Context mContext;

   public void initSounds(Context theContext) 

   { 

        mContext = theContext;

        // At most four streams can play at once from this pool.
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);       

        mSoundPoolMap = new HashMap();  

        mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);        

   } 

   public void addSound(int Index,int SoundID)

   {

            // The map holds the pool's own sound ID under the caller's index. Loading is
            // asynchronous, so a play straight after this may be silent.
            mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));

   } 

   static int loopID;
   
    /**
     * This takes a stream ID returned by SoundPool.play, not an index passed to addSound.
     */
    public static void setRate(int id, float rate)
    {
        mSoundPool.setRate(id, rate);
    }

   /** 

    * Plays a sound, with the ability to set priority and loop. 

    * @param index - The identifier of the sound to be played. 

    * @param priority - The priority of the sound.

    * @param looping  - <i>true</i> will loop the sound.

    * <i>false</i> will not loop the sound.

    */ 

     public static void playSound(int index, int priority, boolean looping) 
    { 
        float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC); 

        // Scales the volume to a 0..1 fraction of the music stream's maximum. For example, 7 of 15
        // gives about 0.47.
        streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 

        int loop = 0; 

        // A loop count of -1 repeats until stopped, and 0 plays once.
        if(looping == true) {loop = -1;}   

        // The index must have been added with addSound first. Otherwise unboxing the missing entry
        // throws NullPointerException.
        int streamID = mSoundPool.play((Integer) mSoundPoolMap.get(index), 

                        streamVolume, 

                        streamVolume, 

                        priority, 

                        loop, 

                        1f);                        

        // stopLoopSound stops the stream of the last looping sound
        if(looping == true) {loopID = streamID;}
    } 

    public static void stopLoopSound(int id)
    {
        mSoundPool.stop(loopID);
    }
}
