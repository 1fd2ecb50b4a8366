package jalsarex.model.loc;

/** An exit's lock. */
public class Lock
	{
	/** Locked. */
	private boolean lockedM;

	/** Is it locked. */
	public boolean isLocked()
		{
		return( lockedM );
		} // ()

	/** Lock or unlock it. */
	public void setLocked( boolean locked )
		{
		lockedM = locked;
		} // ()

	} // class
