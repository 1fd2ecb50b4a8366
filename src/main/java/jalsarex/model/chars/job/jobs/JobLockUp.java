/*
 * Sends the actor to the room that holds a chosen exit, waits until no other intelligent person is
 * there, then locks that exit. step runs the Init, Travel, Wait and Lock handlers in a loop until
 * one reports that the tick is used up; Done and Fail end the loop. setDoor must be called before
 * the job runs, because it supplies the exit and, through the exit's parent, the job location that
 * stepInit checks. While the job waits, seeLeft can queue the lock as soon as the last other
 * person leaves. catchupJob skips the walk and the wait and applies the result directly.
 */
package jalsarex.model.chars.job.jobs;

import jalsarex.Debug;
import jalsarex.Mediator;
import jalsarex.model.GameDateTime;
import jalsarex.model.GameSpace;
import jalsarex.model.act.ActionLockExit;
import jalsarex.model.chars.Actor;
import jalsarex.model.chars.IntelPerson;
import jalsarex.model.chars.job.JobBaseLoc;
import jalsarex.model.items.Item;
import jalsarex.model.loc.Exit;
import jalsarex.model.loc.LocSubLoc;
import jalsarex.model.loc.Location;
import jalsarex.model.msg.MsgList;
import jalsarex.model.msg.MsgLocLeft;

import java.util.List;

/**
 * Fairly simple job to travel to a room
 *  from another room in the building, wait for the
 *  room to be empty and then lock the exit.
 */
