package jalsarex.model.chars.job.part;

import jalsarex.model.chars.job.JobBaseLoc;
import jalsarex.model.chars.job.JobBaseSugg;
import jalsarex.model.msg.MsgList;

/** Travel to a location for a parent job. */
public class JobPartTravelTo
	extends JobBaseLoc
	{
	/** The job this travels for. */
	private final JobBaseSugg parentM;

	/** Arrived. */
	private boolean doneM;

	/** Cannot arrive. */
	private boolean failedM;

	/** Travel for the parent job. */
	public JobPartTravelTo( JobBaseSugg parent )
		{
		super( parent.getSpace() );
		parentM = parent;
		} // ()

	/** Start for the parent's actor. */
	public void start()
		{
		start(parentM.getMe(), null);
		} // ()

	/** Not yet done or failed. */
	@Override
	public void init()
		{
		doneM = false;
		failedM = false;
		} // ()

	/** Travel one step: done on arrival, failed when unreachable or lost. */
	@Override
	public void step( MsgList msgs )
		{
		switch (travelToLoc(msgs))
			{
			case DONE:
				doneM = true;
				break;

			case MOVING:
				tick();
				break;

			default:
				failedM = true;
			} // switch
		} // ()

	/** Arrived. */
	public boolean isDone()
		{
		return( doneM );
		} // ()

	/** Cannot arrive. */
	public boolean isFailed()
		{
		return( failedM );
		} // ()

	} // class
