/*
 * Builds a new SecurityManager bound to the given Context on every call; a null context yields
 * null.
 */
package it.prilano.commons;

import android.content.Context;

public class SecurityManagerUtils
{
	public static SecurityManagerInterface getIstance(Context context)
	{
		SecurityManager s = null;
		
		if(context != null)
		{			
			s = new SecurityManager();
			s.setContext(context);
		}
		
		return s;
	}
}
