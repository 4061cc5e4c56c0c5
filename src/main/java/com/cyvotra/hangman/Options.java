/*
 * Lets the player turn sound and vibration on or off, storing each change at once. onCreate loads
 * Preferenze through Utility.caricaPreferenze and picks each button's drawable by name from the
 * loaded flags. It hands the same Preferenze object to both click listeners, which flip their
 * flag, swap the drawable and write the whole object back with Utility.salvaPreferenze. A lantern
 * frame animation and a banner ad decorate the screen, and Back plays a key click and starts a new
 * Menu.
 */
package com.cyvotra.hangman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

public class Options extends Activity {

		Button vibrationon, soundon;
		TextView soundlabel,vibrolabel;
		Typeface font_pirate;
		/**
		 * In-memory copies of the two settings; the click handlers flip these and then copy them
		 * into the shared Preferenze before saving.
		 */
		boolean soundON=true, VIBRATE_ON=true;
		private SoundPool soundPool;
		private HashMap<Integer, Integer> soundPoolMap;
		public static final int TENDA = 1;
		public static final int SOUND_KEYBOARD = 2;
		ImageView animazione;
		/** Remember last graphic state */
		String  statusSound="",statusVibrate="";
		
@Override
	    public void onCreate(Bundle savedInstanceState) 
		{
		        super.onCreate(savedInstanceState);
		        // Sounds are loaded before the layout; on this screen only onBackPressed plays
		        // one.
		        initSounds();
		        requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		        setContentView(R.layout.options);
		
		        // impostiamo il font ai bottoni
	    	    font_pirate= Typeface.createFromAsset(getAssets(), "fonts/n.ttf");
	    	    
		        soundon = (Button) findViewById(R.id.soundonbutton);
		        vibrationon = (Button) findViewById(R.id.vibrationonbutton);
		        soundlabel = (TextView) findViewById(R.id.soundlabel);
		        vibrolabel = (TextView) findViewById(R.id.vibrolabel);
		       
		        soundon.setTypeface(font_pirate);
		        vibrationon.setTypeface(font_pirate);
		        vibrolabel.setTypeface(font_pirate);
		        soundlabel.setTypeface(font_pirate);
		        
		    	// animazione lanterna
		     	animazione= (ImageView) findViewById(R.id.animazionelanterna);
		     	// This background must be a frame animation, since getBackground is cast to
		     	// AnimationDrawable further down.
		     	animazione.setBackgroundResource(R.layout.animazione_lanterna);
		     	animazione.setVisibility(View.VISIBLE);
				 
			    // Create an ad.
				AdView adView = new AdView(this);
			    adView.setAdSize(AdSize.SMART_BANNER);
			    adView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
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
			    
			    // Faccio partire l'animazione
			    AnimationDrawable frameAnimation1 = (AnimationDrawable) animazione.getBackground();
			    // Starts the lantern frames from the background cast above.
			    frameAnimation1.run();
		 	
			    // Carico le preferenze dal file
			    final Preferenze p = Utility.caricaPreferenze(this);
		    	soundON = p.isSoundON();
		    	VIBRATE_ON= p.isVibrationOn();
		        
		    // imposto bottoni in base alle preferenze
		    	if (soundON) statusSound = "sound_on";
		        else statusSound = "sound_off";
		        // getIdentifier turns the name into a drawable ID in this package, e.g. soundON
		        // false picks sound_off; it returns 0 when no drawable has that name.
		        soundon.setBackgroundResource(getResources().getIdentifier(statusSound, "drawable", "com.cyvotra.hangman"));
		 		soundon.setVisibility(View.VISIBLE);
		        
		 		
		        
 // inizio gestione bottone suono
		 		soundon.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) 
					{
					// Each tap inverts the flag and the icon together, so the two always match.
					if (soundON)
			  	    	{
			    			 // ho spento la musica
			    			soundON=false;
			    			soundon.setBackgroundResource(R.drawable.sound_off);
			    			statusSound = "sound_off";
			  	    	}
			  	    else
			  	    	{
			  	    		// ho acceso la musica
			  	    		soundON=true;
			  	    		soundon.setBackgroundResource(R.drawable.sound_on);
			  	    		statusSound = "sound_on";
			  	    	}
			    
					// Salvo le preferenze sul file
			    	p.setSoundON(soundON);
			    	Utility.salvaPreferenze(Options.this, p);
					}
					
				});
		        
 // fine gestione bottone suono
 
		        if (VIBRATE_ON) statusVibrate = "vibrate_on";
		        else statusVibrate = "vibrate_off";
		        vibrationon.setBackgroundResource(getResources().getIdentifier(statusVibrate, "drawable", "com.cyvotra.hangman"));
		 		vibrationon.setVisibility(View.VISIBLE);
		 		
		 		
		 		
// inizio gestione bottone vibrazione 		
		vibrationon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
		            if (VIBRATE_ON)
		      	    	{
		        			 // non vibra
		      	    		VIBRATE_ON=false;
		        			vibrationon.setBackgroundResource(R.drawable.vibrate_off);
		        			statusVibrate = "vibrate_off";
		      	    	}
		      	    	else
		      	    	{
		      	    		// vibra
		      	    		VIBRATE_ON=true;
		      	    		// A 300 ms buzz confirms that vibration was switched on; switching it
		      	    		// off gives no feedback.
		      	    		Vibrator v1 = (Vibrator) Options.this.getSystemService(Context.VIBRATOR_SERVICE);
		          			v1.vibrate(300);
		          			vibrationon.setBackgroundResource(R.drawable.vibrate_on);
		          			statusVibrate = "vibrate_on";
		      	    	}
		            
		            // Salvo le preferenze sul file
		        	p.setVibrationOn(VIBRATE_ON);
		        	Utility.salvaPreferenze(Options.this, p);
			}
			});
		        
} 	
	 		
// fine gestione bottone vibrazione 		
		        
		        
		 @Override  
		   public void onBackPressed() 
		   {  
			 // The click plays only if sound is on when leaving, which reflects any toggle made on
			 // this screen.
			 playSound(SOUND_KEYBOARD);
		     finish();   
		     // Torno al menu
		     Intent mainIntent = new Intent(this,Menu.class);
		     this.startActivity(mainIntent);
		     this.finish();
		   }
		          
		 	 
		@Override
		protected void onDestroy() {
			// Frees the samples loaded in initSounds, which always runs in onCreate.
			soundPool.release();
			super.onDestroy();
		}
		
		private void initSounds() {
			     // Has no null guard, unlike Menu's version; here it is called only from onCreate.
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
			     // Scales playback to the music stream's level, e.g. level 3 of a maximum 15 gives
			     // 0.2.
			     float volume = streamVolumeCurrent / streamVolumeMax;
				  
			     soundPool.play(soundPoolMap.get(sound), volume, volume, 1, 0, 1f);
			 }
			 
		}
	}