public class JobLockUp
	extends JobBaseLoc
	{
	/** The exit door to lock. */
	private Exit	exitM;
	
	/** This job's state. */
	private StateEn stateM;
	
	/** Job state. */
	enum StateEn
		{
		/**
		 * Init goes to Travel or Wait, Travel to Wait or Fail, Wait to Lock, and Lock to Done or
		 * Fail.
		 */
		Init, Travel, Wait, Lock, Done, Fail
		};

	/**
	 * Job to lock up a room's exit.
	 * @param space		game space
	 */
	public JobLockUp( GameSpace space )
		{
		super( space );
		} // ()

	/**
	 * Get the priority for this job.
	 * If completed and locked return 0.
	 * @return priority
	 */
	public int getPriority()
		{
		// Only a finished job whose door is still locked drops to zero. A failed job, or one whose
		// door was unlocked again later, keeps the base priority.
		if (isFinished() &&	isLocked())
			return( 0 );

		return( super.getPriority() );
		} // ()

	/**
	 * Catchup through the specified time period by ticking,
	 *  followed by an execution.
	 * @param from			start time
	 * @param to			end time
	 * @param actor			actor/person with job
	 * @param started      	true if job has been started
	 */
	@Override
	public void catchupJob( long from, long to, Actor actor, boolean started )
		{
		boolean debug = Debug.isOnFor(this);
		if (debug)
			{
        	GameDateTime gdt = actor.getSpace().getDateTime();
            Debug.debugAlways(this, "catchupJob("+gdt.getDateStr(from)+
            		", "+
            		gdt.getDateStr(to)+", "+actor.debugId()+", started="+started+')');
			} // if
	
        // When started, catchup places the actor at the job location and, if nobody else is there,
        // sets the lock flag directly instead of queueing an action.
        if (started)
    		{
    		LocSubLoc lsl = getLocation();
    		if (!lsl.isEquivLoc(actor))
    			{
    			if (debug)
    				Debug.debug(this, "catchupJob: teleported actor to "+lsl);
    			actor.teleport(lsl);
    			} // if
    		
    		// If other people are still present, the door is left as it is.
    		if (isEmptyLoc(actor))
    			{
    			if (debug)
    				Debug.debug(this, "catchupJob: place is empty "+
    						"can proceed");
    			if (!exitM.isLocked())
    				{
					exitM.getLock().setLocked(true);
					if (debug)
						Debug.debug(this, "catchupJob: locked door");    					
    				} // if
    			} // if
     	    } // if
        
        tickCatchup( actor );

        // If the state machine later runs from Init again, stepInit finds the door already locked
        // and goes straight to Done.
        if (started)
            start( actor, null );
		} // ()
	
	/**
	 * Initialise the job.
	 */
	@Override
	public void init()
		{
		if (Debug.isOnFor(this))
			Debug.debug(this, "init()");

		stateM = StateEn.Init;
		} // ()
	
	/**
	 * Job step.
	 * @param msgs	message list
	 */
	protected void step( MsgList msgs )
		{
		if (Debug.isOnFor(this))
			Debug.debug(this, "step(msgs) "+meM.debugId()+" "+stateM.name());

		boolean done = false;
		// Handlers return false for steps that take no time, such as Init choosing a route or
		// finding the actor already there, so the next state runs in the same call. A handler that
		// spends a tick returns true.
		while (!done)
			{
			switch (stateM)
				{
				case Init:
					done = stepInit( msgs );
					break;

				case Travel:
					done = stepTravel( msgs );
					break;

				case Wait:
					done = stepWait( msgs );
					break;

				case Lock:
					done = stepLock( msgs );
					break;

				case Done:
				case Fail:
					done = true;
					break;

				default:
					break;
				} // switch
			} // while
		
		if (Debug.isOnFor(this))
			Debug.debug(this, "step done state now: "+stateM.name());
		} // ()
	
	/**
	 * Stop this job.
	 */
	@Override
	public void stop()
		{
		if (Debug.isOnFor(this))
			Debug.debug(this, "stop()");

		super.stop();
		} // ()
	
	/**
	 * Process the fact that another actor has left the location.
	 * Should the actor not be aware do nothing.
	 * @param actor		actor
	 * @param msg		message describing move
	 * @param msgs		message list
	 */
	@Override
	public void seeLeft( Actor actor, MsgLocLeft msg,
				MsgList msgs )
		{
		if (Debug.isOnFor(this))
			Debug.debug(this, "seeLeft("+actor+", msgs)");

		Actor me = getMe();
		if (!me.isAware())
			return;
 
		// The two-argument isEmptyLoc also ignores the leaving actor, so the room counts as empty
		// even if the leaver is still listed in it when the message arrives.
		if (stateM == StateEn.Wait &&
			isEmptyLoc(me, actor))
			{
			if (Debug.isOnFor(this))
				Debug.debug(this, "seeLeft: locking door");	
			// The state stays Wait, so the next stepWait still finds the room empty and passes
			// through Lock.
			queue( new ActionLockExit(getMe(), exitM) );
			} // if
		} // ()
	
	/**
	 * Is the current location empty.
	 * @param me	actor
	 * @return true if location is empty
	 */
	public boolean isEmptyLoc( Actor me )
		{
		Location loc = me.getLocation();
		// Removing the actor leaves only other people. For example, the actor plus one guard
		// leaves a list of one, so the room is not empty.
		List<Item> people = loc.itemsOfType(IntelPerson.class);
		people.remove(me);
		return( people.isEmpty() );
		} // ()
	
	/**
	 * Is the current location empty.
	 * @param me		actor
	 * @param other		other actor leaving
	 * @return true if location is empty
	 */
	public boolean isEmptyLoc( Actor me, Actor other )
		{
		if (Debug.isOnFor(this))
			Debug.debug(this, "isEmptyLoc("+other.debugId()+')');
		
		Location loc = me.getLocation();
		List<Item> people = loc.itemsOfType(IntelPerson.class);
		people.remove(me);
		people.remove(other);
		if (Debug.isOnFor(this))
			{
			Debug.debug(this, "isEmptyLoc: list size="+people.size());
			if (!people.isEmpty())
				Debug.debug(this, "isEmptyLoc: first="+people.get(0).debugId());
			} // if
		return( people.isEmpty() );
		} // ()
	
	/**
	 * Has the job finished.
	 * @return true if done or failed
	 */
	public boolean isFinished()
		{
		return( stateM == StateEn.Done ||
		   		stateM == StateEn.Fail );
		} // ()
	
	/**
	 * Has the door been locked?
	 * @return true if locked
	 */
	public boolean isLocked()
		{
		// A null exit reads as unlocked, so this can be asked before setDoor has been called.
		return( exitM != null && exitM.isLocked() );
		} // ()
	
	/**
   	 * @param exit the exitM to set
   	 */
   	public void setDoor( Exit exit )
   		{
   		exitM = exit;
   		// The exit's parent is cast to Location and becomes the job location, so travel targets
   		// the room that holds the door.
   		setLocation( (Location) exit.getParent() );
	   	} // ()

   	/**
   	 * @param id id of the exit to set
   	 */
   	public void setDoor( String id )
   		{
   		if (Debug.isOnFor(this))
        	Debug.debug(this, "setDoor(\""+id+"\")");

	   // The id is resolved through lookupMe(), and the result is cast to Exit.
	   Exit exit = (Exit) lookupMe().lookupId(id);
	   setDoor( exit );
		} // ()
	
	/**
	 * Initialise.
	 * @param msgs		message list
	 * @return true for action complete
	 */
	private boolean stepInit( MsgList msgs )
		{
		if (Debug.isOnFor(this))
			Debug.debug(this, "stepInit(msgs)");
		
		// The checks run in order: job location, then exit, then already locked, then whether the
		// actor is already in the room.
		if (!checkLocationSet())
			{
			stateM = StateEn.Fail;
			yieldStop();
			return( true );
			} // if

		if (exitM == null)
			{
			Mediator.instance().warn(
				"JobLockUp.stepTravel FAIL: "+
					"No exit defined for "+
					meM.debugId());
			stateM = StateEn.Fail;
			yieldStop();
			return( true );
			} // if

		// A door that is already locked finishes the job with no travel and no announcement.
		if (isLocked())
			{
			stateM = StateEn.Done;
			return( true );
			} // if
		
		if (isAtLoc())
			{
			sayAnsOnlyPc("jluleave", msgs);
			stateM = StateEn.Wait;
			} // if
		else
			{
			stateM = StateEn.Travel;
			} // else
		
		// Returning false lets the chosen Travel or Wait state run in this same step call.
		return( false );
		} // ()
	
	/**
	 * Travel to the required location.
	 * @param msgs		message list
	 * @return true for continue
	 */
	private boolean stepTravel( MsgList msgs )
		{
		if (Debug.isOnFor(this))
			Debug.debug(this, "stepTravel(msgs)");

		// On DONE the arrival spends this tick, so stepWait runs on the next step. Any other result
		// ends the step with travel still under way.
		switch (travelToLoc( msgs ))
			{
			case DONE:
				sayAnsOnlyPc("jluleave", msgs);
				tick();
				stateM = StateEn.Wait;
				return( true );

			case UNREACHABLE:
			case LOST:
				stateM = StateEn.Fail;
				yieldStop();
				return( true );

			default:
				break;
			} // switch
		
		return( true );
		} // ()
	
	/**
	 * Wait for the room to be empty.
	 * @param msgs	message list
	 * @return true for carry on
	 */
	public boolean stepWait( MsgList msgs )
		{
		if (Debug.isOnFor(this))
			Debug.debug(this, "stepWait(msgs)");
		
		// A tick is spent and true is returned whether or not the room is empty, so Lock runs on
		// the next step at the earliest.
		if (isEmptyLoc(getMe()))
			stateM = StateEn.Lock;
		else
			sayAnsOnlyPc("jluwait", msgs);

		tick();

		return( true );
		} // ()
	
	/**
	 * Lock the exit.
	 * @param msgs	message list
	 * @return true for carry on
	 */
	public boolean stepLock( MsgList msgs )
		{
		if (Debug.isOnFor(this))
			Debug.debug(this, "stepLock(msgs)");
		
		// queueRun carries out the lock straight away, so isLocked can judge the outcome on the
		// next line. A lock that did not take makes the job fail.
		queueRun( new ActionLockExit(getMe(), exitM) );
		if (isLocked())
			stateM = StateEn.Done;
		else
			stateM = StateEn.Fail;

		return( true );
		} // ()

	} // class
