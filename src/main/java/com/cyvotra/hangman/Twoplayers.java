/*
 * Runs a two-player hangman screen: one player spells a word on an entry keyboard and the other
 * guesses it letter by letter. onCreate wires the entry panel, and its confirm button copies the
 * typed letters from stringa into the static wordtoguess and calls Hangman_two_Player, which
 * resets the counters, masks the word and binds the guessing keyboard to check_pressed_character.
 * That method either reveals matching letters or counts a miss. When a round ends it scores the
 * round, flips giocatore between 1 and 2 and starts an animation. checkIfAnimationDone then waits
 * for the animation's last frame and either reopens word entry after a win or shows the score
 * panel after a loss. Scores, giocatore, the miss count and the typed text are fields shared by
 * all these handlers, and the guessing keys get no listeners until a word has been confirmed.
 */
package com.cyvotra.hangman;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

public class Twoplayers extends Activity{
	static final int CUSTOM_DIALOG_ID = 0;
	EditText customDialog_EditText;
	Button customDialog_OK;
	TextView customDialog_TextView;
	/**
	 * Pop-in and pop-out animations shared by the word-entry panel and the score panel, loaded
	 * once in onCreate.
	 */
	Animation animShow, animHide;
	/**
	 * Keys into soundPoolMap, passed to playSound: SOUND_KEYBOARD plays on every key press and on
	 * a correct guess, SOUND_TUFFO on a wrong one.
	 */
	public static final int SOUND_KEYBOARD = 2;
	public static final int SOUND_TUFFO = 3;
	ImageView bottoneSound;
	/**
	 * Holds the drawable name of the current sound icon, either sound_on or sound_off, kept in
	 * step with soundON.
	 */
	String status = "";
	/**
	 * Loaded from the saved preferences in onCreate and flipped by the sound icon; while it is
	 * false, playSound does nothing.
	 */
	boolean soundON = true;
	Button button;
	EditText inputText;
	/**
	 * Round wins per player, shown in tot_score and tot_score_rosso; each finished round adds
	 * exactly one point to one of them.
	 */
	int  score_player1 = 0;
	int  score_player2 = 0;
	TextView tot_score, tot_score_rosso, label, textview_parola_to_guess, category;
	TextView player;
	Typeface font_pirate;
	/**
	 * Current player, 1 or 2, flipped by every finished round; the entry panel shows the yellow
	 * coin for 1 and the red coin for 2.
	 */
	int giocatore = 1;
	/**
	 * Set true when a word is completed and false when a round is lost; the scoring switches read
	 * it to pick which score to raise.
	 */
	boolean correct = false;
	/**
	 * Letters typed on the entry keyboard, uppercase A to Z only and at most 12 long; it becomes
	 * wordtoguess on confirm and is cleared when a round ends.
	 */
	String stringa = "";
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
	TextView parola_visualizzata;
	/**
	 * Misses in the current round, lives shown in tot_remaining, and the word length from Utility;
	 * Hangman_two_Player resets all three for each word.
	 */
	int tentativi_errati = 0, tentativi_rimasti = 7, contatore_lunghezza_parola = 0;
	String parola = new String();
	String parola_spaziata = new String();
	String trattini = "";
	String trattini2 = "";
	String temp = new String();
	String parola_indovinata_temp = new String();
	char[] arraycaratteri = new char[13];
	char[] arraytemp =  new char[13];
	/**
	 * The word as characters, and its partly revealed copy; check_pressed_character writes each
	 * hit into arraytemporaneo at the same index.
	 */
	char[] arraychar;
	char[] arraytemporaneo;
	String[] array_parola;
	String morte = "morte";
	ImageView impiccato;
	ImageView animazione;
	TextView tot_remaining;
	private Button clearletter;
	private Button clear;
	FrameLayout pannello;
	/**
	 * Guessing keyboard, index 0 for A through 25 for Z, rebuilt each round by Hangman_two_Player.
	 */
	Button[] array_bottone;
	ImageView doblone_r_pannello, doblone_g_pannello;
	/**
	 * Word-entry keyboard, filled in onCreate in the same A to Z order.
	 */
	Button[] array_bottonepan;
	FrameLayout pannello_score_next;
	ImageView doblone;
	ImageView doblone_rosso;
	/**
	 * Round progress code: 2 before any hit, 1 while letters are still hidden, 0 once the revealed
	 * text matches the word.
	 */
	int parola_incompleta = 2;
	Button ok,no;
	String[] listaparole = null;
	String[] array_parole;
	/**
	 * Static, so it is shared by every instance of this activity; only the confirm button assigns
	 * it.
	 */
	static String wordtoguess = "";
	/**
	 * Static and public; onCreate loads it from the saved preferences, and a miss vibrates only
	 * while it is true.
	 */
	public static boolean VIBRATE_ON = true;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window changes must come before setContentView, because requestWindowFeature is
		// rejected once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.hangman2pl); 
		
