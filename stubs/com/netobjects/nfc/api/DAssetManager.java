// Stand-in for the site builder's API (the host), not the real package: only what the component uses.
package com.netobjects.nfc.api;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;

// The host's assets for one page: images (a file path) and links (an address and a target frame).
// IDs count from 1, so 0 is always an empty slot; an asset is gone when its last reference is removed.
public class DAssetManager
	{
	static class Asset
		{
		String name, type, third;
		int refs = 1;
		}

	Path pageFolder;
	ArrayList<Asset> assets = new ArrayList<Asset>();

	public DAssetManager(String pageFolder)
		{
		this.pageFolder = Path.of(pageFolder).toAbsolutePath().normalize();
		}

	// The live asset with this ID, or null.
	Asset find(int id)
		{
		if (id < 1 || id > assets.size() || assets.get(id - 1).refs == 0)
			return null;
		return assets.get(id - 1);
		}

	// For a "Link" the third argument is its target frame ("" for none); for an image, its owner.
	public int AddAsset(String name, String type, String third)
		{
		Asset a = new Asset();
		a.name = name;
		a.type = type;
		a.third = third;
		assets.add(a);
		return assets.size();
		}

	public void CopyAsset(int id)
		{
		Asset a = find(id);
		if (a != null)
			a.refs++;
		}

	public void RemoveAsset(int id)
		{
		Asset a = find(id);
		if (a != null)
			a.refs--;
		}

	public String GetAssetName(int id)
		{
		Asset a = find(id);
		return a == null ? "" : a.name;
		}

	// An image's absolute file path ("" when the file does not exist), or a link's address.
	public String GetAssetLocation(int id, int context, int flag)
		{
		Asset a = find(id);
		if (a == null)
			return "";
		if (!a.type.equals("Image"))
			return a.name;
		File f = new File(a.name).getAbsoluteFile();
		return f.exists() ? f.getPath() : "";
		}

	// The same location, relative to the page folder with '/' separators when it is a file.
	public String GetAssetRelativeLocation(int id, int context, int flag)
		{
		String loc = GetAssetLocation(id, context, flag);
		if (loc.equals("") || !find(id).type.equals("Image"))
			return loc;
		return pageFolder.relativize(Path.of(loc).normalize()).toString().replace(File.separatorChar, '/');
		}

	public int LinkHasFrames(int id)
		{
		return GetTargetFromLink(id).equals("") ? 0 : 1;
		}

	public String GetTargetFromLink(int id)
		{
		Asset a = find(id);
		return a == null || !a.type.equals("Link") || a.third == null ? "" : a.third;
		}
	}
