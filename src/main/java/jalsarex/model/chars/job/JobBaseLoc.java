package jalsarex.model.chars.job;

import jalsarex.model.GameSpace;
import jalsarex.model.act.ActionIf;
import jalsarex.model.act.ActionMove;
import jalsarex.model.chars.Animal;
import jalsarex.model.chars.Person;
import jalsarex.model.items.Item;
import jalsarex.model.loc.Exit;
import jalsarex.model.loc.LocSubLoc;
import jalsarex.model.loc.Location;
import jalsarex.model.msg.Msg;
import jalsarex.model.msg.MsgList;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

/** A job with a location to travel to. */
public abstract class JobBaseLoc
	extends JobBaseSugg
	{
	/** Result of a travel step. */
	public enum TravelEn
		{
		DONE, LOST, UNREACHABLE, MOVING
		} // enum

	/** Job location, null until set. */
	private LocSubLoc locM;

	/** A job in the space. */
	public JobBaseLoc( GameSpace space )
		{
		super( space );
		} // ()

	/** Job location, null until set. */
	public LocSubLoc getLocation()
		{
		return( locM );
		} // ()

	/** Set the job location. */
	public void setLocation( LocSubLoc loc )
		{
		locM = loc;
		} // ()

	/** Set the job location to a room. */
	public void setLocation( Location loc )
		{
		setLocation(new LocSubLoc(loc));
		} // ()

	/** Is the job location set and defined. */
	public boolean isLocDefined()
		{
		return( locM != null && locM.isLocDefined() );
		} // ()

	/** Is the job location defined; warns when not. */
	protected boolean checkLocationSet()
		{
		if (!isLocDefined())
			warn(debugId()+": no location set for "+debugId(meM));

		return( isLocDefined() );
		} // ()

	/** Is the actor in the job location. */
	protected boolean isAtLoc()
		{
		return( locM.isEquivLoc(meM) );
		} // ()

	/** Queue a move through the first exit of a shortest unlocked path to the job location. */
	protected TravelEn travelToLoc( MsgList msgs )
		{
		Location here = meM.getLocation();
		if (locM.isEquivLoc(meM))
			return( TravelEn.DONE );
		if (here == null)
			return( TravelEn.LOST );

		// Breadth first, remembering for each room reached the first exit taken from here.
		Map<Location, Exit> firstExits = new HashMap<>();
		firstExits.put(here, null);
		Queue<Location> rooms = new ArrayDeque<>();
		rooms.add(here);
		while (!rooms.isEmpty())
			{
			Location room = rooms.remove();
			for (Item item : room.itemsOfType(Exit.class))
				{
				Exit exit = (Exit) item;
				Location dest = exit.getDestination();
				if (exit.isLocked() || firstExits.containsKey(dest))
					continue;

				Exit first = room == here ? exit : firstExits.get(room);
				if (dest == locM.getLocation())
					{
					queue(new ActionMove(meM, first));
					return( TravelEn.MOVING );
					} // if
				firstExits.put(dest, first);
				rooms.add(dest);
				} // for
			} // while

		return( TravelEn.UNREACHABLE );
		} // ()

	/** A move through the first unlocked exit not back to last's location, else back, else null. */
	protected ActionIf pickDir( LocSubLoc last )
		{
		Exit back = null;
		for (Item item : meM.getLocation().itemsOfType(Exit.class))
			{
			Exit exit = (Exit) item;
			if (exit.isLocked())
				continue;
			if (last == null || exit.getDestination() != last.getLocation())
				return( new ActionMove(meM, exit) );
			back = exit;
			} // for

		return( back == null ? null : new ActionMove(meM, back) );
		} // ()

	/** Put the actor in the location's container. */
	protected void teleportTo( LocSubLoc lsl )
		{
		meM.teleport(lsl);
		} // ()

	/** The actor says the text when the player can see it. */
	protected void sayAnsOnlyPc( String key, MsgList msgs )
		{
		if (getSpace().playerCanSee(meM))
			msgs.add(new Msg(meM, key, null));
		} // ()

	/** Is the actor in a talk pause. */
	protected boolean isTalkPause()
		{
		return( meM.isTalkPause() );
		} // ()

	/** The actor as a Person, or null. */
	protected Person getPerson()
		{
		return( meM.getPerson() );
		} // ()

	/** The actor as an Animal, or null. */
	protected Animal getAnimal()
		{
		return( meM instanceof Animal ? (Animal) meM : null );
		} // ()

	} // class