		// The banner is created in code and appended to the adLayout container; a smart banner
		// sizes itself to the screen width.
		AdView mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		
		// The emulator is registered as a test device, so ads requested there are test ads.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // Emulator
		.build();
		// Start loading the ad.
		mAdView.loadAd(adRequest);
		LinearLayout layout = (LinearLayout)findViewById(R.id.adLayout);
		layout.addView(mAdView);
		
		bottoneSound = (ImageView) findViewById(R.id.sound_on);
		
		doblone = (ImageView) findViewById(R.id.doblone_giallo);
		doblone.setBackgroundResource(R.drawable.doblone_giallo);
		doblone.setVisibility(View.VISIBLE);
		
		doblone_rosso = (ImageView) findViewById(R.id.doblone_rosso);
		doblone_rosso.setBackgroundResource(R.drawable.doblone_rosso);
		doblone_rosso.setVisibility(View.VISIBLE);
		
		// Sound and vibration settings come from the stored preferences, which Preferenze and
		// Utility load.
		Preferenze preferenze = Utility.caricaPreferenze(Twoplayers.this);
    	soundON = preferenze.isSoundON();
    	VIBRATE_ON = preferenze.isVibrationOn();
		if (soundON) {
			status = "sound_on";
		} else {
			status = "sound_off";
		}
	
			// status doubles as a drawable name, so the icon resolves to the sound_on or sound_off
			// drawable in this package.
			bottoneSound.setImageResource(getResources().getIdentifier(status, "drawable", "com.cyvotra.hangman"));
    
		bottoneSound.setVisibility(View.VISIBLE);	

		initSounds();
		
		
		// Ids in alphabetical order, so position i is the letter 'A' + i; the entry handlers below
		// depend on that order.
		int[] tastiera =  {R.id.AA,R.id.BB,R.id.CC,R.id.DD,R.id.EE,R.id.FF,R.id.GG,R.id.HH,R.id.II,R.id.JJ,R.id.KK,R.id.LL,R.id.MM,R.id.NN,R.id.OO,
				R.id.PP,R.id.QQ,R.id.RR,R.id.SS,R.id.TT,R.id.UU,R.id.VV,R.id.WW,R.id.XX,R.id.YY,R.id.ZZ};
			
		
		array_bottonepan = new Button[26];
		for (int i = 0; i < array_bottonepan.length; i++) {
		array_bottonepan[i] = (Button) findViewById(tastiera[i]);
		}
			
		// Both typefaces come from the same asset; font styles the typed word, font_pirate the
		// buttons and labels.
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/n.ttf");
		font_pirate = Typeface.createFromAsset(getAssets(), "fonts/n.ttf");
		
		doblone_g_pannello = (ImageView) findViewById(R.id.doblone_giallopannello);
		doblone_r_pannello = (ImageView) findViewById(R.id.doblone_rossopannello);
		
		clear =(Button)findViewById(R.id.button_clear_word);
		clear.setTypeface(font_pirate);
		clearletter =(Button)findViewById(R.id.button_clear_letter);
		clearletter.setTypeface(font_pirate);
		textview_parola_to_guess = (TextView) findViewById(R.id.text_parola);
		textview_parola_to_guess.setTypeface(font);
		tot_score = (TextView) findViewById(R.id.punteggi);
		tot_score_rosso = (TextView) findViewById(R.id.punteggi_rosso);
		tot_remaining = (TextView) findViewById(R.id.remaining);
		category = (TextView) findViewById(R.id.category);
		category.setTypeface(font_pirate);
		tot_remaining.setTypeface(font_pirate);
		// Scores are printed with a trailing space; Hangman_two_Player refreshes the same text at
		// the start of each round.
		tot_score.setText(score_player1 + " ");
		tot_score_rosso.setText(score_player2 + " ");
		
		// getDisplayLanguage names the language in that language, so an Italian locale gives
		// italiano and a French one français; any other language gets the English label.
		String verifica_lingua = Locale.getDefault().getDisplayLanguage();
		if(verifica_lingua.equalsIgnoreCase("italiano")) {
			tot_remaining.setText("vite: " + tentativi_rimasti);
		}else if(verifica_lingua.equalsIgnoreCase("français")) {
			tot_remaining.setText("vie: " + tentativi_rimasti);
		} else {
			tot_remaining.setText("life: " + tentativi_rimasti);
		}
		
		
		for (int i = 0; i < array_bottonepan.length; i++) {
			final int variabile_conta_bottoni = i;
			array_bottonepan[i].setOnClickListener(new OnClickListener()
			{

				
				public void onClick(View v) {

					playSound(SOUND_KEYBOARD);
					// Caps the typed word at 12 letters: once stringa holds 12, taps still click
					// but add nothing.
					if (stringa.length() < 12) {
						// Index to letter: i = 0 gives 65, which is 'A'; i = 25 gives 'Z'.
						stringa = stringa + (char) (variabile_conta_bottoni + 65);
						
					}
					
					textview_parola_to_guess.setText(stringa);	
				}
						
			}); 
			 
		}
		label = (TextView) findViewById(R.id.word_for_game);
		label.setTypeface(font_pirate);
		
