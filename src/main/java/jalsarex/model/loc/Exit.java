package jalsarex.model.loc;

import jalsarex.model.GameSpace;
import jalsarex.model.items.Item;

/** A door in one room that leads to another. */
public class Exit
	extends Item
	{
	/** Where it leads. */
	private final Location destM;

	/** Its lock. */
	private final Lock lockM = new Lock();

	/** Make an exit in the room from, leading to the room to. */
	public Exit( GameSpace space, String id, Location from, Location to )
		{
		super( space, id, from );
		destM = to;
		} // ()

	/** Where it leads. */
	public Location getDestination()
		{
		return( destM );
		} // ()

	/** Its lock. */
	public Lock getLock()
		{
		return( lockM );
		} // ()

	/** Is it locked. */
	public boolean isLocked()
		{
		return( lockM.isLocked() );
		} // ()

	} // class
