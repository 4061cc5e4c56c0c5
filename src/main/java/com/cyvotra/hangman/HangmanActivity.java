/*
 * Runs one hangman screen. A category gallery picks a word-list asset by position and device
 * language. initControls loads a word and wires 26 letter keys, and each key press goes through
 * check_pressed_character, which either reveals matching letters or advances a miss counter and
 * its hanging animation. A completed word and a seventh wrong guess both hand the running frame
 * animation to checkIfAnimationDone, which checks it every three seconds until the last frame
 * shows, then loads the next word from the same file or opens the game-over panel. The miss count,
 * lives, current word, revealed letters and score are fields shared by these steps, so
 * initControls must run before any key or check uses them.
 */
package com.cyvotra.hangman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

public class HangmanActivity extends Activity {

	TextView category;

	/**
	 * Starts true, but onCreate replaces it with the saved preference, and the sound button flips
	 * it and writes it back.
	 */
	boolean soundON = true;
	String state_sound_in_file = "";
	/**
	 * Static, so the value loaded from preferences in onCreate is the one each counted miss reads
	 * before vibrating.
	 */
	public static boolean VIBRATE_ON = true;

	ImageView animazione;

	ImageView doblone;

	ImageView bottoneSound;

	AnimationDrawable frameAnimation;
	String file = "";
	String wordtoguess = "";

	/**
	 * Wrong guesses in the current word, from 0 to 6; checkIfAnimationDone reads it to choose
	 * between game over (6 or more) and the next word.
	 */
	int tentativi_errati = 0;

	/**
	 * Lives shown to the player, reset to 7 for each word and lowered together with each counted
	 * miss, so after six misses it reads 1.
	 */
	int tentativi_rimasti = 7;
	/**
	 * Name of the sound button's drawable, "sound_on" or "sound_off", resolved by name in
	 * initControls.
	 */
	String status = "";

	String categoria = "categoria";

	TextView tot_score, tot_remaining;

	Button bntenglish;

	Typeface font, font_pirate;

	int contatore_lunghezza_parola = 0;

	/**
	 * Back opens the Menu activity and closes this screen; a pending animation check sees
	 * isFinishing and stops.
	 */
	@Override
	public void onBackPressed() {

		finish();
		Intent mainIntent = new Intent(this, Menu.class);

		startActivity(mainIntent);
		finish();
	}

	/**
	 * The word being guessed, compared with the revealed letters to detect a win and printed in
	 * the game-over text.
	 */
	String parola = new String();
	String parola_spaziata = new String();
	String trattini = "";

	String trattini2 = "";
	String temp = new String();
	String parola_indovinata_temp = new String();
	/**
	 * Words won; initControls only displays it, so it carries over from word to word for the life
	 * of this activity.
	 */
	int score = 0;

	String morte = "morte";
	String[] array_parola;

	String[] array_parole;

	/**
	 * Characters of parola, rebuilt on each correct guess to find the positions of the pressed
	 * letter.
	 */
	char[] arraychar;

	/**
	 * Revealed letters, one slot per letter of parola; matched slots are overwritten with the
	 * letter and the rest keep what Utility filled in.
	 */
	char[] arraytemporaneo;

	/**
	 * Letter keys where index i holds the button for the character 65 + i, so 0 is 'A' and 25 is
	 * 'Z'; initControls rebuilds it.
	 */
	Button[] array_bottone;

	int parola_incompleta = 2;
	String[] listaparole = null;

	String[] soundtemp;

	boolean fatta = false;

	private TextView parola_visualizzata;

	Button button;

	FrameLayout pannello_gallery;

	Button yes, no;
	FrameLayout pannello_score_next;

	Animation animShow, animHide;

	/**
	 * Makes all 26 keys visible again for a new word.
	 */
	public void mostra_tasti() {
		int variabile_conta_bottoni = 0;

		while (variabile_conta_bottoni < array_bottone.length) {
			array_bottone[variabile_conta_bottoni].setVisibility(Button.VISIBLE);
			variabile_conta_bottoni++;

		}

	}

	/**
	 * Hides the keys so no letter can be pressed while an end-of-word animation plays.
	 */
	public void nascondi_tutti_tasti() {
		int variabile_conta_bottoni = 0;

		while (variabile_conta_bottoni < array_bottone.length) {
			array_bottone[variabile_conta_bottoni].setVisibility(Button.INVISIBLE);
			variabile_conta_bottoni++;
		}
	}

