// Stand-in for the site builder's API (the host), not the real package: only what the component uses.
package com.netobjects.nfc.api;

import java.util.ArrayList;

public class CStringArray
	{
	ArrayList<String> items = new ArrayList<String>();

	public void Set(String s)
		{
		items.add(s);
		}

	public int GetSize()
		{
		return items.size();
		}

	public String GetAt(int i)
		{
		return items.get(i);
		}
	}
