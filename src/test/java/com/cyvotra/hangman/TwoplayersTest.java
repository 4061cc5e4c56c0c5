/*
 * Plays the two-player game. A word is typed on a pad whose keys have doubled-letter ids and is
 * confirmed with button_click_me. It is then guessed with the guessing keys through
 * HangmanActivityTest's helpers. The tests cover the twelve-letter limit, clearing, the alert for
 * an empty word, a win and its score, back during the animation, and the seventh miss.
 */
package com.cyvotra.hangman;

import static com.cyvotra.hangman.HangmanActivityTest.attendiAnimazione;
import static com.cyvotra.hangman.HangmanActivityTest.sbaglia;
import static com.cyvotra.hangman.HangmanActivityTest.tasto;
import static com.cyvotra.hangman.HangmanActivityTest.testo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TwoplayersTest {

	/** Opens the game the way the menu's two-player button does. */
	private static View gioca() {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		menu.findViewById(R.id.twoplayer).performClick();
		// Returns the root view. Tests reach the activity through a view's context.
		return Robolectric.buildActivity(Twoplayers.class, shadowOf(menu).getNextStartedActivity()).setup().get().getWindow().getDecorView();
	}

	private static void scrivi(View s, String parola) {
		for (char c : parola.toCharArray())
			s.findViewById(s.getResources().getIdentifier("" + c + c, "id", "com.cyvotra.hangman")).performClick();
	}

	private static void proponi(View s, String parola) {
		scrivi(s, parola);
		s.findViewById(R.id.button_click_me).performClick();
	}

	@Test
	public void iTastiScrivonoFinoADodiciLettereEsiCancellano() {
		View s = gioca();
		// Thirteen letters are typed and the M is dropped, leaving twelve.
		scrivi(s, "ABCDEFGHIJKLM");
		assertEquals("ABCDEFGHIJKL", testo(s, R.id.text_parola));
		s.findViewById(R.id.button_clear_letter).performClick();
		assertEquals("ABCDEFGHIJK", testo(s, R.id.text_parola));
		s.findViewById(R.id.button_clear_word).performClick();
		assertEquals("", testo(s, R.id.text_parola));
		proponi(s, "OK");
		assertEquals("..", testo(s, R.id.parola_visualizzata));
	}

	@Test
	public void confermareNullaMostraLAvvisoENonIniziaIlTurno() {
		View s = gioca();
		// Confirming an empty word shows the alert, keeps the entry panel up and shows no word.
		proponi(s, "");
		assertEquals("Please choose a word for your opponent!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(View.VISIBLE, s.findViewById(R.id.transparent_panel_Lay).getVisibility());
		assertEquals("", testo(s, R.id.parola_visualizzata));
	}

	@Test
	public void indovinareAncheDopoSeiErroriDaIlPuntoAlGiocatoreUnoEPassaIlTurno() {
		View s = gioca();
		proponi(s, "CASA");
		assertEquals(View.GONE, s.findViewById(R.id.transparent_panel_Lay).getVisibility());
		assertEquals("....", testo(s, R.id.parola_visualizzata));
		assertEquals("life: 7", testo(s, R.id.remaining));
		tasto(s, 'A').performClick();
		// A occurs twice in CASA, so one press reveals both.
		assertEquals(".A.A", testo(s, R.id.parola_visualizzata));
		// Six misses, B, D, E, F, G and H, leave one life, and C and S then finish the word.
		sbaglia(s, "CASA", 6);
		tasto(s, 'C').performClick();
		tasto(s, 'S').performClick();
		attendiAnimazione();
		assertEquals(View.GONE, s.findViewById(R.id.panel_for_next_game_or_not).getVisibility());
		// After the wait the entry panel is back, the red coin panel is shown and the yellow one
		// is gone.
		assertEquals(View.VISIBLE, s.findViewById(R.id.transparent_panel_Lay).getVisibility());
		assertEquals(View.VISIBLE, s.findViewById(R.id.doblone_rossopannello).getVisibility());
		assertEquals(View.GONE, s.findViewById(R.id.doblone_giallopannello).getVisibility());
		proponi(s, "MARE");
		// The win's point shows in punteggi once the next word is proposed, while punteggi_rosso
		// stays "0 ".
		assertEquals("1 ", testo(s, R.id.punteggi));
		assertEquals("0 ", testo(s, R.id.punteggi_rosso));
	}

	@Test
	public void indietroDuranteLAnimazioneTornaAlMenuSenzaRiaprireIlGioco() {
		View s = gioca();
		proponi(s, "RE");
		tasto(s, 'R').performClick();
		tasto(s, 'E').performClick();
		// The cast relies on the key's context being the Twoplayers activity.
		Twoplayers gioco = (Twoplayers) tasto(s, 'E').getContext();
		gioco.onBackPressed();
		attendiAnimazione();
		MenuTest.apreEChiude(gioco, Menu.class);
		// apreEChiude has taken the Menu intent, so null here means the animation's end started no
		// other screen.
		assertNull(shadowOf(gioco).getNextStartedActivity());
	}

	@Test
	public void ilSettimoErroreDaIlPuntoAllAvversarioEMostraLaFine() {
		View s = gioca();
		proponi(s, "NAVE");
		sbaglia(s, "NAVE", 7);
		attendiAnimazione();
		assertEquals(View.VISIBLE, s.findViewById(R.id.panel_for_next_game_or_not).getVisibility());
		// The end text holds the word, then both scores on their own lines: 0 and 1.
		assertTrue(testo(s, R.id.score_and_next).contains("<< NAVE >>\n 0\n 1"));
		s.findViewById(R.id.NO_button).performClick();
		Twoplayers gioco = (Twoplayers) s.findViewById(R.id.NO_button).getContext();
		MenuTest.apreEChiude(gioco, Menu.class);
	}
}