	public void nascondi_tasti_premuti(char c) {
		// Maps an uppercase letter to its key: 'A' (65) gives 0 and 'M' (77) gives 12. Only 'A'
		// through 'Z' fall inside the 26 slots, and those are the only characters the key
		// listeners pass.
		int indice = c - 65;
		// An invisible key takes no clicks, so a letter cannot be guessed twice in one word.
		array_bottone[indice].setVisibility(Button.INVISIBLE);

	}

	/*
	 * nasconde i tasti premuti e verifica se la parola e' stata indovinata e
	 * aggiorna il display della parola e verifica se ha perso.
	 */
	public void check_pressed_character(char c) {

		// The key is hidden first, for hits and misses alike.
		nascondi_tasti_premuti(c);

		// indexOf is case-sensitive, so a hit needs parola to hold the same uppercase characters
		// the keys send.
		if ((parola.indexOf(c)) != -1) {
			// caso di carattere indovinato

			playSound(SOUND_KEYBOARD);
			// setta la parola in modo che sia capace di mantenere il valore del
			// carattere
			// se compare piu' di una volta.
			arraychar = Utility.convert_string_to_array(parola);
			// Every position holding c is filled, so a repeated letter is revealed at once: for
			// "BANANA" and 'A', slots 1, 3 and 5 change.
			for (int i = 0; i < Utility.lunghezza_parola(parola); i++) {
				if (arraychar[i] == c)
					arraytemporaneo[i] = c;
			}
			parola_indovinata_temp = Utility.convert_array_char_to_string(arraytemporaneo);
			// The word is won only when the revealed string, trimmed, equals parola exactly;
			// otherwise the partial string is shown.
			if (parola_indovinata_temp.trim().compareTo(parola) == 0)
				parola_incompleta = 0;
			else
				parola_incompleta = 1;
			if (parola_incompleta == 1)
				parola_visualizzata.setText(parola_indovinata_temp);
			else {

				// parola completa
				score++;
				// The trailing space matches the score text written in initControls.
				tot_score.setText(score + " ");
				parola_visualizzata.setVisibility(View.GONE);
				// The victory animation reuses the ImageView of the hanging stages and replaces
				// whichever stage was shown.
				animazione.setBackgroundResource(R.layout.animazione_vittoria);
				animazione.setVisibility(View.VISIBLE);
				AnimationDrawable frameAnimationvittoria = (AnimationDrawable) animazione.getBackground();

				frameAnimationvittoria.run();
				// The poll reads the misses to pick the game-over panel, so a won word clears them
				// and the poll ends by loading a new word from the same file.
				tentativi_errati = 0;
				checkIfAnimationDone(frameAnimationvittoria);
				nascondi_tutti_tasti();

			}

		}

		else {
			// A miss plays the splash effect before the count is checked.
			playSound(SOUND_TUFFO);
			// With six misses already counted, this wrong guess ends the round without counting:
			// misses stay at 6, lives stay at 1, and the last-leg animation runs so the check that
			// follows opens game over.
			if (tentativi_errati >= 6) {

				nascondi_tutti_tasti();
				animazione.setBackgroundResource(R.layout.animazione_piededx);
				animazione.setVisibility(View.VISIBLE);
				parola_visualizzata.setVisibility(View.GONE);
				nascondi_tutti_tasti();
				AnimationDrawable frameAnimation6 = (AnimationDrawable) animazione.getBackground();
				frameAnimation6.run();

				checkIfAnimationDone(frameAnimation6);

			}

			else {

				// Misses and lives move together, so their sum stays 7: after the third miss they
				// read 3 and 4.
				tentativi_errati++;
				tentativi_rimasti--;
				// The label follows the device's display language: "italiano" and "français" get
				// their own wording, and any other language gets English.
				String verifica_lingua = Locale.getDefault().getDisplayLanguage();
				if (verifica_lingua.equalsIgnoreCase("italiano"))
					tot_remaining.setText("vite: " + tentativi_rimasti);

				else if (verifica_lingua.equalsIgnoreCase("français"))
					tot_remaining.setText("vie: " + tentativi_rimasti);
				else
					tot_remaining.setText("life: " + tentativi_rimasti);

				// fa vibrare il telefono.
				if (VIBRATE_ON) {

					// Vibrates for 300 milliseconds on each counted miss, but not on the guess
					// that ends the game.
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

					v.vibrate(300);
				}
				// controlla quanti tentativi errati sono stati fatti per capire
				// quale animazione dovrà essere avviata.
				switch (tentativi_errati) {
				// The count is already incremented, so the first miss shows case 1 and each count
				// up to 6 swaps in the next body-part animation.
				case 1:
					animazione.clearAnimation();
					animazione.setBackgroundResource(R.layout.animazione_corda);
					animazione.setVisibility(View.VISIBLE);
					// The cast requires the resource set just above to inflate to an
					// AnimationDrawable.
					frameAnimation = (AnimationDrawable) animazione.getBackground();
					// start the animation!
					frameAnimation.run();

					break;
				case 2:
					animazione.setBackgroundResource(R.layout.animazione_testa);
					animazione.setVisibility(View.VISIBLE);
					AnimationDrawable frameAnimation1 = (AnimationDrawable) animazione.getBackground();
					// start the animation!
					frameAnimation1.run();
					break;

				case 3:
					animazione.setBackgroundResource(R.layout.animazione_torace);
					animazione.setVisibility(View.VISIBLE);
					AnimationDrawable frameAnimation2 = (AnimationDrawable) animazione.getBackground();
					// start the animation!
					frameAnimation2.run();
					break;

				case 4:
					animazione.setBackgroundResource(R.layout.animazione_bracciosx);
					animazione.setVisibility(View.VISIBLE);
					AnimationDrawable frameAnimation3 = (AnimationDrawable) animazione.getBackground();
					// start the animation!
					frameAnimation3.run();

					break;
				case 5:
					animazione.setBackgroundResource(R.layout.animazione_bracciodx);
					animazione.setVisibility(View.VISIBLE);
					AnimationDrawable frameAnimation4 = (AnimationDrawable) animazione.getBackground();
					// start the animation!
					frameAnimation4.run();
					break;

				case 6:
					animazione.setBackgroundResource(R.layout.animazione_piedesx);
					animazione.setVisibility(View.VISIBLE);
					AnimationDrawable frameAnimation5 = (AnimationDrawable) animazione.getBackground();

					frameAnimation5.run();
					break;
				} // fine switch
			} // fine else >= 6

		}

	}

