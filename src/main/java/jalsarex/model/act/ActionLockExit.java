package jalsarex.model.act;

import jalsarex.model.chars.Actor;
import jalsarex.model.loc.Exit;
import jalsarex.model.msg.Msg;
import jalsarex.model.msg.MsgList;

/** Lock an exit. */
public class ActionLockExit
	implements ActionIf
	{
	/** Who locks. */
	private final Actor meM;

	/** What is locked. */
	private final Exit exitM;

	/** The actor locks the exit. */
	public ActionLockExit( Actor me, Exit exit )
		{
		meM = me;
		exitM = exit;
		} // ()

	/** Lock the exit. */
	@Override
	public void act( MsgList msgs )
		{
		exitM.getLock().setLocked(true);
		if (meM.getSpace().playerCanSee(meM))
			msgs.add(new Msg(meM, "lock", exitM));
		} // ()

	} // class
