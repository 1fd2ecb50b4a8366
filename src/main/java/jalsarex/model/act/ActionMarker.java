package jalsarex.model.act;

import jalsarex.model.msg.MsgList;

/** Stands for a choice that the job carries out itself; never run. */
public class ActionMarker
	implements ActionIf
	{
	/** The one instance. */
	public static final ActionMarker instanceC = new ActionMarker();

	/** Nothing: the marker is never run. */
	@Override
	public void act( MsgList msgs )
		{
		} // ()

	} // class
