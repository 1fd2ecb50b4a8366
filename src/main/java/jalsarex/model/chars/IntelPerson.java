package jalsarex.model.chars;

import jalsarex.model.GameBase;
import jalsarex.model.GameSpace;
import jalsarex.model.chars.mind.Mind;
import jalsarex.model.msg.MsgList;

/** A person with a mind. */
public class IntelPerson
	extends Person
	{
	/** Mind. */
	private final Mind mindM;

	/** Make it in the parent with hp hit points, awake for so many minutes. */
	public IntelPerson( GameSpace space, String id, GameBase parent, int hp, int awake )
		{
		super( space, id, parent, hp );
		mindM = new Mind(awake);
		} // ()

	/** Mind. */
	public Mind getMind()
		{
		return( mindM );
		} // ()

	/** The sleep minute first, then the actor's tick. */
	@Override
	public void tick( MsgList msgs )
		{
		mindM.getSleep().minute(this);
		super.tick(msgs);
		} // ()

	} // class
