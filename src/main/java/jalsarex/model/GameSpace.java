package jalsarex.model;

import jalsarex.model.chars.Actor;
import jalsarex.model.loc.Location;
import jalsarex.model.msg.MsgList;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** The world: its objects, clock, actors and the player's view. */
public class GameSpace
	{
	/** Objects by id. */
	private final IdMap idMapM = new IdMap();

	/** Clock. */
	private final GameDateTime dateTimeM = new GameDateTime();

	/** Random numbers, with a fixed seed. */
	private final Random randomM = new Random(1);

	/** The room the player sees, null for all. */
	private Location viewM;

	/** Objects by id. */
	public IdMap getIdMap()
		{
		return( idMapM );
		} // ()

	/** Clock. */
	public GameDateTime getDateTime()
		{
		return( dateTimeM );
		} // ()

	/** Random numbers. */
	public Random getRandom()
		{
		return( randomM );
		} // ()

	/** Set the room the player sees. */
	public void setView( Location view )
		{
		viewM = view;
		} // ()

	/** Can the player see the actor: no view set, or the actor is in the view. */
	public boolean playerCanSee( Actor actor )
		{
		return( viewM == null || actor.getLocation() == viewM );
		} // ()

	/** One minute: the clock goes on and every actor ticks. */
	public MsgList tick()
		{
		dateTimeM.addMinutes(1);
		MsgList msgs = new MsgList();
		for (Actor actor : actors())
			actor.tick(msgs);

		return( msgs );
		} // ()

	/** Jump the clock, catching up every actor's jobs. */
	public void skip( int minutes )
		{
		long from = dateTimeM.getTime();
		dateTimeM.addMinutes(minutes);
		for (Actor actor : actors())
			actor.catchup(from, dateTimeM.getTime());
		} // ()

	/** The actors in the order made. */
	private List<Actor> actors()
		{
		List<Actor> actors = new ArrayList<>();
		for (GameBase base : idMapM.values())
			if (base instanceof Actor)
				actors.add((Actor) base);

		return( actors );
		} // ()

	} // class
