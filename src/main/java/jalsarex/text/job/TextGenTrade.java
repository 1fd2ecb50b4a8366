package jalsarex.text.job;

import jalsarex.model.chars.Actor;

import java.util.ResourceBundle;

/** Trade dialogue from the text resource: step N is the line trade.N. */
public class TextGenTrade
	implements TextGenTradeIf
	{
	/** The one instance. */
	public static final TextGenTrade instanceC = new TextGenTrade();

	/** The text resource. */
	private static final ResourceBundle textC = ResourceBundle.getBundle("jalsarex.text.Text");

	/** N+1 while trade.N+1 exists, else 0. */
	@Override
	public int nextStep( int step, Actor actor )
		{
		return( textC.containsKey("trade."+(step+1)) ? step+1 : 0 );
		} // ()

	/** The line trade.N. */
	@Override
	public String getText( int step, Actor actor )
		{
		return( textC.getString("trade."+step) );
		} // ()

	} // class
