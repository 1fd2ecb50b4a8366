package jalsarex.model.act;

import jalsarex.model.chars.Actor;
import jalsarex.model.items.Item;
import jalsarex.model.loc.Exit;
import jalsarex.model.msg.MsgList;
import jalsarex.model.msg.MsgLocLeft;

/** Leave through an exit. */
public class ActionMove
	implements ActionIf
	{
	/** Mover. */
	private final Actor meM;

	/** Exit taken. */
	private final Exit exitM;

	/** The actor leaves through the exit. */
	public ActionMove( Actor me, Exit exit )
		{
		meM = me;
		exitM = exit;
		} // ()

	/** Tell the others here, then move to the exit's destination. */
	@Override
	public void act( MsgList msgs )
		{
		MsgLocLeft msg = new MsgLocLeft(meM, exitM);
		for (Item item : meM.getLocation().itemsOfType(Actor.class))
			if (item != meM)
				((Actor) item).seeLeft(meM, msg, msgs);
		if (meM.getSpace().playerCanSee(meM))
			msgs.add(msg);
		meM.setContainer(exitM.getDestination());
		} // ()

	} // class
