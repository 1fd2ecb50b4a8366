package jalsarex.model.chars.job;

import jalsarex.Mediator;
import jalsarex.model.GameBase;
import jalsarex.model.GameSpace;
import jalsarex.model.act.ActionIf;
import jalsarex.model.act.ActionLook;
import jalsarex.model.act.ActionSay;
import jalsarex.model.chars.Actor;
import jalsarex.model.chars.Person;
import jalsarex.model.items.Item;
import jalsarex.model.loc.LocSubLoc;
import jalsarex.model.msg.MsgList;
import jalsarex.model.msg.MsgLocLeft;

import java.util.ArrayList;
import java.util.List;

/** The root of every job: its actor, its steps, and the choices made between actions. */
public abstract class JobBaseSugg
	{
	/** An action with its priority and weight. */
	private record Choice( ActionIf action, int priority, int weight ) {}

	/** The actor. */
	protected Actor meM;

	/** Game space given, else null. */
	private GameSpace spaceM;

	/** Started and not stopped. */
	private boolean startedM;

	/** Step even while the player cannot see the actor. */
	private boolean accurateM;

	/** This tick's messages. */
	private MsgList msgsM;

	/** Actions to choose from. */
	private final List<Choice> choicesM = new ArrayList<>();

	/** Suggestions made to this job. */
	private final List<Choice> suggM = new ArrayList<>();

	/** A job for the actor's space. */
	public JobBaseSugg()
		{
		} // ()

	/** A job in the space. */
	public JobBaseSugg( GameSpace space )
		{
		spaceM = space;
		} // ()

	/** Set up the job's state when it starts. */
	public abstract void init();

	/** Step the job through one minute. */
	protected abstract void step( MsgList msgs );

	/** Step while the player cannot see the actor of a job that is not accurate. */
	protected void nonStep( MsgList msgs )
		{
		step(msgs);
		} // ()

	/** The actor. */
	public Actor getMe()
		{
		return( meM );
		} // ()

	/** Attach the actor. */
	public void setMe( Actor actor )
		{
		meM = actor;
		} // ()

	/** The space given, else the actor's. */
	public GameSpace getSpace()
		{
		return( spaceM != null ? spaceM : meM.getSpace() );
		} // ()

	/** Step even while the player cannot see the actor. */
	public void setAccurateMode( boolean accurate )
		{
		accurateM = accurate;
		} // ()

	/** Is it started and not stopped. */
	public boolean isStarted()
		{
		return( startedM );
		} // ()

	/** Attach the actor, mark it started and init. */
	public void start( Actor actor, MsgList msgs )
		{
		meM = actor;
		msgsM = msgs;
		startedM = true;
		init();
		} // ()

	/** Mark it stopped. */
	public void stop()
		{
		startedM = false;
		} // ()

	/** Give up: stop, and the actor leaves it stopped. */
	public void yieldStop()
		{
		stop();
		} // ()

	/** Priority among the actor's jobs; 0 for none. */
	public int getPriority()
		{
		return( 100 );
		} // ()

	/** Catch up over a skip: clear the owed minutes, then start when started. */
	public void catchupJob( long from, long to, Actor actor, boolean started )
		{
		tickCatchup(actor);
		if (started)
			start(actor, null);
		} // ()

	/** Run one minute: step, or nonStep while not accurate and unseen. */
	public void run( MsgList msgs )
		{
		msgsM = msgs;
		if (accurateM || getSpace().playerCanSee(meM))
			step(msgs);
		else
			nonStep(msgs);
		} // ()

	/** The step spent one minute of its actor's time. */
	protected void tick()
		{
		meM.oweMinute();
		} // ()

	/** Attach the actor and clear the minutes it owes. */
	protected void tickCatchup( Actor actor )
		{
		meM = actor;
		actor.clearOwed();
		} // ()

	/** Queue the action to run after this tick's step. */
	protected void queue( ActionIf action )
		{
		meM.queue(action);
		} // ()

	/** Run the action now. */
	protected void queueRun( ActionIf action )
		{
		action.act(msgsM);
		} // ()

	/** Another actor left the actor's location. */
	public void seeLeft( Actor actor, MsgLocLeft msg, MsgList msgs )
		{
		} // ()

	/** The job's class name. */
	public String debugId()
		{
		return( getClass().getSimpleName() );
		} // ()

	/** The object's id, or "null". */
	public String debugId( GameBase base )
		{
		return( base == null ? "null" : base.debugId() );
		} // ()

	/** Warn the user. */
	protected void warn( String text )
		{
		Mediator.instance().warn(text);
		} // ()

	/** Warn, then throw IllegalStateException. */
	protected void abort( String text )
		{
		warn(text);
		throw new IllegalStateException(text);
		} // ()

	/** The actor, through which ids are looked up. */
	protected GameBase lookupMe()
		{
		return( meM );
		} // ()

	/** Look up an object by id. */
	protected GameBase lookupRelActor( String id )
		{
		return( lookupMe().lookupId(id) );
		} // ()

	/** The LocSubLoc of the object with the id; IllegalStateException when none. */
	protected LocSubLoc lookupLocSubLoc( String id )
		{
		GameBase base = lookupRelActor(id);
		if (base == null)
			throw new IllegalStateException("No object "+id);

		return( new LocSubLoc(base) );
		} // ()

	/** Add a choice. */
	protected void addChoice( ActionIf action, int priority, int weight )
		{
		choicesM.add(new Choice(action, priority, weight));
		} // ()

	/** Choose at random by weight among the choices of the highest priority. */
	protected ActionIf actChoose()
		{
		return( actChoose(0) );
		} // ()

	/** Choose at random by weight among the choices of the highest priority, at least min. */
	protected ActionIf actChoose( int min )
		{
		int top = min;
		int total = 0;
		for (Choice choice : choicesM)
			top = Math.max(top, choice.priority());
		for (Choice choice : choicesM)
			if (choice.priority() == top)
				total += choice.weight();
		if (total <= 0)
			return( null );

		int pick = getSpace().getRandom().nextInt(total);
		for (Choice choice : choicesM)
			if (choice.priority() == top && (pick -= choice.weight()) < 0)
				return( choice.action() );

		return( null );
		} // ()

	/** Drop the choices. */
	protected void clearChoices()
		{
		choicesM.clear();
		} // ()

	/** Record a suggestion made to this job. */
	public void suggest( ActionIf action, int priority, int weight )
		{
		suggM.add(new Choice(action, priority, weight));
		} // ()

	/** Add the suggestions to the choices. */
	protected void suggestAll()
		{
		choicesM.addAll(suggM);
		} // ()

	/** Drop the suggestions and the choices. */
	protected void clearSugg()
		{
		suggM.clear();
		clearChoices();
		} // ()

	/** Choose to talk to the first other person here. */
	protected void tryNpcSay( int priority, int weight )
		{
		Actor other = otherPerson();
		if (other != null)
			addChoice(new ActionSay(meM, other), priority, weight);
		} // ()

	/** Choose to look at the first other person here. */
	protected void tryLookActor( int priority, int weight )
		{
		Actor other = otherPerson();
		if (other != null)
			addChoice(new ActionLook(meM, other), priority, weight);
		} // ()

	/** The first other person in the actor's location, else null. */
	private Actor otherPerson()
		{
		List<Item> people = meM.getLocation().itemsOfType(Person.class);
		people.remove(meM);
		return( people.isEmpty() ? null : (Actor) people.get(0) );
		} // ()

	} // class
