/*
 * Checks, under Robolectric, the player records that CardDealer keeps. Each test builds a fresh
 * dealer on the application context, after PreferenceManager is initialised. It adds rows of
 * user_id, user_name and chips through add, then reads them back by id with loadRecord. The tests
 * show four things: a second record with a taken id is dropped, and unset fields read back as
 * defaults. Game, win, all-tricks and prize calls go to the row whose name is passed, with the
 * flag choosing the bidwhist or the whist column. The user's row still counts after
 * PreferenceManager's name changes, and an unknown id reads back empty.
 */
package com.dradaza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.utils.PreferenceManager;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardDealerTest {
	private CardDealer dealer;

	@Before
	public void setUp() {
		// Initialised first, since theUsersRowCountsGamesAfterARename reads the user's id and name
		// from it.
		PreferenceManager.init(RuntimeEnvironment.getApplication());
		dealer = new CardDealer(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		dealer.close();
	}

	/**
	 * Only these three fields are given, so every other column reads back as the dealer's default.
	 */
	private void add(String id, String name, String chips) {
		HashMap<String, String> record = new HashMap<String, String>();
		record.put("user_id", id);
		record.put("user_name", name);
		record.put("chips", chips);
		dealer.addRecord(record);
	}

	@Test
	public void keepsTheFirstRecordOfAPlayerById() {
		add("bot1", "Ann", "500");
		add("bot2", "Bob", "900");
		// This has the same id as Ann but another name and chips; loadRecord still gives Ann and
		// 500, so the later row is not taken.
		add("bot1", "Other", "1");
		HashMap<String, String> ann = dealer.loadRecord("bot1");
		assertEquals("Ann", ann.get("user_name"));
		assertEquals("500", ann.get("chips"));
		assertEquals("0", ann.get("won_bidwhist"));
		assertEquals("", ann.get("user_image"));
	}

	@Test
	public void gamesWinsAllTricksWinsAndPrizesAddUp() {
		add("bot1", "Ann", "500");
		add("bot2", "Bob", "900");
		dealer.addGame("Ann", true);
		dealer.addGame("Ann", true);
		dealer.addGame("Ann", false);
		dealer.addWin("Ann", true);
		dealer.recordAllTricksWin("Ann", false);
		dealer.addPrize("Ann", 300, true);
		dealer.addPrize("Ann", 50, false);
		HashMap<String, String> ann = dealer.loadRecord("bot1");
		// Ann played two bidwhist games and one whist game, and won one bidwhist game. The
		// all-tricks win lands in boston_whist because its flag is false. Both prizes add to the
		// chips whatever their flag: 500 + 300 + 50 = 750.
		assertEquals("2 1 0 1 0 1 750", ann.get("played_bidwhist") + " " + ann.get("played_whist") + " "
				+ ann.get("won_whist") + " " + ann.get("won_bidwhist") + " " + ann.get("boston_bidwhist") + " "
				+ ann.get("boston_whist") + " " + ann.get("chips"));
		HashMap<String, String> bob = dealer.loadRecord("bot2");
		// Bob's row is left alone by every call made for Ann.
		assertEquals("0 900", bob.get("played_bidwhist") + " " + bob.get("chips"));
	}

	@Test
	public void theUsersRowCountsGamesAfterARename() {
		add(PreferenceManager.getUserId(), PreferenceManager.getUserName(), "1000");
		add("bot1", "Ann", "500");
		// The row was added under the old name, yet the game, win and prize below still land on
		// it: 1 game, 1 win and 1000 + 200 = 1200 chips.
		PreferenceManager.setUserName("Marisol Q");
		dealer.addGame(PreferenceManager.getUserName(), true);
		dealer.addWin(PreferenceManager.getUserName(), true);
		dealer.addPrize(PreferenceManager.getUserName(), 200, true);
		dealer.addGame("Ann", true);
		HashMap<String, String> user = dealer.loadRecord(PreferenceManager.getUserId());
		assertEquals("1 1 1200", user.get("played_bidwhist") + " " + user.get("won_bidwhist") + " " + user.get("chips"));
		// Ann's game goes to her own row, not to the user's.
		assertEquals("1", dealer.loadRecord("bot1").get("played_bidwhist"));
	}

	@Test
	public void anUnknownIdGivesAnEmptyRecord() {
		add("bot1", "Ann", "500");
		assertTrue(dealer.loadRecord("nobody").isEmpty());
	}
}
