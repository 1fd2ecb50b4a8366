package jalsarex.model.msg;

import java.util.ArrayList;

/** The lines of one tick. */
public class MsgList
	extends ArrayList<Msg>
	{
	} // class