	/**
	 * Builds the screen, but loads no word: play starts only when a category is chosen in the
	 * gallery panel, which calls initControls.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, so these window calls come
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.hangman);

		// inizializza gli effetti sonori
		initSounds();

		doblone = (ImageView) findViewById(R.id.doblone_giallo);
		doblone.setBackgroundResource(R.drawable.doblone_giallo);
		doblone.setVisibility(View.VISIBLE);

		// Create the adView
		AdView adView = new AdView(this);
		// A smart banner sized to the screen width goes into the adLayout container, and the
		// emulator is registered as a test device.
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// initiate a generic request.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();

		// Load the adView with the ad request.
		adView.loadAd(adRequest);

		// Add the AdView to the view hierarchy.
		LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
		layout.addView(adView);

		// qui uso le preferenze selezionate nel menu del programma

		Preferenze preferenze = Utility.caricaPreferenze(this);
		// Preferences are read once here; the sound button later writes the sound flag back, and
		// vibration is not changed on this screen.
		soundON = preferenze.isSoundON();
		VIBRATE_ON = preferenze.isVibrationOn();

		pannello_gallery = (FrameLayout) findViewById(R.id.transparent_panel_for_gallery);

		TextView choosewordlist_gallery = (TextView) findViewById(R.id.wordlist_options);
		font_pirate = Typeface.createFromAsset(getAssets(), "fonts/n.ttf");
		choosewordlist_gallery.setTypeface(font_pirate);

		// mostra il pannello con la gallery delle categorie di parole

		pannello_gallery.setVisibility(View.VISIBLE);

		Gallery gallery = (Gallery) findViewById(R.id.gallery);
		// The adapter supplies five category images, and their positions 0 to 4 select the word
		// lists below.
		gallery.setAdapter(new ImageAdapter(this));

		// animazione pannello popup

		animShow = AnimationUtils.loadAnimation(this, R.anim.popup_show);
		animHide = AnimationUtils.loadAnimation(this, R.anim.popup_hide);

		// imposta file e nome della categoria in base alla lingua del device
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position, long id) {
				// English is the default: position 2 gives "parole2.txt", and the Italian and
				// French branches replace it with "paroleit2.txt" or "parolefr2.txt".
				file = "parole" + position + ".txt";

				pannello_gallery.startAnimation(animHide);

				String verifica_lingua = Locale.getDefault().getDisplayLanguage();
				// The five positions match the adapter's five images, each with a label in the
				// device language.
				if (verifica_lingua.equalsIgnoreCase("italiano")) {
					file = "paroleit" + position + ".txt";
					if (position == 0)
						categoria = "tutto";
					if (position == 1)
						categoria = "animali";
					if (position == 2)
						categoria = "oggetti";
					if (position == 3)
						categoria = "citta'";
					if (position == 4)
						categoria = "high tech";

				} else if (verifica_lingua.equalsIgnoreCase("français")) {
					file = "parolefr" + position + ".txt";
					if (position == 0)
						categoria = "tous";
					if (position == 1)
						categoria = "animaux";
					if (position == 2)
						categoria = "objects";
					if (position == 3)
						categoria = "villes";
					if (position == 4)
						categoria = "high tech";

				} else {
					if (position == 0)
						categoria = "all";
					if (position == 1)
						categoria = "animals";
					if (position == 2)
						categoria = "objects";
					if (position == 3)
						categoria = "cities";
					if (position == 4)
						categoria = "high tech";
				}

				// If the word list cannot be read, the stack trace is printed and both the label
				// update and the hiding of the panel are skipped.
				try {
					initControls(file);
					category.setText(categoria);
					pannello_gallery.setVisibility(View.GONE);
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		});

		// Selecting an item previews it in the large image with its name in the device language,
		// and the large image then becomes a second way to start that category.
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
				final ImageView imageView = (ImageView) findViewById(R.id.sample_);
				// Utility.immaginigallery and the name arrays are indexed by the same position as
				// the adapter.
				imageView.setImageResource(Utility.immaginigallery[position]);

				TextView nome_tx = (TextView) findViewById(R.id.nome_tx);
				nome_tx.setTypeface(font_pirate);

				String verifica_lingua = Locale.getDefault().getDisplayLanguage();
				if (verifica_lingua.equalsIgnoreCase("italiano"))
					nome_tx.setText(Utility.nomi_immagini_gallery_IT[position]);
				else if (verifica_lingua.equalsIgnoreCase("français"))
					nome_tx.setText(Utility.nomi_immagini_gallery_FR[position]);
				else
					nome_tx.setText(Utility.nomi_immagini_gallery[position]);

				// gestisce l'evento che mostra il pannello con la gallery di
				// selezione wordlist quando tocchi l'immagine nel pannello

				imageView.setOnTouchListener(new View.OnTouchListener() {
					// Returning false leaves the touch unconsumed, so the click listener below
					// still fires after the panel is made visible.
					public boolean onTouch(View v, MotionEvent event) {
						imageView.setImageResource(Utility.immaginigallery[position]);
						pannello_gallery.setVisibility(View.VISIBLE);

						return false;
					}
				});

				// gestisce l'evento che nasconde la gallery e mostra il gioco
				// quando tocchi l'immagine nella gallery
				imageView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						pannello_gallery.startAnimation(animHide);
						// Chooses the file and label the same way as the gallery click, for a tap
						// on the preview image.
						file = "parole" + position + ".txt";

						String verifica_lingua = Locale.getDefault().getDisplayLanguage();
						if (verifica_lingua.equalsIgnoreCase("italiano")) {
							file = "paroleit" + position + ".txt";
							if (position == 0)
								categoria = "tutto";
							if (position == 1)
								categoria = "animali";
							if (position == 2)
								categoria = "oggetti";
							if (position == 3)
								categoria = "citta'";
							if (position == 4)
								categoria = "high tech";

						} else if (verifica_lingua.equalsIgnoreCase("français")) {
							file = "parolefr" + position + ".txt";
							if (position == 0)
								categoria = "tous";
							if (position == 1)
								categoria = "animaux";
							if (position == 2)
								categoria = "objects";
							if (position == 3)
								categoria = "villes";
							if (position == 4)
								categoria = "high tech";

						} else {
							if (position == 0)
								categoria = "all";
							if (position == 1)
								categoria = "animals";
							if (position == 2)
								categoria = "objects";
							if (position == 3)
								categoria = "cities";
							if (position == 4)
								categoria = "high tech";
						}

						try {
							initControls(file);
							category.setText(categoria);
							pannello_gallery.setVisibility(View.GONE);
							// initSounds returns at once when the pool exists, so this call loads
							// nothing after the first one.
							initSounds();

						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});

			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}// fine regione oncreate

	/**
	 * Starts a new word from the given asset file. It resets misses and lives, rebinds views and
	 * fonts, rebuilds the key listeners and sound toggle, then draws a word through Utility and
	 * shows its placeholder string. It runs on each category choice, after a won word and on "yes"
	 * after game over; score is left as it is.
	 */
	private void initControls(String file) throws IOException {

		tentativi_errati = 0;

		tentativi_rimasti = 7;
		parola_visualizzata = (TextView) findViewById(R.id.parola_visualizzata);
		font = Typeface.createFromAsset(getAssets(), "fonts/COSEM_N.TTF");
		font_pirate = Typeface.createFromAsset(getAssets(), "fonts/n.ttf");

		animazione = (ImageView) findViewById(R.id.animazione);

		// personalizza il font per tutti i textview

		parola_visualizzata.setTypeface(font);
		tot_score = (TextView) findViewById(R.id.punteggi);
		tot_score.setText(score + " ");
		parola_visualizzata.setVisibility(View.VISIBLE);

		final ImageView bottoneSound = (ImageView) findViewById(R.id.sound_on);

		tot_remaining = (TextView) findViewById(R.id.remaining);
		category = (TextView) findViewById(R.id.category);
		category.setTypeface(font_pirate);
		tot_remaining.setTypeface(font_pirate);
		String verifica_lingua = Locale.getDefault().getDisplayLanguage();
		if (verifica_lingua.equalsIgnoreCase("italiano"))
			tot_remaining.setText("vite: " + tentativi_rimasti);

		else if (verifica_lingua.equalsIgnoreCase("français"))
			tot_remaining.setText("vie: " + tentativi_rimasti);
		else
			tot_remaining.setText("life: " + tentativi_rimasti);

		// istanzio il pulsante sound e gli setto il suo paint originale e il
		// suo messaggio di tocco.

		if (soundON)
			status = "sound_on";
		else
			status = "sound_off";
		// The icon is looked up by the name in status, so the drawables must be named sound_on and
		// sound_off in this package.
		bottoneSound.setImageResource(getResources().getIdentifier(status, "drawable", "com.cyvotra.hangman"));
		bottoneSound.setVisibility(View.VISIBLE);

		// setto il messaggio per tutti i bottoni

		array_bottone = new Button[26];

		{
			array_bottone[0] = (Button) findViewById(R.id.A);
			array_bottone[1] = (Button) findViewById(R.id.B);
			array_bottone[2] = (Button) findViewById(R.id.C);
			array_bottone[3] = (Button) findViewById(R.id.D);
			array_bottone[4] = (Button) findViewById(R.id.E);
			array_bottone[5] = (Button) findViewById(R.id.F);
			array_bottone[6] = (Button) findViewById(R.id.G);
			array_bottone[7] = (Button) findViewById(R.id.H);
			array_bottone[8] = (Button) findViewById(R.id.I);
			array_bottone[9] = (Button) findViewById(R.id.J);
			array_bottone[10] = (Button) findViewById(R.id.K);
			array_bottone[11] = (Button) findViewById(R.id.L);
			array_bottone[12] = (Button) findViewById(R.id.M);
			array_bottone[13] = (Button) findViewById(R.id.N);
			array_bottone[14] = (Button) findViewById(R.id.O);
			array_bottone[15] = (Button) findViewById(R.id.P);
			array_bottone[16] = (Button) findViewById(R.id.Q);
			// The R key's id is Rbutton, but it still sits at index 17, and 65 + 17 is 'R'.
			array_bottone[17] = (Button) findViewById(R.id.Rbutton);
			array_bottone[18] = (Button) findViewById(R.id.S);
			array_bottone[19] = (Button) findViewById(R.id.T);
			array_bottone[20] = (Button) findViewById(R.id.U);
			array_bottone[21] = (Button) findViewById(R.id.V);
			array_bottone[22] = (Button) findViewById(R.id.W);
			array_bottone[23] = (Button) findViewById(R.id.X);
			array_bottone[24] = (Button) findViewById(R.id.Y);
			array_bottone[25] = (Button) findViewById(R.id.Z);

		} // fine assegnazione bottoni

		for (int variabile_conta_bottoni = 0; variabile_conta_bottoni < array_bottone.length; variabile_conta_bottoni++) {

			// The loop index is copied into a final local so each listener keeps its own letter: i
			// = 4 sends (char) 69, 'E'.
			final int i = variabile_conta_bottoni;
			array_bottone[variabile_conta_bottoni].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// messaggio vuoto perchè appena rilascio il bottone esso
					// viene nascosto.

					check_pressed_character((char) (i + 65));
				}
			});

		}

		// Hiding and then showing leaves every key visible, including the keys hidden during the
		// last word.
		nascondi_tutti_tasti();

		mostra_tasti();
		contatore_lunghezza_parola = 0;
		// potrebbe anche essere un array di parole, non solo una
		array_parole = Utility.prendi_parola_da_txt(this, file);

		// genera_parola picks parola from the loaded list, and its length feeds tratteggio for the
		// placeholder string shown until letters are found.
		parola = Utility.genera_parola(array_parole, this, file);
		// aggiungi spazi
		parola_spaziata = Utility.crea_parola_spaziata(parola);
		contatore_lunghezza_parola = Utility.lunghezza_parola(parola);
		trattini = Utility.tratteggio(parola, contatore_lunghezza_parola);
		parola_visualizzata.setText(trattini);

		// siccome ho bisogno di capire quando la parola e' stata completata,
		// creo un array di
		// caratteri come quello originale e vedo ad ogni giro se sono uguali.

		this.arraytemporaneo = Utility.converti_parola_in_array_char_tratteggio(Utility.lunghezza_parola(parola));

		// gestisce l'evento al tocco del bottone di attivazione della musica

		bottoneSound.setOnClickListener(new View.OnClickListener() {
			// Each tap flips soundON for playSound and saves it by loading the stored preferences,
			// changing only the sound flag and writing them back, so the vibration setting is
			// kept.
			public void onClick(View v) {
				if (soundON) {
					soundON = false;
					bottoneSound.setImageResource(R.drawable.sound_off);
					status = "sound_off";
				}

				else {
					soundON = true;
					bottoneSound.setImageResource(R.drawable.sound_on);
					status = "sound_on";
				}
				// qui modifico le preferenze dell'utente e le scrivo
				// caricando le
				// preferenze salvate, modificandole e poi scrivendole sul file
				Preferenze preferenze = Utility.caricaPreferenze(HangmanActivity.this);
				preferenze.setSoundON(soundON);
				Utility.salvaPreferenze(HangmanActivity.this, preferenze);
			}
		});

	}

	// variabili costanti
	public static final int SOUND_KEYBOARD = 2;

	/**
	 * These are keys into soundPoolMap, not SoundPool ids; playSound looks up the id that load
	 * returned.
	 */
	public static final int SOUND_TUFFO = 3;
	MediaPlayer sound;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;

	// metodo per inizializzare gli effetti sonori
	private void initSounds() {
		// A category picked again keeps the pool already loaded, instead of leaking a new one.
		if (soundPool != null)
			return;
		// At most 4 streams play at once, on the music stream, so the effects follow the media
		// volume.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		// load runs asynchronously and returns the sound id stored under each key.
		soundPoolMap.put(SOUND_KEYBOARD, soundPool.load(this, R.raw.keyboard, 1));
		soundPoolMap.put(SOUND_TUFFO, soundPool.load(this, R.raw.tuffo, 1));
	}

	/**
	 * Releases the pool's native resources when the screen is destroyed.
	 */
	@Override
	protected void onDestroy() {
		soundPool.release();
		super.onDestroy();
	}

	/**
	 * Plays at the music stream's current level as a fraction of its maximum: level 5 of 15 gives
	 * 0.33 on both channels, with priority 1, no loop and normal rate. Does nothing while sound is
	 * off.
	 */
	public void playSound(int sound) {

		if (soundON) {
			AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float volume = streamVolumeCurrent / streamVolumeMax;
			soundPool.play(soundPoolMap.get(sound), volume, volume, 1, 0, 1f);
		}

	}

	// classe per creare l'adapter per l'interfaccia di immagini all'interno
	// della gallery

	public class ImageAdapter extends BaseAdapter {
		/**
		 * Background resource taken from the first attribute of the GalleryActivity styleable, or
		 * 0 if it is unset.
		 */
		int mGalleryItemBackground;
		private Context mContext;
		/**
		 * Five category images, whose positions are the ones mapped to word files and labels in
		 * onCreate.
		 */
		private Integer[] mImageIds = { R.drawable.sample_0, R.drawable.sample_1, R.drawable.sample_2, R.drawable.sample_3, R.drawable.sample_4 };

		public ImageAdapter(Context c) {
			mContext = c;
			TypedArray attr = mContext.obtainStyledAttributes(R.styleable.GalleryActivity);
			mGalleryItemBackground = attr.getResourceId(0, 0);
			attr.recycle();
		}

		public int getCount() {
			return mImageIds.length;
		}

		/**
		 * Items are identified only by their position.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Builds a new 100-by-100 ImageView on each call, stretched to fit, with the styled item
		 * background.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			ImageView imageView = new ImageView(mContext);

			imageView.setImageResource(mImageIds[position]);
			imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));

			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setBackgroundResource(mGalleryItemBackground);

			return imageView;
		}
	}

	// metodo per controllare se l'animazione e' stata completata
	private void checkIfAnimationDone(AnimationDrawable anim) {

		// Three seconds between frame checks.
		int timeBetweenChecks = 3000;
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			public void run() {
				// Back closes this screen mid-animation; the poll then stops here.
				if (isFinishing())
					return;
				// The animation counts as done only when its current frame is the last one; until
				// then the check posts itself again.
				if (anim.getCurrent() != anim.getFrame(anim.getNumberOfFrames() - 1)) {
					checkIfAnimationDone(anim);
				} else {

					// se i tentativi errati sono almeno 6 mostra GAME OVER

					if (tentativi_errati >= 6) {
						// Game over: the panel shows the lost word and the score in the device
						// language and offers yes or no.
						pannello_score_next = (FrameLayout) findViewById(R.id.panel_for_next_game_or_not);
						pannello_score_next.setVisibility(View.VISIBLE);
						pannello_score_next.startAnimation(animShow);
						TextView score_in_panel = (TextView) findViewById(R.id.score_and_next);
						// imposta il tipo di testo sullo score corrente
						score_in_panel.setTypeface(font_pirate);
						// imposta il testo a seconda della lingua del device
						String verifica_lingua = Locale.getDefault().getDisplayLanguage();
						if (verifica_lingua.equalsIgnoreCase("italiano"))
							score_in_panel.setText("HAI PERSO\n\n La parola era:\n << " + parola + " >>\n\n " + " Punteggio: " + score + "\n Un'altra parola?\n");
						else if (verifica_lingua.equalsIgnoreCase("français"))
							score_in_panel.setText("GAME OVER\n\n mot:\n << " + parola + " >>\n\n " + " Score: " + score + "\n Continuer?\n");
						else
							score_in_panel.setText("GAME OVER\n\n Word was:\n << " + parola + " >>\n\n " + " Score: " + score + "\n Another word?\n");

						// imposta i due pulsanti
						yes = (Button) findViewById(R.id.YES_Button);
						yes.setTypeface(font_pirate);
						// Yes hides the panel and the animation and loads another word from the
						// same file, keeping the score.
						yes.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// riavvia il gioco con una nuova parola.
								pannello_score_next.startAnimation(animHide);
								pannello_score_next.setVisibility(View.GONE);
								animazione.setVisibility(View.GONE);
								parola_visualizzata.setVisibility(View.VISIBLE);

								try {
									initControls(file);
								} catch (IOException e) {
									e.printStackTrace();
								}

							}
						});

						no = (Button) findViewById(R.id.NO_button);
						no.setTypeface(font_pirate);
						no.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// torna al menu.
								Intent intent = new Intent(HangmanActivity.this, Menu.class);
								// REORDER_TO_FRONT brings an existing Menu forward instead of
								// stacking a new one, and finish removes this game.
								intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								startActivity(intent);
								finish();
							}
						});

					} // fine tentativi errati >= 6

					else {
						// A win cleared the misses, so this branch hides the animation and starts
						// the next word.
						try {
							animazione.setVisibility(View.GONE);
							initControls(file);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

				}
			}
		}, timeBetweenChecks);

	}

}// fine hangmanactivity
