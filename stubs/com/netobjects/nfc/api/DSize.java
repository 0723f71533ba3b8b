// Stand-in for the site builder's API (the host), not the real package: only what the component uses.
package com.netobjects.nfc.api;

public class DSize
	{
	int width, height;

	public DSize(int width, int height)
		{
		this.width = width;
		this.height = height;
		}

	public int getWidth()
		{
		return width;
		}

	public int getHeight()
		{
		return height;
		}
	}