		doblone_g_pannello.setImageResource(R.drawable.doblone_giallo1);
		doblone_g_pannello.setVisibility(View.VISIBLE);
		
		// giocatore is always 1 on a fresh instance, so this shows the yellow coin; the same
		// choice is repeated on confirm and when a round ends.
		if (giocatore == 1) {
			doblone_r_pannello.setVisibility(View.GONE);
			doblone_g_pannello.setImageResource(R.drawable.doblone_giallo1);
			doblone_g_pannello.setVisibility(View.VISIBLE);
		} else {
			doblone_g_pannello.setVisibility(View.GONE);
			doblone_r_pannello.setImageResource(R.drawable.doblone_rosso1);
			doblone_r_pannello.setVisibility(View.VISIBLE);
		}
		// The entry panel is made GONE and then VISIBLE again, so that it appears through animShow
		// when the screen opens.
		pannello = (FrameLayout) findViewById(R.id.transparent_panel_Lay);
		pannello.setVisibility(View.GONE);
		
		animShow = AnimationUtils.loadAnimation( this, R.anim.popup_show);
		animHide = AnimationUtils.loadAnimation( this, R.anim.popup_hide);
		
		pannello.setVisibility(View.VISIBLE);
		pannello.startAnimation(animShow);
		
		clear.setOnClickListener(new OnClickListener()
		{

			
			public void onClick(View v) {
				
				playSound(SOUND_KEYBOARD);
				// Empties both the shown text and stringa to keep them equal, since the confirm
				// checks read the shown text while the word itself is taken from stringa.
				textview_parola_to_guess.setText("");
				stringa = "";
				
				String verifica_lingua = Locale.getDefault().getDisplayLanguage();
				if(verifica_lingua.equalsIgnoreCase("italiano")) {
					tot_remaining.setText("vite: " + tentativi_rimasti);
				}else if(verifica_lingua.equalsIgnoreCase("français")) {
					tot_remaining.setText("vie: " + tentativi_rimasti);
				} else {
					tot_remaining.setText("life: " + tentativi_rimasti);
				}
				
			}
					
		});
		
		clearletter.setOnClickListener(new OnClickListener()
		{

			
			public void onClick(View v) {
				playSound(SOUND_KEYBOARD);
				// Removes the last typed letter, e.g. CAT becomes CA; with nothing typed only the
				// click sound plays.
				if (stringa.length() != 0) {
				int y = stringa.length();
				String substringa = (String) stringa.subSequence(0, y-1);
				textview_parola_to_guess.setText(substringa);
				stringa = substringa;
				}
				
			}
					
		});
		
