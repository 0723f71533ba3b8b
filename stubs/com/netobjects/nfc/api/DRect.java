// Stand-in for the site builder's API (the host), not the real package: only what the component uses.
package com.netobjects.nfc.api;

public class DRect
	{
	int left, top, right, bottom;

	public DRect(int left, int top, int right, int bottom)
		{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		}

	public int getLeft()
		{
		return left;
		}

	public int getTop()
		{
		return top;
		}

	public int getRight()
		{
		return right;
		}

	public int getBottom()
		{
		return bottom;
		}

	public String toString()
		{
		return "(" + left + ", " + top + ", " + right + ", " + bottom + ")";
		}
	}
