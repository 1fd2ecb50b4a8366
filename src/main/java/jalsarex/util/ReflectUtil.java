package jalsarex.util;

/** Finds classes, static fields and instances by name. */
public class ReflectUtil
	{
	/** Throws IllegalArgumentException on errors. */
	public static final ReflectUtil errThrowC = new ReflectUtil();

	/** The static field's value; null when missing and not mustExist. */
	public Object getStaticField( String className, String field, boolean mustExist )
		{
		try
			{
			return( Class.forName(className).getField(field).get(null) );
			} // try
		catch (NoSuchFieldException nsfe)
			{
			if (mustExist)
				throw new IllegalArgumentException(nsfe);
			return( null );
			} // catch
		catch (ReflectiveOperationException roe)
			{
			throw new IllegalArgumentException(roe);
			} // catch
		} // ()

	/** A new instance made by the default constructor. */
	public Object instance( String className )
		{
		try
			{
			return( Class.forName(className).getDeclaredConstructor().newInstance() );
			} // try
		catch (ReflectiveOperationException roe)
			{
			throw new IllegalArgumentException(roe);
			} // catch
		} // ()

	} // class
