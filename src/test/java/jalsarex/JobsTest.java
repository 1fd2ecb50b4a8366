/*
 * Runs whole worlds through Main.run from world text and checks the results: world() clears the
 * captured output, builds and runs the text, and keeps the GameSpace so get() can look objects up
 * by id. Each test adds persons, beds, locks and jobs to HOUSE or its own rooms, runs ticks or
 * skips, then checks where actors are, door locks, awake state, hp and the printed lines. One test
 * also checks Sleep's fatigue bands directly.
 */
package jalsarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jalsarex.model.GameSpace;
import jalsarex.model.chars.IntelPerson;
import jalsarex.model.chars.mind.FatigueEn;
import jalsarex.model.chars.mind.Sleep;
import jalsarex.model.items.furniture.Bed;
import jalsarex.model.loc.Exit;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.Test;

/** The three jobs, run through Main's reading of world text. */
public class JobsTest
	{
	/** Three rooms: the shop and the inn each open onto the hall. */
	private static final String HOUSE = """
		room hall
		room shop
		room inn
		exit shop-door shop hall
		exit hall-shop hall shop
		exit hall-inn hall inn
		exit inn-hall inn hall
		""";

	/** What Main printed. */
	private final ByteArrayOutputStream outM = new ByteArrayOutputStream();

	/** The world made. */
	private GameSpace spaceM;

	/** Build and run the world text. */
	private GameSpace world( String text ) throws Exception
		{
		// Several tests build two worlds in one method, so output is cleared to keep each check on
		// its own run.
		outM.reset();
		// The PrintStream flushes on println, so every line printed is in outM before the asserts
		// read it.
		spaceM = Main.run(new BufferedReader(new StringReader(text)), new PrintStream(outM, true));
		return( spaceM );
		} // ()

	/** The object with the id. */
	@SuppressWarnings("unchecked")
	private <T> T get( String id )
		{
		// The cast is unchecked, so a wrong type fails with ClassCastException where the caller
		// assigns the result, not here.
		return( (T) spaceM.getIdMap().get(id) );
		} // ()

	@Test
	public void lockUpWaitsForEmptyRoomThenLocksAndDropsPriority() throws Exception
		{
		world(HOUSE+"person keeper hall 10 1000\nperson guest shop 10 0\n"+
			"job keeper JobLockUp door=shop-door\njob keeper JobSleep\ntick 6\n");
		IntelPerson keeper = get("keeper");
		assertEquals(get("shop"), keeper.getParent());
		assertTrue(outM.toString().contains("keeper waits for the room to empty."));
		assertFalse(this.<Exit>get("shop-door").isLocked());

		// Putting the guest straight into the hall empties the shop without any ticks, so the next
		// ticks decide the lock.
		this.<IntelPerson>get("guest").setContainer(get("hall"));
		for (int i = 0; i < 4; i++)
			spaceM.tick();
		assertTrue(this.<Exit>get("shop-door").isLocked());
		// priority 0 once locked: the sleep job listed after it takes over
		assertFalse(keeper.isAwake());
		} // ()

	@Test
	public void lockUpCatchupLocksOnlyAnEmptyRoom() throws Exception
		{
		// The same keeper text is used for both worlds, so the only difference between the two
		// runs is the guest.
		String keeper = "person keeper hall 10 0\njob keeper JobLockUp door=shop-door\n";
		world(HOUSE+keeper+"skip 60\n");
		assertEquals(get("shop"), this.<IntelPerson>get("keeper").getParent());
		assertTrue(this.<Exit>get("shop-door").isLocked());

		// A guest left in the shop must keep the catch-up skip from locking the door.
		world(HOUSE+keeper+"person guest shop 10 0\nskip 60\n");
		assertFalse(this.<Exit>get("shop-door").isLocked());
		} // ()

	@Test
	public void sleepWalksToAssignedBedById() throws Exception
		{
		world(HOUSE+"bed spare hall\nbed cot inn\nperson sleeper shop 5 1000\n"+
			"job sleeper JobSleep bed=cot\ntick 6\n");
		IntelPerson sleeper = get("sleeper");
		assertTrue(this.<Bed>get("cot").getCover().has(sleeper));
		assertFalse(sleeper.isAwake());
		assertTrue(outM.toString().contains("sleeper lies down in cot."));
		} // ()

	@Test
	public void sleepSearchesForAnEmptyBedElseTheFloor() throws Exception
		{
		world(HOUSE+"bed cot inn\nperson sleeper hall 5 1000\njob sleeper JobSleep\ntick 8\n");
		assertTrue(this.<Bed>get("cot").getCover().has(get("sleeper")));

		world("room cell\nperson sleeper cell 5 1000\njob sleeper JobSleep\ntick 2\n");
		assertEquals(get("cell"), this.<IntelPerson>get("sleeper").getParent());
		assertFalse(this.<IntelPerson>get("sleeper").isAwake());
		assertTrue(outM.toString().contains("sleeper lies down on the floor."));
		} // ()

	@Test
	public void sleeperWakesRestedAndWhenItsJobStops() throws Exception
		{
		// rested after 3 minutes asleep: it wakes, starts over and lies down again
		world(HOUSE+"bed cot inn\nperson sleeper inn 5 4\njob sleeper JobSleep bed=cot forceSleep=true\ntick 9\n");
		// Counting split pieces minus one counts the matches. Each line ends with a period and
		// newline, so the text never ends on the phrase, where split would drop the empty tail and
		// undercount.
		assertEquals(2, outM.toString().split("sleeper lies down in cot").length - 1);

		world(HOUSE+"lock shop-door\nperson keeper shop 10 1000\n"+
			"job keeper JobLockUp door=shop-door\njob keeper JobSleep\ntick 4\n");
		IntelPerson keeper = get("keeper");
		assertFalse(keeper.isAwake());
		// the door unlocked again makes the lock-up best, which stops the sleep job
		this.<Exit>get("shop-door").getLock().setLocked(false);
		// tick() returns that tick's messages, and their text is searched for the wake line.
		assertTrue(spaceM.tick().toString().contains("keeper gets up."));
		assertTrue(keeper.isAwake());
		} // ()

	@Test
	public void sleepCatchupHeals() throws Exception
		{
		String people = "bed cot inn\nperson bedded inn 2 1000\njob bedded JobSleep bed=cot\n"+
			"person floored hall 2 1000\njob floored JobSleep\n";
		world(HOUSE+people+"skip 60\n");
		assertEquals(10, this.<IntelPerson>get("floored").getStats().getHp());
		assertTrue(this.<Bed>get("cot").getCover().has(get("bedded")));

		// 960 minutes heal 2 hp, and a bed 1 more
		world(HOUSE+people+"tick 1\nskip 960\n");
		// bedded ends one hp above floored (5 against 4), which is the bed's extra point.
		assertEquals(5, this.<IntelPerson>get("bedded").getStats().getHp());
		assertEquals(4, this.<IntelPerson>get("floored").getStats().getHp());
		} // ()

	@Test
	public void tradeWalksToMarketAndFollowsTheGeneratorWhileSeen() throws Exception
		{
		String market = "room hall\nroom market\nexit hall-market hall market\nperson trader hall 10 0\n"+
			"job trader JobTrade location=market textGen=jalsarex.text.job.TextGenTrade\n";
		world(market+"tick 5\n");
		// The whole output is compared, so minute 00:02 must print nothing and the lines must come
		// in exactly this order.
		assertEquals("day 1 00:01 trader leaves through hall-market.\n"+
			"day 1 00:03 trader shows the wares.\nday 1 00:04 trader names a price.\n"+
			"day 1 00:05 trader shakes hands on the deal.\n",
			outM.toString());

		// Only the last line is checked: after the view changes, the dialogue at 00:08 must be the
		// price line.
		world(market+"tick 3\nview hall\ntick 4\nview market\ntick 1\n");
		assertTrue(outM.toString().endsWith("day 1 00:08 trader names a price.\n"));
		} // ()

	@Test
	public void sleepRulesOnFatigue() throws Exception
		{
		// Each band spans 480 minutes: 479/480 is 0 (RESTED), 480 gives 1, 960 gives 2, 1440 gives
		// 3.
		assertEquals(FatigueEn.RESTED, new Sleep(479).getState());
		assertEquals(FatigueEn.TIRED, new Sleep(480).getState());
		assertEquals(FatigueEn.EXHAUSTED, new Sleep(960).getState());
		// Math.min caps the index at 3, so any count from 1440 up stays COLLAPSING.
		assertEquals(FatigueEn.COLLAPSING, new Sleep(1440).getState());

		// collapsing: the floor at once, though a bed lies a room away
		world(HOUSE+"bed cot inn\nperson sleeper hall 5 1440\njob sleeper JobSleep\ntick 2\n");
		assertEquals(get("hall"), this.<IntelPerson>get("sleeper").getParent());

		// rested and not forced: it lies in the bed awake
		world(HOUSE+"bed cot inn\nperson sleeper inn 5 0\njob sleeper JobSleep bed=cot\ntick 3\n");
		assertTrue(this.<Bed>get("cot").getCover().has(get("sleeper")));
		assertTrue(this.<IntelPerson>get("sleeper").isAwake());
		} // ()

	@Test
	public void lockedWayFailsTravelAndTheYieldedJobIdlesItsActor() throws Exception
		{
		world(HOUSE+"lock hall-shop\nperson keeper hall 10 1000\n"+
			"job keeper JobLockUp door=shop-door\njob keeper JobSleep\ntick 5\n");
		// hall-shop is locked, so the keeper never reaches the shop and stays in the hall.
		assertEquals(get("hall"), this.<IntelPerson>get("keeper").getParent());
		assertTrue(this.<IntelPerson>get("keeper").isAwake());
		assertFalse(this.<Exit>get("shop-door").isLocked());
		} // ()

	@Test
	public void tradeChoosesOnlyAmongTheHighestPriority() throws Exception
		{
		world("room market\nperson a market 10 0\nperson b market 10 0\n"+
			"job a JobTrade sayPriority=600 textGen=jalsarex.text.job.TextGenTrade\ntick 3\n");
		// Three ticks give three "a talks to b" lines, and no "a shows" line appears.
		assertEquals(3, outM.toString().split("a talks to b").length - 1);
		assertFalse(outM.toString().contains("a shows"));
		} // ()

	/**
	 * The test passes only if world() throws IllegalStateException. ArrayList has a default
	 * constructor, so it is its type, not its construction, that is refused.
	 */
	@Test(expected = IllegalStateException.class)
	public void tradeRefusesATextGeneratorOfAnotherType() throws Exception
		{
		world("room market\nperson a market 10 0\njob a JobTrade textGen=java.util.ArrayList\ntick 1\n");
		} // ()

	} // class
