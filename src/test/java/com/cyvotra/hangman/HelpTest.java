package com.cyvotra.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void pergamenaEIndietroTornanoAlMenu() {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		help.findViewById(R.id.help_background).performClick();
		assertEquals(Menu.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());

		help = Robolectric.buildActivity(Help.class).setup().get();
		help.onBackPressed();
		assertEquals(Menu.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());
	}
}
