package jalsarex.model.msg;

import jalsarex.model.chars.Actor;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/** A line for the player. */
public class Msg
	{
	/** The text resource. */
	private static final ResourceBundle textC = ResourceBundle.getBundle("jalsarex.text.Text");

	/** The line. */
	private final String textM;

	/** The text of the key, with {0} the actor and {1} the argument. */
	public Msg( Actor actor, String key, Object arg )
		{
		this( textC.getString(key), actor, arg );
		} // ()

	/** The pattern, with {0} the actor and {1} the argument. */
	protected Msg( String pattern, Actor actor, Object arg )
		{
		textM = MessageFormat.format(pattern, actor, arg);
		} // ()

	@Override
	public String toString()
		{
		return( textM );
		} // ()

	} // class
