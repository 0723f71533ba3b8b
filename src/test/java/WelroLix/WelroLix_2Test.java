/*
 * Each test starts from a fresh temporary page folder and a component that has been installed and
 * dropped there. It then edits properties through the listener, publishes, and checks the applet's
 * parameters, its rectangle and the asset manager. A released asset shows up as an empty name from
 * GetAssetName, because a dead ID is looked up as null. Helpers create GIF files and register them
 * as image assets, and they wrap property reads and writes.
 */
package WelroLix;

import static org.junit.Assert.*;

import com.netobjects.nfc.api.CStringArray;
import com.netobjects.nfc.api.DAssetManager;
import com.netobjects.nfc.api.DLayout;
import com.netobjects.nfc.api.DRect;
import com.netobjects.nfc.api.DSite;
import com.netobjects.nfc.api.DStyle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Drives the component through the host's API stand-in as the host does: install, drop, edit, publish.
public class WelroLix_2Test
	{
	/**
	 * A new folder for each test serves as the page folder, so assets and relative paths never
	 * leak between tests.
	 */
	@Rule
	public TemporaryFolder page = new TemporaryFolder();

	String codeBase;
	DAssetManager am;
	DLayout layout;
	WelroLix_2 c;

	@Before
	public void installAndDrop() throws Exception
		{
		// The trailing separator lets banner names and the applet class name be appended directly.
		codeBase = new File(WelroLix_2.class.getResource("banner.gif").toURI()).getParent() + File.separator;
		// DDrawJava.getCodeBase reads this property, so it must be set before onDrop builds the
		// applet.
		System.setProperty("nfc.codebase", codeBase);
		am = new DAssetManager(page.getRoot().getPath());
		layout = new DLayout(new DSite(new DStyle(0, 0, "")), 0, 0, "");
		c = new WelroLix_2();
		c.onInstall(am, codeBase);
		c.onDrop(layout, new DRect(10, 20, 10, 20), 1);
		}

	String gif(String name, int width, int height) throws Exception
		{
		File f = new File(page.getRoot(), name);
		// This creates subfolders for names such as img/a.gif.
		f.getParentFile().mkdirs();
		// The image is blank and indexed-colour; only its width and height matter, because DImage
		// reads them back through ImageIO.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_BYTE_INDEXED), "gif", f);
		return f.getPath();
		}

	String banner(int i)
		{
		// Slot 0 maps to banner.gif, slot 1 to banner2.gif and slot 2 to banner3.gif.
		return codeBase + (i == 0 ? "banner.gif" : "banner" + (i + 1) + ".gif");
		}

	String set(String event, String value)
		{
		// A 0 in the third argument writes the value.
		return c.PropertyListener(event, value, 0, 0, null);
		}

	String setImage(int n, String path)
		{
		// The returned ID is the list size after adding, so IDs start at 1.
		int id = am.AddAsset(path, "Image", "RotatingPicture");
		set("Image " + n, Integer.toString(id));
		return Integer.toString(id);
		}

	String get(String event)
		{
		// A 1 in the third argument reads the property back, and the value argument is ignored.
		return c.PropertyListener(event, "", 1, 0, null);
		}

	Map<String, String> publish(int context)
		{
		c.onPublish(am, context);
		return c.theJavaApplet.getParams();
		}

	@Test
	public void installReturnsNameAndKeepsAssetManager()
		{
		assertEquals("Rotating Picture", new WelroLix_2().onInstall(am, codeBase));
		assertEquals(banner(0), am.GetAssetName(c.imageNames[0]));
		}

	@Test
	public void dropSetsDefaultsAndOtherDropDoesNothing()
		{
		for (int i = 0; i < 3; i++)
			assertEquals(banner(i), am.GetAssetName(c.imageNames[i]));
		// The parameters keep insertion order, so this string also checks the order.
		assertEquals("{Pause Time=2, Number of Images=3}", c.theJavaApplet.getParams().toString());
		assertEquals(codeBase + "RotatingPicture.class", c.theJavaApplet.getAppletFileName());
		assertEquals(codeBase + "banner.gif", c.theJavaApplet.getImageFile());
		// The rectangle keeps the drop's left and top and spans 468 by 60.
		assertEquals("(10, 20, 478, 80)", c.theJavaApplet.getObjectRect().toString());
		assertSame(layout, c.theJavaApplet.getLayout());

		WelroLix_2 other = new WelroLix_2();
		other.onInstall(am, codeBase);
		// A drop with a third argument of 2 must leave the component untouched.
		other.onDrop(layout, new DRect(0, 0, 0, 0), 2);
		assertNull(other.theJavaApplet);
		assertEquals(0, other.numImages);
		}

	@Test
	public void inspectorListsAndReadsProperties()
		{
		CStringArray names = new CStringArray(), types = new CStringArray();
		c.onInspect(names, types);
		String list = "";
		for (int i = 0; i < names.GetSize(); i++)
			list += names.GetAt(i) + ":" + types.GetAt(i) + ";";
		// Each of the three images contributes an Image entry followed by a URL entry.
		assertEquals("Pause Time (Seconds):Collection;Number of Images:Collection;Image 1:Image;URL for Image 1:Link;"
			+ "Image 2:Image;URL for Image 2:Link;Image 3:Image;URL for Image 3:Link;", list);

		String link = Integer.toString(am.AddAsset("http://a/", "Link", ""));
		set("URL for Image 3", link);
		assertEquals("3", get("Number of Images"));
		assertEquals(Integer.toString(c.imageNames[1]), get("Image 2"));
		assertEquals(link, get("URL for Image 3"));
		}

	@Test
	public void pauseTimeIsStoredAndRaisedToOne()
		{
		set("Pause Time (Seconds)", "5");
		assertEquals("5", get("Pause Time (Seconds)"));
		assertEquals("5", c.theJavaApplet.getParams().get("Pause Time"));
		set("Pause Time (Seconds)", "0");
		// A pause of 0 is published as 1.
		assertEquals("1", c.theJavaApplet.getParams().get("Pause Time"));
		}

	@Test
	public void numberOfImagesIgnoresZeroCapsAndShrinks() throws Exception
		{
		set("Number of Images", "0");
		// A count of 0 is ignored.
		assertEquals("3", get("Number of Images"));

		setImage(2, gif("big.gif", 600, 90));
		int dropped2 = c.imageNames[1], dropped3 = c.imageNames[2];
		set("URL for Image 2", Integer.toString(am.AddAsset("http://a/", "Link", "")));
		set("Number of Images", "1");
		assertEquals("1", get("Number of Images"));
		// Shrinking to one image releases the assets of the dropped slots and clears their links.
		assertEquals("", am.GetAssetName(dropped2));
		assertEquals("", am.GetAssetName(dropped3));
		assertEquals(0, c.imageURLs[1]);
		assertEquals(banner(0), c.theJavaApplet.getImageFile());
		// The size is recomputed from the remaining image alone, so the 600 by 90 image no longer
		// counts.
		assertEquals("(10, 20, 478, 80)", c.theJavaApplet.getObjectRect().toString());

		set("Number of Images", "60");
		// A requested 60 is capped at 50.
		assertEquals("50", get("Number of Images"));
		assertEquals("50", c.theJavaApplet.getParams().get("Number of Images"));
		// When the count grows back, slot 2 stays empty because its asset was released on shrink.
		assertEquals("0", get("Image 2"));
		}

	@Test
	public void imageReplacesAssetAndResizesToLargest() throws Exception
		{
		int old = c.imageNames[0];
		String wide = gif("wide.gif", 600, 40);
		String id = setImage(1, wide);
		assertEquals("", am.GetAssetName(old));
		assertEquals(id, get("Image 1"));
		assertEquals(wide, c.theJavaApplet.getImageFile());
		setImage(2, gif("tall.gif", 300, 90));
		// Width and height are maxima taken separately: 600 comes from the first image and 90 from
		// the second, giving 10+600 and 20+90.
		assertEquals("(10, 20, 610, 110)", c.theJavaApplet.getObjectRect().toString());
		}

	@Test
	public void urlSetsLinkAndTarget()
		{
		String framed = Integer.toString(am.AddAsset("http://a/", "Link", "main"));
		set("URL for Image 2", framed);
		assertEquals(framed, get("URL for Image 2"));
		// The target comes from the link asset's frame, and a link without one gives an empty
		// string.
		assertEquals("main", c.linkTargets[1]);
		set("URL for Image 2", Integer.toString(am.AddAsset("http://b/", "Link", "")));
		assertEquals("", c.linkTargets[1]);
		}

	@Test
	public void publishRelativeLinksSizeAndPosition() throws Exception
		{
		setImage(1, gif("img/a.gif", 500, 70));
		set("URL for Image 1", Integer.toString(am.AddAsset("http://a/", "Link", "main")));
		// Context 0 publishes image paths relative to the page folder.
		Map<String, String> p = publish(0);
		assertEquals("img/a.gif", p.get("Image 1"));
		assertEquals("http://a/", p.get("URL for Image 1"));
		assertEquals("main", p.get("target1"));
		assertEquals("", p.get("URL for Image 2"));
		assertEquals("3", p.get("Number of Images"));
		assertEquals("500", p.get("Image Width"));
		assertEquals("70", p.get("Image Height"));
		assertEquals("10", p.get("X Position"));
		assertEquals("27", p.get("Y Position"));
		assertFalse(p.containsKey("BackgroundColor") || p.containsKey("BackgroundImage"));
		}

	@Test
	public void publishAbsoluteAndMissingImage() throws Exception
		{
		String bar = gif("a|b.gif", 10, 10);
		setImage(1, bar);
		setImage(3, new File(page.getRoot(), "missing.gif").getPath());
		// Context 1 publishes absolute paths.
		Map<String, String> p = publish(1);
		assertEquals(bar.replace('|', ':'), p.get("Image 1"));
		assertEquals(codeBase + "banner2.gif", p.get("Image 2"));
		// Image 3's file does not exist, so its location is empty and the published count drops to
		// 2.
		assertEquals("2", p.get("Number of Images"));
		gif("missing.gif", 10, 10);
		// Once the file exists, the same state publishes all 3 images.
		assertEquals("3", publish(1).get("Number of Images"));
		}

	Map<String, String> publishOn(int layoutStyle, int siteStyle) throws Exception
		{
		String image = gif("bg.gif", 5, 5);
		// AddObject points the applet at a new layout, so publish reads that layout's and site's
		// backgrounds.
		new DLayout(new DSite(new DStyle(siteStyle, 222, image)), layoutStyle, 111, image).AddObject(c.theJavaApplet);
		// Clearing the parameters stops background keys from an earlier call from surviving into
		// this one.
		c.theJavaApplet.getParams().clear();
		Map<String, String> p = publish(0);
		// Map.of rejects null values, so a missing key is compared as the string "null".
		return Map.of("color", "" + p.get("BackgroundColor"), "image", "" + p.get("BackgroundImage"));
		}

	@Test
	public void publishBackgroundLayoutBeforeSite() throws Exception
		{
		// A layout style of 1 or 2 wins over the site; with style 0 the site's own style is used,
		// and style 3 gives neither.
		assertEquals(Map.of("color", "111", "image", "null"), publishOn(1, 2));
		assertEquals(Map.of("color", "null", "image", "bg.gif"), publishOn(2, 1));
		assertEquals(Map.of("color", "222", "image", "null"), publishOn(0, 1));
		assertEquals(Map.of("color", "null", "image", "bg.gif"), publishOn(0, 2));
		assertEquals(Map.of("color", "null", "image", "null"), publishOn(3, 1));
		}

	@Test
	public void copyGetsOwnArraysAndReferences() throws Exception
		{
		set("URL for Image 1", Integer.toString(am.AddAsset("http://a/", "Link", "")));
		WelroLix_2 copy = new WelroLix_2();
		// This shallow field copy makes both objects share arrays until onCopy runs.
		for (Field f : WelroLix_2.class.getDeclaredFields())
			if (!Modifier.isStatic(f.getModifiers()))
				f.set(copy, f.get(c));
		copy.onCopy();
		assertNotSame(c.imageNames, copy.imageNames);
		assertNotSame(c.imageURLs, copy.imageURLs);
		assertArrayEquals(c.imageNames, copy.imageNames);
		assertArrayEquals(c.imageURLs, copy.imageURLs);
		// The copy's assets must survive the original's finalize, which needs onCopy to have added
		// its own references.
		c.onFinalize();
		for (int i = 0; i < 3; i++)
			assertNotEquals("", am.GetAssetLocation(copy.imageNames[i], 0, 0));
		assertEquals("http://a/", am.GetAssetLocation(copy.imageURLs[0], 0, 0));
		}

	@Test
	public void deleteReleasesActiveAssets()
		{
		set("URL for Image 3", Integer.toString(am.AddAsset("http://a/", "Link", "")));
		c.onFinalize();
		for (int i = 0; i < 3; i++)
			{
			assertEquals("", am.GetAssetName(c.imageNames[i]));
			assertEquals("", am.GetAssetName(c.imageURLs[i]));
			}
		}

	@Test
	public void olderStateIsMigrated()
		{
		int[] old = c.imageNames.clone();
		// A null version stands for state saved by an older release.
		c.versionStr = null;
		// Publishing migrates it: it re-adds the banner assets under new IDs, releases the old
		// ones and stores 3.0.0.
		publish(0);
		assertEquals("3.0.0", c.versionStr);
		for (int i = 0; i < 3; i++)
			{
			assertNotEquals(old[i], c.imageNames[i]);
			assertEquals(banner(i), am.GetAssetName(c.imageNames[i]));
			assertEquals("", am.GetAssetName(old[i]));
			}

		c.imageNames = null;
		c.imageURLs = null;
		c.linkTargets = null;
		set("Number of Images", "60");
		assertEquals(WelroLix_2.MaxImages, c.imageNames.length);
		assertEquals(WelroLix_2.MaxImages, c.imageURLs.length);
		assertEquals(WelroLix_2.MaxImages, c.linkTargets.length);
		assertEquals("50", get("Number of Images"));

		// onCopy, onFinalize and publish must each rebuild missing arrays too.
		for (Runnable job : new Runnable[] { c::onCopy, c::onFinalize, () -> publish(0) })
			{
			c.imageNames = null;
			c.imageURLs = null;
			c.linkTargets = null;
			job.run();
			assertEquals(WelroLix_2.MaxImages, c.imageNames.length);
			}
		}
	}
