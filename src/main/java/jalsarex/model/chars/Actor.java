package jalsarex.model.chars;

import jalsarex.model.GameBase;
import jalsarex.model.GameSpace;
import jalsarex.model.act.ActionIf;
import jalsarex.model.chars.job.JobBaseSugg;
import jalsarex.model.items.Item;
import jalsarex.model.loc.LocSubLoc;
import jalsarex.model.msg.MsgList;
import jalsarex.model.msg.MsgLocLeft;

import java.util.ArrayList;
import java.util.List;

/** Something that acts: it carries out its jobs one minute at a time. */
public class Actor
	extends Item
	{
	/** Awake or asleep. */
	private ActStateEn stateM = ActStateEn.AWAKE;

	/** Jobs, in order. */
	private final List<JobBaseSugg> jobsM = new ArrayList<>();

	/** Current job. */
	private JobBaseSugg jobM;

	/** Actions to run after this tick's step. */
	private final List<ActionIf> queueM = new ArrayList<>();

	/** Spoken to this tick. */
	private boolean talkPauseM;

	/** Minutes owed by steps that took longer than one. */
	private int minsOwedM;

	/** Make it in the parent. */
	public Actor( GameSpace space, String id, GameBase parent )
		{
		super( space, id, parent );
		} // ()

	/** Is it aware of its surroundings. */
	public boolean isAware()
		{
		return( isAwake() );
		} // ()

	/** Is it awake. */
	public boolean isAwake()
		{
		return( stateM == ActStateEn.AWAKE );
		} // ()

	/** Wake or sleep. */
	public void setState( ActStateEn state )
		{
		stateM = state;
		} // ()

	/** Move into the container, without a message. */
	public void teleport( LocSubLoc lsl )
		{
		setContainer(lsl.getContainer());
		} // ()

	/** Its parent. */
	public GameBase getContainer()
		{
		return( getParent() );
		} // ()

	/** Itself as an IntelPerson, or null. */
	public IntelPerson getIntelPerson()
		{
		return( this instanceof IntelPerson ? (IntelPerson) this : null );
		} // ()

	/** Itself as a Person, or null. */
	public Person getPerson()
		{
		return( this instanceof Person ? (Person) this : null );
		} // ()

	/** Add a job after the others and attach it. */
	public void addJob( JobBaseSugg job )
		{
		jobsM.add(job);
		job.setMe(this);
		} // ()

	/** Queue an action to run after this tick's step. */
	public void queue( ActionIf action )
		{
		queueM.add(action);
		} // ()

	/** Another actor left; tell the current started job. */
	public void seeLeft( Actor actor, MsgLocLeft msg, MsgList msgs )
		{
		if (jobM != null && jobM.isStarted())
			jobM.seeLeft(actor, msg, msgs);
		} // ()

	/** Is it in a talk pause. */
	public boolean isTalkPause()
		{
		return( talkPauseM );
		} // ()

	/** Pause for talk this tick. */
	public void setTalkPause()
		{
		talkPauseM = true;
		} // ()

	/** Owe one more minute. */
	public void oweMinute()
		{
		minsOwedM++;
		} // ()

	/** Owe nothing. */
	public void clearOwed()
		{
		minsOwedM = 0;
		} // ()

	/** One minute: pay what is owed, else run the best job, then the queued actions. */
	public void tick( MsgList msgs )
		{
		if (minsOwedM > 0 && --minsOwedM > 0)
			return;

		JobBaseSugg best = bestJob();
		if (best != jobM)
			{
			if (jobM != null && jobM.isStarted())
				jobM.stop();
			jobM = best;
			if (best != null && !best.isStarted())
				best.start(this, msgs);
			} // if

		if (jobM != null && jobM.isStarted())
			jobM.run(msgs);

		List<ActionIf> actions = new ArrayList<>(queueM);
		queueM.clear();
		for (ActionIf action : actions)
			action.act(msgs);
		talkPauseM = false;
		} // ()

	/** Catch up every job over a skip, started for the best. */
	public void catchup( long from, long to )
		{
		JobBaseSugg best = bestJob();
		for (JobBaseSugg job : jobsM)
			job.catchupJob(from, to, this, job == best);
		} // ()

	/** The first job of the highest priority above 0, else null. */
	private JobBaseSugg bestJob()
		{
		JobBaseSugg best = null;
		for (JobBaseSugg job : jobsM)
			if (job.getPriority() > (best == null ? 0 : best.getPriority()))
				best = job;

		return( best );
		} // ()

	} // class
