/*
 * Shows the help screen: a full-screen layout with a banner ad and a parchment image that slides
 * in, which a tap or the Back key closes with a key click before returning to Menu. onCreate reads
 * the stored sound preference through Utility.caricaPreferenze before initSounds, so playSound
 * knows whether to stay silent. The SoundPool built in initSounds serves both exit paths and is
 * released in onDestroy.
 */
package com.cyvotra.hangman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

public class Help extends Activity {
	
	/**
	 * Parchment image that carries the help graphic; it is both the animated content and the tap
	 * target that leaves the screen.
	 */
	ImageView pergamena;
	Animation animShow,animHide;
	Button exitbutton;
	private SoundPool soundPool;
	/**
	 * Maps the TENDA and SOUND_KEYBOARD keys to the sample IDs returned by SoundPool.load, which
	 * playSound hands to SoundPool.play.
	 */
	private HashMap<Integer, Integer> soundPoolMap;
	public static final int TENDA = 1;
	public static final int SOUND_KEYBOARD = 2;
	boolean soundON=true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, otherwise the platform throws, so
		// the title bar is removed first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.help);
		
		
			// Create an ad.
			AdView adView = new AdView(this);
		    adView.setAdSize(AdSize.SMART_BANNER);
		    adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		    //create request
		    AdRequest adRequest = new AdRequest.Builder()
		    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // Emulator
		    .build();
		    
		    // Start loading the ad in the background.
		    adView.loadAd(adRequest);
		    
		    // Add the AdView to the view hierarchy. The view will have no size
		    // until the ad is loaded.
		    LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
		    layout.addView(adView);
		    
		    // The sound setting is read before any click can reach playSound; with no saved file,
		    // the Preferenze defaults keep sound on.
		    Preferenze p = Utility.caricaPreferenze(this);
		    soundON = p.isSoundON();
		    initSounds();
		    
		// Carica animazioni
		animShow = AnimationUtils.loadAnimation(this, R.anim.popup_show);
		animHide = AnimationUtils.loadAnimation(this, R.anim.popup_hide);
				
        pergamena=(ImageView)findViewById(R.id.help_background);
        pergamena.setBackgroundResource(R.drawable.help_background);
        pergamena.startAnimation(animShow);
        pergamena.setVisibility(View.VISIBLE);
        
        //Azione se clicco su una pergamena
        pergamena.setOnClickListener(new View.OnClickListener()  
        {  
          public void onClick(View v) //Codice da eseguire al click sull'immagine  
           {
        	  pergamena.startAnimation(animHide);
        	  playSound(SOUND_KEYBOARD);
        	  // Torno al menu
			  Intent mainIntent = new Intent(Help.this,Menu.class);
			  Help.this.startActivity(mainIntent);
			  Help.this.finish();
           }
        });     
		
	}
	

	 @Override  
	    public void onBackPressed() 
	    {  
		 	playSound(SOUND_KEYBOARD);
	        finish();   
	        // Torno al menu
			Intent mainIntent = new Intent(Help.this,Menu.class);
			Help.this.startActivity(mainIntent);
			Help.this.finish();
	    }
	 
	  @Override
	  protected void onDestroy() {
		  // Frees the samples loaded in initSounds; the pool is always created in onCreate, so it
		  // is set by the time this runs.
		  soundPool.release();
		  super.onDestroy();
	  }
	  
	  private void initSounds() {
		     // Up to four sounds can play at once on the music stream.
		     soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		     soundPoolMap = new HashMap<Integer, Integer>();
		     soundPoolMap.put(TENDA, soundPool.load(this, R.raw.tenda, 1));
		     soundPoolMap.put(SOUND_KEYBOARD, soundPool.load(this, R.raw.keyboard, 1));
		}
	  
	 public void playSound(int sound) {
		 if (soundON) {
		     AudioManager mgr = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
		     float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		     float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		     // Scales playback to the music stream's current level, e.g. level 6 of a maximum 15
		     // gives 0.4 for both left and right channels.
		     float volume = streamVolumeCurrent / streamVolumeMax;
		     soundPool.play(soundPoolMap.get(sound), volume, volume, 1, 0, 1f);
		 }
	  }
}
