/*
 * Runs the main menu: a full-screen board, two spinning wheel images and a panel of four buttons,
 * each of which plays a key click, starts HangmanActivity, Twoplayers, Options or Help, and
 * finishes this screen. The SoundPool is built once in onCreate. onResume re-reads the sound
 * preference and plays the curtain sound each time the screen comes to the foreground. menuControl
 * needs the layout inflated and animShow loaded, because it looks up the buttons and animates the
 * panel with that animation.
 */
package com.cyvotra.hangman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

public class Menu extends Activity {
	
	ImageView menu,ruota_sinistra,ruota_destra;
	Animation animShow,animTitle,ruotasx_anim,ruotadx_anim;
	private Button oneplayer, options,helpbutton,twoplayers;
	FrameLayout pannello;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
	public static final int TENDA = 1;
	public static final int SOUND_KEYBOARD = 2;
	/**
	 * Copy of the stored sound preference; while it is false, playSound does nothing.
	 */
	boolean soundON=true;

        //Inizializzo i suoni
		@Override
		protected void onResume() {
		// initSounds is guarded, so the pool created in onCreate is reused here rather than
		// rebuilt on every resume.
		initSounds();
		// The preference is read again on every resume, so the curtain sound below follows the
		// setting saved at that moment.
		Preferenze p = Utility.caricaPreferenze(this);
    	soundON = p.isSoundON();
		playSound(TENDA);
		super.onResume();
		}
		
		@Override
		protected void onDestroy() {
		// Every button finishes this screen, so its pool and samples go with it.
		soundPool.release();
		super.onDestroy();
		}
		
		private void initSounds() {
		  // The null check stops the onResume call that follows onCreate from creating a second
		  // pool and leaving the first unreleased.
		  if (soundPool == null) {
		   soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		   soundPoolMap = new HashMap<Integer, Integer>();
		   soundPoolMap.put(TENDA, soundPool.load(this, R.raw.tenda, 1));
		   soundPoolMap.put(SOUND_KEYBOARD, soundPool.load(this, R.raw.keyboard, 1));
		  }
		}
		
		
		public void playSound(int sound) {
			 if (soundON) {
			  AudioManager mgr = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
			  float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			  float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			  // Scales playback to the music stream's current level, e.g. level 9 of a maximum 15
			  // gives 0.6.
			  float volume = streamVolumeCurrent / streamVolumeMax;
			 
			  // soundPoolMap.get(sound) yields the sample ID that load returned in initSounds.
			  soundPool.play(soundPoolMap.get(sound), volume, volume, 1, 0, 1f);
			 }
	     }

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The pool is set up before the layout, so onResume, which follows onCreate, finds the
		// samples already queued for loading.
		initSounds();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mainmenu);
		
		// Carico le preferenze dal file
		Preferenze p = Utility.caricaPreferenze(this);
    	soundON = p.isSoundON();
				
		// Carica animazioni
		animShow = AnimationUtils.loadAnimation(this, R.anim.popup_show_vela);
		animTitle = AnimationUtils.loadAnimation(this,R.anim.popup_show_from_top);

		menu = (ImageView) findViewById(R.id.tabellone);
		menu.setBackgroundResource(R.drawable.tabellone);
		menu.startAnimation(animTitle);
		menu.setVisibility(View.VISIBLE);
        
        ruota_sinistra = (ImageView) findViewById(R.id.ruotasx);
        ruota_sinistra.setBackgroundResource(R.drawable.ruotasx);
        ruota_sinistra.setVisibility(View.VISIBLE);
		// Each wheel gets its own Animation instance loaded from the same rotate_centre resource.
		ruotasx_anim=AnimationUtils.loadAnimation(this, R.anim.rotate_centre);
		ruota_sinistra.startAnimation(ruotasx_anim);
		
		ruota_destra = (ImageView) findViewById(R.id.ruotadx);
        ruota_destra.setBackgroundResource(R.drawable.ruotadx);
        ruota_destra.setVisibility(View.VISIBLE);
		ruotadx_anim=AnimationUtils.loadAnimation(this, R.anim.rotate_centre);
		ruota_destra.startAnimation(ruotadx_anim);
		
	    // Button wiring comes last because it needs the inflated layout and the animShow animation
	    // loaded above.
	    menuControl();
	}
	
	    private void menuControl()
	    	{
	    		// impostiamo il font ai bottoni
	    	    Typeface font= Typeface.createFromAsset(getAssets(), "fonts/n.ttf");
	    	    
	    		oneplayer = (Button) findViewById(R.id.oneplayer);
	    		oneplayer.setTypeface(font);
	    		
	    		helpbutton = (Button) findViewById(R.id.helpbutton);
	    		helpbutton.setTypeface(font);
	    		
	    		twoplayers = (Button) findViewById(R.id.twoplayer);
	    		twoplayers.setTypeface(font);
	    		
	    		options = (Button) findViewById(R.id.optionsbutton);
	    		options.setTypeface(font);
	    		
	    		// Local lookup of the frame panel, which slides in with animShow.
	    		FrameLayout pannello=(FrameLayout)findViewById(R.id.frame_menu);
	    		pannello.setVisibility(View.VISIBLE);
	    		pannello.startAnimation(animShow);
	    		
	    		// Visualizzo i bottoni del menu
	    		oneplayer.setVisibility(View.VISIBLE);
	    		twoplayers.setVisibility(View.VISIBLE);
	    		options.setVisibility(View.VISIBLE);
	    		helpbutton.setVisibility(View.VISIBLE);
	    		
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
	    			
	    		// Inizializza il pulsante
	    		oneplayer.setOnClickListener(new View.OnClickListener() 
	    		{
				    public void onClick(View v) // Codice da eseguire alla pressione del pulsante
				    {
				      playSound(SOUND_KEYBOARD);
				      // Richiamo la partita a un giocatore
				      Intent mainIntent = new Intent(Menu.this,HangmanActivity.class);
		    		  Menu.this.startActivity(mainIntent);
		    		  Menu.this.finish();
				    }
				});
	    		
	    		twoplayers.setOnClickListener(new View.OnClickListener() 
	    		{ 
				    public void onClick(View v) // Codice da eseguire alla pressione del pulsante
				    { 
				    	playSound(SOUND_KEYBOARD);
				      // Richiamo la partita a due giocatori
				      Intent mainIntent = new Intent(Menu.this,Twoplayers.class);
		    		  Menu.this.startActivity(mainIntent);
		    		  Menu.this.finish();
				    }
	    		});
	    		
	    		options.setOnClickListener(new View.OnClickListener() 
	    		{ 
				    public void onClick(View v) // Codice da eseguire alla pressione del pulsante
				    { 
				    	playSound(SOUND_KEYBOARD);
				      // Richiamo le opzioni
				      Intent mainIntent = new Intent(Menu.this,Options.class);
		    		  Menu.this.startActivity(mainIntent);
		    		  Menu.this.finish();
				    }
	    		});
	    		
	    		helpbutton.setOnClickListener(new View.OnClickListener() 
	    		{
				    public void onClick(View v) // Codice da eseguire alla pressione del pulsante
				    { 
				    	playSound(SOUND_KEYBOARD);
				      // Richiamo l'aiuto
				      Intent mainIntent = new Intent(Menu.this,Help.class);
		    		  Menu.this.startActivity(mainIntent);
		    		  Menu.this.finish();
				    }
	    		}); 
	    		
	    		
	    		
	} 	
}
