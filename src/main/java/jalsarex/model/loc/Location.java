package jalsarex.model.loc;

import jalsarex.model.GameBase;
import jalsarex.model.GameSpace;

/** A room. */
public class Location
	extends GameBase
	{
	/** Make a room. */
	public Location( GameSpace space, String id )
		{
		super( space, id, null );
		} // ()

	} // class
