package jalsarex.model.chars.mind;

/** A person's mind. */
public class Mind
	{
	/** Sleep. */
	private final Sleep sleepM;

	/** Awake for so many minutes. */
	public Mind( int awake )
		{
		sleepM = new Sleep(awake);
		} // ()

	/** Sleep. */
	public Sleep getSleep()
		{
		return( sleepM );
		} // ()

	} // class
