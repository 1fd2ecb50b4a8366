/*
 * Lets an actor barter through dialogue, first walking to an optional trade location by way of a
 * JobPartTravelTo sub-job. Each step runs the sub-job until it is done, then weighs suggestions,
 * NPC speech, looking at another actor and a marker choice that stands for the trade exchange.
 * When the marker wins, the exchange is emitted as a MsgTrade and the text generator picks the
 * next step index. nonStep does the same without the marker or looking, so the dialogue does not
 * advance. The generator can be set directly or by class name.
 */
package jalsarex.model.chars.job.jobs;

import jalsarex.Debug;
import jalsarex.Mediator;
import jalsarex.model.GameSpace;
import jalsarex.model.act.ActionIf;
import jalsarex.model.act.ActionMarker;
import jalsarex.model.chars.Actor;
import jalsarex.model.chars.job.JobBaseSugg;
import jalsarex.model.chars.job.part.JobPartTravelTo;
import jalsarex.model.loc.LocSubLoc;
import jalsarex.model.msg.MsgList;
import jalsarex.model.msg.jobs.MsgTrade;
import jalsarex.text.job.TextGenTradeIf;
import jalsarex.util.ReflectUtil;

/**
 * Barter goods with an actor.
 */
public class JobTrade
	extends JobBaseSugg
	{
	/** Text generator for trade dialog (if set). */
	private TextGenTradeIf textGenM;
	
	/** Location to trade in. */
	private LocSubLoc locM;
	
	/** Travel to job when necessary. */
	private JobPartTravelTo travelJobM;
	
	/** Current step in trade dialog. */
	private int stepM;
	
	/** Look-resource weighting. */
	private int lookWeightM = 100;
	
	/** Say priority/urgency. */
	private int sayPriorityM = 500;
	
	/** Say weighting. */
	private int sayWeightM = 500;
	
	/**
	 * Barter goods with an actor.
	 */
	public JobTrade()
		{
		setAccurateMode( false );
		} // ()

	/**
	 * Barter goods with an actor.
	 * @param space  game space
	 */
	public JobTrade( GameSpace space )
		{
		super( space );
		setAccurateMode( false );
		} // ()
	
	/**
	 * Barter goods with an actor.
	 * @param space  game space
	 * @param trade	 trade text generator
	 */
	public JobTrade( GameSpace space,
					 TextGenTradeIf trade )
		{
		super( space );
		setAccurateMode( false );
		textGenM = trade;
		} // ()
	
	/**
	 * Initialise.
	 */
	@Override
	public void init()
		{
		stepM = 0;
		// Travel starts only when a location is set and the actor is not already inside it.
		// Otherwise trading begins at step 0 where the actor stands.
		if (locM != null &&
			!locM.getContainer().has( getMe() ))
			travelTo( locM );
		} // ()
	
	/**
	 * Step the job through 1 time period/unit.
	 * @param msgs  message list
	 */
	@Override
	protected void step( MsgList msgs )
		{
		if (Debug.isOnFor(this))
			Debug.debug(this, "step(msgs) "+stepM);

		if (textGenM == null)
			abort( "No text generator set for "+
				debugId()+" of "+meM.debugId() );

		if (travelJobM != null)
			{
			// Until the sub-job is done it is stepped instead of the trade, and a failed travel
			// yields this job. Once done it is dropped so that later steps trade.
			if (!travelJobM.isDone())
				{
				if (travelJobM.isFailed())
					{
					yieldStop();
					return;
					} // if

				travelJobM.step( msgs );
				return;
				} // if

			travelJobM = null;
			} // if
		
		suggestAll();
		tryNpcSay( sayPriorityM, sayWeightM );
		tryLookActor( 500, lookWeightM );
		// The marker competes with the other choices. If it is chosen, no action is queued and
		// stepTrade runs the exchange instead.
		addChoice( ActionMarker.instanceC,
				   500, 1000 );
		ActionIf choice = actChoose( 100 );
		if (Debug.isOnFor(this))
			Debug.debug(this, "step: choice "+choice);
		// Choices are cleared after each selection so the next step rebuilds them from scratch.
		clearChoices();
	
		if (choice instanceof ActionMarker)
			{
			stepTrade( msgs );
			// The generator maps the current index and actor to the next index, so it controls the
			// order of the dialogue.
			stepM = textGenM.nextStep( stepM, getMe() );
			} // if
		else
			queueRun( choice );
		} // ()
	
	/**
	 * Step operation for when not running accurately.
	 * @param msgs		messages
	 */
	protected void nonStep( MsgList msgs )
		{
		if (Debug.isOnFor(this))
			Debug.debug(this, "nonStep(msgs) "+stepM);

		if (travelJobM != null)
			{
			if (!travelJobM.isDone())
				{
				if (travelJobM.isFailed())
					{
					yieldStop();
					return;
					} // if

				travelJobM.step( msgs );
				return;
				} // if

			travelJobM = null;
			} // if
		
		suggestAll();
		tryNpcSay( sayPriorityM, sayWeightM );		
		// Choosing with no trade marker leaves stepM unchanged, so skipped time never advances the
		// dialogue.
		ActionIf choice = actChoose();
		if (Debug.isOnFor(this))
			Debug.debug(this, "nonStep: choice "+choice);
		clearSugg();
	
		// actChoose may return nothing, in which case nothing is queued.
		if (choice != null)
			queueRun( choice );
		} // ()
	
	/**
	 * Stop this job.
	 */
	@Override
	public void stop()
		{
		if (Debug.isOnFor(this))
			Debug.debug(this, "stop()");

		// Dropping the sub-job means travel only starts again through init.
		travelJobM = null;
		
		super.stop();
		} // ()
	
	/**
	 * Get location to travel to.
	 * @return the locM. Null implies already there.
	 */
	public LocSubLoc getLocation()
		{
		return( locM );
		} // ()

	/**
	 * Get look resource weighting.
	 * @return the lookWeightM
	 */
	public int getLookWeight()
		{
		return( lookWeightM );
		} // ()
	
	/**
	 * Get say priority.
	 * @return the sayPriorityM
	 */
	public int getSayPriority()
		{
		return( sayPriorityM );
		} // ()
	
	/**
	 * Get say weight.
	 * @return the sayWeightM
	 */
	public int getSayWeight()
		{
		return( sayWeightM );
		} // ()
	
	/**
	 * Get current job step.
	 * @return step count
	 */
	public int getTradeStep()
		{
		return( stepM );
		} // ()
	
	/**
	 * Set location to travel to.
	 * @param loc	location
	 */
	public void setLocation( LocSubLoc loc )
		{
		locM = loc;
		} // ()
	
	/**
	 * Set location to travel to.
	 * @param locId	location id (may be null)
	 */
	public void setLocation( String locId )
		{
		boolean debug = Debug.isOnFor(this);
		if (debug)
			Debug.debugAlways(this, "setLocation("+locId+
				')');

		// A null or empty id means trading happens wherever the actor is.
		if (locId==null || locId.isEmpty())
			locM = null;
		else
			{
			try
				{
				locM = lookupLocSubLoc( locId );
				} // try
			catch (IllegalStateException ise)
				{
				// If the lookup fails, locM keeps its previous value.
				warn( "Invalid location in "+
					debugId()+".setLocation(\""+
					locId+"\")" );
				} // catch
			} // else
		} // ()
	
	/**
	 * Set look-resource weighting.
	 * @param val	weighting
	 */
	public void setLookWeight( int val )
		{
		lookWeightM = val;
		} // ()
	
	/**
	 * Set say urgency priority.
	 * @param value the sayPriorityM to set
	 */
	public void setSayPriority( int value )
		{
		sayPriorityM = value;
		} // ()
	
	/**
	 * Set say weighting.
	 * @param value the sayWeightM to set
	 */
	public void setSayWeight( int value )
		{
		sayWeightM = value;
		} // ()
	
	/**
	 * Set text generator for trade text.
	 * @param textGen	text generator
	 */
	public void setTextGen( TextGenTradeIf textGen )
		{
		textGenM = textGen;
		} // ()
	
	/**
	 * Set text generator for trade text.
	 * @param classname	text generator class
	 */
	public void setTextGen( String classname )
		{
		if (Debug.isOnFor(this))
			Debug.debug(this, "setTextGen(\""+classname+"\")");

		ReflectUtil refl = ReflectUtil.errThrowC;
		
		// static instance first, else default constructor
		Object result = refl.getStaticField(classname, "instanceC", false);
		if (result == null)
			result = refl.instance(classname);
			
		// If neither a static instance nor a constructed one is found, the current generator is
		// kept.
		if (result == null)
			{
			String msg = "In "+
				debugId()+".setTextGen(\""+
				classname+"\") "+
				"could not find static "+
				"instanceC or default constructor.";
			Mediator.instance().warn(msg);
			return;
			} // if
		
		// An object of the wrong type is also rejected, and the current generator stays.
		if (!(result instanceof TextGenTradeIf))
			{
			String msg = "In "+
				debugId()+".setTextGen(\""+
					classname+"\") "+
				"instance does not implement "+
					"TextGenTradeIf.";
			Mediator.instance().warn(msg);
			return;		
			} // if
		
		setTextGen( (TextGenTradeIf) result );
		} // ()
	
	/**
	 * Job step for the current trade exchange.
	 * @param msgs   message list
	 */
	protected void stepTrade( MsgList msgs )
		{
		Actor actor  = getMe();
		GameSpace space = getSpace();
		
		if (Debug.isOnFor(this))
			Debug.debug(this, "stepTrade(msgs) step="+
					stepM+", for "+actor.debugId());
		
		// The trade message is added only when the player can see the actor, but a tick is spent
		// either way.
		if (space.playerCanSee(actor))
   			{
			MsgTrade msg = new MsgTrade(
				actor, stepM, textGenM);
   			msgs.add( msg );
   			} // if
		
		tick();
		} // ()
	
	/**
	 * Start travel job.
	 * @param loc	visit location
	 */
	protected void travelTo( LocSubLoc loc )
		{
		// Each call builds a new sub-job that replaces any earlier one.
		travelJobM = new JobPartTravelTo(this);
		travelJobM.setLocation( loc );
		travelJobM.start();
		} // ()
	
	} // class