		Button buttonConfirm;
		buttonConfirm =(Button)findViewById(R.id.button_click_me);
		buttonConfirm.setTypeface(font_pirate);
		buttonConfirm.setOnClickListener(new OnClickListener() {

			
			public void onClick(View v) {
				playSound(SOUND_KEYBOARD);
				
				// Re-shows the coin for the current player before the typed word is checked.
				if (giocatore == 1) {
					doblone_r_pannello.setVisibility(View.GONE);
					doblone_g_pannello.setBackgroundResource(R.drawable.doblone_giallo1);
					doblone_g_pannello.setVisibility(View.VISIBLE);
				} else {
					doblone_g_pannello.setVisibility(View.GONE);
					doblone_r_pannello.setImageResource(R.drawable.doblone_rosso1);
					doblone_r_pannello.setVisibility(View.VISIBLE);
				}
				

				// An empty word is refused with a dialog that can only be closed with OK; nothing
				// else changes.
				if (textview_parola_to_guess.getText().toString().equals(""))	{
					//Non hai inserito nessuna parola!!!
					AlertDialog.Builder miaAlert = new AlertDialog.Builder(Twoplayers.this);
					
                    String verifica_lingua = Locale.getDefault().getDisplayLanguage();
					if(verifica_lingua.equalsIgnoreCase("italiano")) {
						miaAlert.setMessage("Inserisci una parola per il tuo avversario!!");
						miaAlert.setTitle("Impiccato pirata");
					}else if(verifica_lingua.equalsIgnoreCase("français")) {
						miaAlert.setMessage("mot pour ton adversaire!!");
						miaAlert.setTitle("Pirate Pendu");
					} else {
						miaAlert.setMessage("Please choose a word for your opponent!!");
						miaAlert.setTitle("Bandit Hangman");
					}
					
					
					miaAlert.setCancelable(false);
					miaAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int id) {
				
					}
				});
					AlertDialog alert = miaAlert.create();
					alert.show();
								
				} else if (Utility.lunghezza_parola(textview_parola_to_guess.getText().toString()) > 12) //max lunghezza di 12
				{
					//Hai inserito una parola con numero massimo di lettere!!
					AlertDialog.Builder miaAlert = new AlertDialog.Builder(Twoplayers.this);
					
					// Reached when Utility.lunghezza_parola reports more than 12; pressing OK
					// clears both the shown text and stringa so typing starts over.
					miaAlert.setMessage("max length for word: 12 characters!!");
					miaAlert.setTitle("Hangman");
					miaAlert.setCancelable(false);
					miaAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int id) {
					
					textview_parola_to_guess.setText("");
					stringa = "";
				
				}

				
				});
					AlertDialog alert = miaAlert.create();
					alert.show();
					
				} else {
					// Accepted word: it is copied to the static wordtoguess before the panel
					// hides, and initSounds here changes nothing because the pool already exists
					// from onCreate.
					wordtoguess = stringa;
					textview_parola_to_guess.setText("");
					pannello.startAnimation(animHide);
					pannello.setVisibility(View.GONE);
					initSounds();
		
					try {
						// Starts the guessing round; an IOException only prints its stack trace
						// and leaves the entry panel hidden.
						Hangman_two_Player(wordtoguess);
					} catch (IOException e) {
						e.printStackTrace();
					}		
			
				}
			}
		});

		 
	}// chiusura dell oncreate



	/**
	 * Prepares one guessing round: it re-finds the 26 guessing keys and replaces their listeners
	 * and the sound icon's listener. It then shows every key, resets the miss and life counters
	 * and puts up the masked word. The body reads the wordtoguess field, which the only caller
	 * sets to the same string it passes in.
	 */
	private boolean Hangman_two_Player(String wordina) throws IOException {
		/**Prepara la tastiera e la parola da indovinare per il turno corrente*/
		
		 array_bottone = new Button[26];
	        // Same A to Z order as the entry keyboard, with index 17 bound to R.id.Rbutton;
	        // check_pressed_character and nascondi_tasti_premuti rely on index = letter - 65.
	        array_bottone[0] = (Button)findViewById(R.id.A);
	 		array_bottone[1] = (Button)findViewById(R.id.B);
	 		array_bottone[2] = (Button)findViewById(R.id.C);
	 	    array_bottone[3] = (Button)findViewById(R.id.D);
	 		array_bottone[4] = (Button)findViewById(R.id.E);
	 		array_bottone[5] = (Button)findViewById(R.id.F);
	 	    array_bottone[6] = (Button)findViewById(R.id.G);
	 		array_bottone[7] = (Button)findViewById(R.id.H);
	 		array_bottone[8] = (Button)findViewById(R.id.I);
	 	    array_bottone[9] = (Button)findViewById(R.id.J);
	 		array_bottone[10] = (Button)findViewById(R.id.K);
	 		array_bottone[11] = (Button)findViewById(R.id.L);
	 	    array_bottone[12] = (Button)findViewById(R.id.M);
	 		array_bottone[13] = (Button)findViewById(R.id.N);
	 		array_bottone[14] = (Button)findViewById(R.id.O);
	 	    array_bottone[15] = (Button)findViewById(R.id.P);
	 		array_bottone[16] = (Button)findViewById(R.id.Q);
	 	    array_bottone[17] = (Button)findViewById(R.id.Rbutton);
	 		array_bottone[18] = (Button)findViewById(R.id.S);
	 		array_bottone[19] = (Button)findViewById(R.id.T);
	 		array_bottone[20] = (Button)findViewById(R.id.U);
	 		array_bottone[21] = (Button)findViewById(R.id.V);
	 		array_bottone[22] = (Button)findViewById(R.id.W);
	 		array_bottone[23] = (Button)findViewById(R.id.X);
	 		array_bottone[24] = (Button)findViewById(R.id.Y);
	 		array_bottone[25] = (Button)findViewById(R.id.Z);
	 		for (int i = 0; i < array_bottone.length; i++) {
			final int variabile_conta_bottoni = i;
			array_bottone[i].setOnClickListener(new OnClickListener()
			{
				
				public void onClick(View v) {
					
					// Each key passes its own letter, e.g. index 4 sends 'E'.
					check_pressed_character((char)(variabile_conta_bottoni + 65));
				}
			});
	 		}
	 		
	 		// The icon gets this listener only here, so sound can be toggled once a round has
	 		// started; each later round replaces it with an identical one.
	 		bottoneSound.setOnClickListener(new OnClickListener() {
	 			public void onClick(View v) {
	 				if (soundON) {
	 					soundON = false;
	 					bottoneSound.setImageResource(R.drawable.sound_off);
	 					status = "sound_off";
	 				} else {
	 					soundON = true;
	 					bottoneSound.setImageResource(R.drawable.sound_on);
	 					status = "sound_on";
	 				}
		
	 				// Only the sound flag changes on the saved preferences before they are saved again.
	 				Preferenze preferenze = Utility.caricaPreferenze(Twoplayers.this);
	 				preferenze.setSoundON(soundON);
			
	 				Utility.salvaPreferenze(Twoplayers.this, preferenze);
	 			}
	 		});	
	 		
	 // Keys hidden during the previous round come back before the new word is shown.
	 mostra_tasti();
	 
	 // A new round starts with no misses and 7 lives.
	 contatore_lunghezza_parola = 0;
	 tentativi_errati = 0;
	 tentativi_rimasti = 7;
	 String verifica_lingua = Locale.getDefault().getDisplayLanguage();
		if(verifica_lingua.equalsIgnoreCase("italiano")) {
			tot_remaining.setText("vite: " + tentativi_rimasti);
		}else if(verifica_lingua.equalsIgnoreCase("français")) {
			tot_remaining.setText("vie: " + tentativi_rimasti);
		} else {
			tot_remaining.setText("life: " + tentativi_rimasti);
		}
	 parola_visualizzata = (TextView) findViewById (R.id.parola_visualizzata);
	 Typeface font = Typeface.createFromAsset(getAssets(), "fonts/COSEM_N.TTF");
	 animazione = (ImageView)findViewById(R.id.animazione);
	 parola_visualizzata.setTypeface(font);
				
			tot_score.setText(score_player1 + " ");
			tot_score_rosso.setText(score_player2 + " ");
	
	 parola_spaziata = Utility.crea_parola_spaziata(wordtoguess);
	
		 contatore_lunghezza_parola = Utility.lunghezza_parola(wordtoguess);
	 
	 // The display starts as the masked form that Utility.tratteggio builds from the word and its
	 // length.
	 trattini = Utility.tratteggio(wordtoguess, contatore_lunghezza_parola);

	 parola_visualizzata.setText(trattini);
	 
	 // The reveal buffer starts from Utility's masked array for the word's length;
	 // check_pressed_character fills it in place as letters are found.
	 arraytemporaneo = Utility.converti_parola_in_array_char_tratteggio(Utility.lunghezza_parola(wordtoguess));
	
		 return correct;
	
	} // chiusura di Hangman_two_Player


	@Override
	public void onBackPressed() {
		// Back returns to Menu and closes this screen; the scores live only in this instance's
		// fields.
		playSound(SOUND_KEYBOARD);
		finish();
		Intent mainIntent = new Intent(Twoplayers.this,Menu.class);
		Twoplayers.this.startActivity(mainIntent);
		Twoplayers.this.finish();
		
	}
	
	/**
	 * Hides the key for one letter, which must be uppercase A to Z, e.g. 'C' - 65 = index 2.
	 */
	public void nascondi_tasti_premuti(char carattere) {

	    	    int indice = carattere - 65;
	    		array_bottone[indice].setVisibility(View.INVISIBLE);

	}
	
	/**
	 * Hides every guessing key; used whenever a round ends, so no guess lands while the animations
	 * run.
	 */
	public void nascondi_tutti_tasti()
	{
		for (int variabile_conta_bottoni = 0; variabile_conta_bottoni < array_bottone.length; variabile_conta_bottoni++)
			array_bottone[variabile_conta_bottoni].setVisibility(View.INVISIBLE);	
	}
	/**
	 * Shows every guessing key again at the start of each round.
	 */
	public void mostra_tasti() {

		for (int variabile_conta_bottoni = 0; variabile_conta_bottoni < array_bottone.length; variabile_conta_bottoni++)
			array_bottone[variabile_conta_bottoni].setVisibility(View.VISIBLE);		
	}
	
	/**
	 * Handles one guessed letter. A hit reveals every position holding it and may end the round as
	 * a win. A miss advances the gallows stage, and a miss with six already counted ends the round
	 * as a loss.
	 */
	public void check_pressed_character(char primalettera) {
		
		// The key is hidden at once, so each letter can be tried only once per round; mostra_tasti
		// brings the keys back for the next word.
		nascondi_tasti_premuti(primalettera);
		// wordtoguess holds only uppercase A to Z from the entry keyboard, so the uppercase letter
		// from the key matches directly.
		if (wordtoguess.indexOf(primalettera) != -1) {
			playSound(SOUND_KEYBOARD);
			arraychar = Utility.convert_string_to_array(wordtoguess);
			
			// Every occurrence is revealed, e.g. guessing A in BANANA fills indexes 1, 3 and 5.
			for (int i = 0; i < Utility.lunghezza_parola(wordtoguess); i++) {
				if (arraychar[i] == primalettera)  {arraytemporaneo[i] = primalettera;}
			}
																
			parola_indovinata_temp = Utility.convert_array_char_to_string(arraytemporaneo);
			
			//Ho trovato la parola!!
			// The round is won only when the revealed text, trimmed, equals the whole word.
			if (parola_indovinata_temp.trim().compareTo(wordtoguess) == 0) {parola_incompleta = 0;}
			else 
			{
				parola_incompleta = 1;
			}
				
			// Not finished yet: the display shows the partly revealed word and the round goes on.
			if (parola_incompleta == 1) {

				//Non ho completato la parola
				parola_visualizzata.setText(parola_indovinata_temp);
				return ;
			}
			
			// The word is complete, so correct is true and the switch below raises the current
			// player's score; e.g. when player 1 wins, score_player1 goes from 0 to 1 and
			// giocatore becomes 2.
			correct = true;
			
			switch (giocatore) {
			case 1: 
				if (giocatore == 1)	{
					if (correct)
					{
						score_player1 = score_player1 + 1;
					} else {
						score_player2++;
						correct = false;
						
					}
				giocatore = 2;	
				}
				break;
					
			case 2: 
				if (giocatore == 2)	{	
					if (correct){
						
						score_player2 = score_player2 + 1;
									} 
					else {
						score_player1++;
						correct = false;
					}
					giocatore = 1;
				}
				break;
			default:
				
				break;	
			
			}
			
			// The win animation plays with all keys hidden, so no further guesses can be made
			// while it runs.
			animazione.setBackgroundResource(R.layout.animazione_vittoria);
			animazione.setVisibility(View.VISIBLE);
			nascondi_tutti_tasti();
			AnimationDrawable frameAnimationvittoria = (AnimationDrawable) animazione.getBackground();
			frameAnimationvittoria.run();
			 
			// Polls until the win animation reaches its last frame, then moves to the next step;
			// the misses are cleared first, so a won round goes back to word entry.
			tentativi_errati = 0;
			checkIfAnimationDone(frameAnimationvittoria);
			nascondi_tutti_tasti();
			parola_visualizzata.setVisibility(View.GONE);
			
			return ;
			
		} 
		else {
			
			// A miss: what happens depends on how many misses were counted before this one.
			playSound(SOUND_TUFFO);
			
				// Six misses already counted means this is the seventh, which loses the round.
				if (tentativi_errati >= 6) {
				//aggiungo al punteggio uno
				
				correct = false;
				// correct was just set false, so the switch gives the point to the other player
				// and flips giocatore; e.g. when player 2 loses, score_player1 rises by one and
				// giocatore becomes 1. stringa is cleared for the next word entry.
				switch (giocatore) {
				case 1: 
					if (giocatore == 1)	{
						if (correct)
						{
							score_player1 = score_player1 + 1;
							stringa = "";
						} else {
							score_player2++;
							correct = false;
							stringa = "";
						}
					giocatore = 2;	
					}
					break;
						
				case 2: 
					if (giocatore == 2)	{	
						if (correct){
							
							score_player2 = score_player2 + 1;
							stringa = "";
										} 
						else {
							score_player1++;
							correct = false;
							stringa = "";
						}
						giocatore = 1;
					}
					break;
				default:
					break;			
				}
				
				nascondi_tutti_tasti();
		
				// The final gallows animation plays with the word hidden; tentativi_errati stays
				// at 6 or more, which makes checkIfAnimationDone open the score panel.
				animazione.setBackgroundResource(R.layout.animazione_piededx);
				animazione.setVisibility(View.VISIBLE);
				parola_visualizzata.setVisibility(View.GONE);
				nascondi_tutti_tasti();
				AnimationDrawable frameAnimation6 = (AnimationDrawable) animazione.getBackground();
				frameAnimation6.run();
				
				 checkIfAnimationDone(frameAnimation6);
				 
			
			
		} else {
			
				 // First to sixth miss: the two counters move in opposite directions, so after
				 // three misses the label reads 4.
				 tentativi_errati = tentativi_errati + 1;
				 tentativi_rimasti = tentativi_rimasti - 1;
			     String verifica_lingua = Locale.getDefault().getDisplayLanguage();
					if(verifica_lingua.equalsIgnoreCase("italiano")) {
						tot_remaining.setText("vite: " + tentativi_rimasti);
					}else if(verifica_lingua.equalsIgnoreCase("français")) {
						tot_remaining.setText("vie: " + tentativi_rimasti);
					} else {
						tot_remaining.setText("life: " + tentativi_rimasti);
					}

				 // Here we get a reference to the Vibrator of the device
		   		if (VIBRATE_ON) {
		   			// A 300 ms vibration marks each miss while vibration is enabled.
		   			Vibrator vb = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		   			vb.vibrate(300);// Here we ask the device to vibrate for 300 milliseconds
		   		}
			     
			      // The new miss count picks the next gallows stage, 1 to 6, each from its own
			      // animation resource; case 1 also clears any view animation left on the image.
			      switch (tentativi_errati) {
			         case 1: 	animazione.clearAnimation();
			         		animazione.setBackgroundResource(R.layout.animazione_corda);
				         	animazione.setVisibility(View.VISIBLE);
				         	AnimationDrawable frameAnimation = (AnimationDrawable) animazione.getBackground();
				         	frameAnimation.run();
			         			  break;
			         case 2: 
			        	 
				        	animazione.setBackgroundResource(R.layout.animazione_testa);
				        	animazione.setVisibility(View.VISIBLE);
				        	AnimationDrawable frameAnimation1 = (AnimationDrawable) animazione.getBackground();
				        	frameAnimation1.run();
			         break;
			         case 3: 
			        	 animazione.setBackgroundResource(R.layout.animazione_torace);
				        	animazione.setVisibility(View.VISIBLE);
				        	AnimationDrawable frameAnimation2 = (AnimationDrawable) animazione.getBackground();
				        	frameAnimation2.run();
			         break;
			         
			         case 4: 
			        	 animazione.setBackgroundResource(R.layout.animazione_bracciosx);
				        	animazione.setVisibility(View.VISIBLE);
				        	AnimationDrawable frameAnimation3 = (AnimationDrawable) animazione.getBackground();
				        	frameAnimation3.run();
			         break;
			         
			         case 5:
				        	animazione.setBackgroundResource(R.layout.animazione_bracciodx);
				        	animazione.setVisibility(View.VISIBLE);
				        	 AnimationDrawable frameAnimation4 = (AnimationDrawable) animazione.getBackground();
				        	frameAnimation4.run();
			         break;
			         
			         case 6:
			        	 animazione.setBackgroundResource(R.layout.animazione_piedesx);
				        	animazione.setVisibility(View.VISIBLE);
				        	AnimationDrawable frameAnimation5 = (AnimationDrawable) animazione.getBackground();
				        	frameAnimation5.run();
			   break;
			   
			   }
	  		   
			   
		} // chiusura else con cosa fare se sbagli
		
} //chiusura else di if (wordtoguess.indexOf(primalettera) != -1) {
			
	}
	
	@SuppressWarnings("deprecation")
	private void initSounds() {
		// Up to 4 sounds play at once on the music stream. The pool is built once and kept for
		// every later word.
		if (soundPool != null) return;
		// The pool uses the music stream, the same stream whose volume playSound reads.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC,100);
		soundPoolMap = new HashMap<Integer, Integer>();
	    // Two sounds are loaded, keyed by SOUND_KEYBOARD and SOUND_TUFFO; load returns the pool's
	    // own ids, which playSound looks up through soundPoolMap.
	    soundPoolMap.put(SOUND_KEYBOARD, soundPool.load(this, R.raw.keyboard, 1));
	    soundPoolMap.put(SOUND_TUFFO, soundPool.load(this, R.raw.tuffo, 1));

	}
		
	@Override
	protected void onDestroy() {
		// The pool exists by now because onCreate calls initSounds; releasing it frees the loaded
		// sounds.
		soundPool.release();
		super.onDestroy();
	}
		
	/**
	 * Plays one sound at the music stream's current loudness, and does nothing while sound is off.
	 */
	public void playSound(int sound) {
		if (soundON) {
	    /* Calculate the volume. */
	    AudioManager mgr = (AudioManager) getSystemService(AUDIO_SERVICE);
	    float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
	    float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	    // Volume is the current level over the maximum, e.g. 5 of 15 gives about 0.33 on both
	    // channels; playback uses priority 1, no loop and normal rate.
	    float volume = streamVolumeCurrent / streamVolumeMax;

	    /* Play Sound */
	    /*Parameters
	     * soundID an ID for the sound to play.
	     * leftVolume left volume value (range = 0.0 to 1.0)
	     * rightVolume right volume value (range = 0.0 to 1.0)
     	* priority stream priority (0 = lowest priority)
	     * loop loop mode (0 = no loop, -1 = loop forever)
	     * rate playback rate (1.0 = normal playback, range 0.5 to 2.0)
	    */
	    soundPool.play(soundPoolMap.get(sound), volume, volume, 1, 0, 1f);
		}		

	}

		
	
	
	/**
	 * Waits for an animation to reach its last frame by checking every 3000 ms, then ends the
	 * round. After a loss it shows the score panel with the word and both scores; otherwise it
	 * reopens the word-entry panel.
	 */
	private void checkIfAnimationDone(final AnimationDrawable anim){
	    final int timeBetweenChecks = 3000;
		// The Handler is made on the UI thread, so each check runs there and may touch views.
		Handler h = new Handler();
	    h.postDelayed(new Runnable(){
	        public void run(){
	            // Back closes this screen mid-animation; the poll then stops, reopening nothing.
	            if (isFinishing()) return;
	            // Until the current frame is the last one, the check re-posts itself, and each
	            // repeat waits another 3 seconds.
	            if(anim.getCurrent()!=anim.getFrame(anim.getNumberOfFrames()-1)){
	                checkIfAnimationDone(anim);
	            } else{
	            
	        		// Only the loss path leaves six or more misses, since the win path resets
	        		// tentativi_errati to 0 before calling here.
	        		if (tentativi_errati >= 6) {
	        			pannello_score_next = (FrameLayout) findViewById(R.id.panel_for_next_game_or_not);
	        			pannello_score_next.setVisibility(View.VISIBLE);
	        			pannello_score_next.startAnimation(animShow);
	        			final TextView score_in_panel = (TextView) findViewById(R.id.score_and_next);
	        			score_in_panel.setTypeface(font_pirate);
	        			String verifica_lingua = Locale.getDefault().getDisplayLanguage();
	        			if(verifica_lingua.equalsIgnoreCase("italiano")) {
	        				// Score panel text: the hidden word between angle brackets, then
	        				// player 1's and player 2's scores on separate lines.
	        				score_in_panel.setText("HAI PERSO" + "\n La parola era:" + "\n << " + wordtoguess + " >>" + "\n "
	        						 + score_player1 + "\n " + score_player2 + "\nContinuare?");
	        			}else if(verifica_lingua.equalsIgnoreCase("français")) {
	        				score_in_panel.setText("GAME OVER" + "\n mot:" + "\n << " + wordtoguess + " >>" + "\n "
	        						 + score_player1 + "\n " + score_player2 + "\nContinuer?");
	        			} else {
	        				score_in_panel.setText("GAME OVER" + "\n word was:" + "\n << " + wordtoguess + " >>" + "\n "
	        						 + score_player1 + "\n " + score_player2 + "\nPlay again?");
	        			}
	        			ok = (Button)findViewById(R.id.YES_Button);
	        			ok.setTypeface(font_pirate);
	        			
	        			// Yes: hides the score panel and the gallows, shows the coin of the player
	        			// whose turn it now is, and reopens word entry with stringa empty.
	        			ok.setOnClickListener(new OnClickListener() {

	        				
	        				public void onClick(View v) {
	        					if (giocatore == 1) {
	        						doblone_r_pannello.setVisibility(View.GONE);
	        						doblone_g_pannello.setBackgroundResource(R.drawable.doblone_giallo1);
	        						doblone_g_pannello.setVisibility(View.VISIBLE);
	        					} else {
	        						doblone_g_pannello.setVisibility(View.GONE);
	        						doblone_r_pannello.setImageResource(R.drawable.doblone_rosso1);
	        						doblone_r_pannello.setVisibility(View.VISIBLE);
	        					}
	        					pannello_score_next.startAnimation(animHide);
	        					pannello_score_next.setVisibility(View.GONE);
	        					animazione.setVisibility(View.GONE);
	        					parola_visualizzata.setVisibility(View.VISIBLE);
	        					pannello.setVisibility(View.VISIBLE);
	        					pannello.startAnimation(animShow);
	        					stringa = "";
	        					// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of
	        					// this activity forward instead of adding another.
	        					Intent intent = new Intent(Twoplayers.this, Twoplayers.class);
	        					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	        					Twoplayers.this.startActivity(intent);
	        				}
	        			});
	        			
	        			no = (Button)findViewById(R.id.NO_button);
	        			no.setTypeface(font_pirate);
	        			no.setOnClickListener(new OnClickListener() {

	        				
	        				public void onClick(View v) {
	        					//Cambiare la classe corrente con la classe Menu
	        					Intent intent = new Intent(Twoplayers.this, Menu.class);
	        					Twoplayers.this.startActivity(intent);
	        					Twoplayers.this.finish();
	        				}
	        			});
	        		} else {
	        			// After a win: the word view returns, the gallows image is hidden, the
	        			// current player's coin is shown and the entry panel reopens.
	        			parola_visualizzata.setVisibility(View.VISIBLE);
	        			if (giocatore == 1) {
		   				doblone_r_pannello.setVisibility(View.GONE);
						doblone_g_pannello.setImageResource(R.drawable.doblone_giallo1);
						doblone_g_pannello.setVisibility(View.VISIBLE);
	        			} else {
	        				doblone_g_pannello.setVisibility(View.GONE);
	        				doblone_r_pannello.setImageResource(R.drawable.doblone_rosso1);
	        				doblone_r_pannello.setVisibility(View.VISIBLE);
	        			}
	   				 	animazione.setVisibility(View.INVISIBLE);
	   					pannello.setVisibility(View.VISIBLE);
	   					pannello.startAnimation(animShow);
	   					stringa = "";
	   					// The guessing keys stay hidden until the next confirm runs
	   					// Hangman_two_Player, which shows them again.
	   					nascondi_tutti_tasti();
	   					
	   					Intent intent = new Intent(Twoplayers.this,Twoplayers.class);
	   					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						Twoplayers.this.startActivity(intent);
	   		
	        		}
	            }

	        }
	    },timeBetweenChecks );
	}
	

}
