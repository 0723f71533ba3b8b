// The start: plays the host's part, with the stand-in API in stubs/, for one page.
// java -cp target/classes WelroLix.HostExample PAGE_FOLDER [IMAGE_FILE ...]
package WelroLix;

import com.netobjects.nfc.api.CStringArray;
import com.netobjects.nfc.api.DAssetManager;
import com.netobjects.nfc.api.DDrawJava;
import com.netobjects.nfc.api.DLayout;
import com.netobjects.nfc.api.DRect;
import com.netobjects.nfc.api.DSite;
import com.netobjects.nfc.api.DStyle;
import java.io.File;
import java.util.Map;

public class HostExample
	{
	public static void main(String[] args) throws Exception
		{
		// Exits with status 2 when no page folder is given.
		if (args.length < 1)
			{
			System.err.println("usage: HostExample PAGE_FOLDER [IMAGE_FILE ...]");
			System.exit(2);
			}
		// The component's folder is the one that holds banner.gif beside WelroLix_2.class.
		String codeBase = new File(WelroLix_2.class.getResource("banner.gif").toURI()).getParent() + File.separator;
		System.setProperty("nfc.codebase", codeBase);
		DAssetManager assets = new DAssetManager(args[0]);
		DLayout layout = new DLayout(new DSite(new DStyle(0, 0, "")), 0, 0, "");

		WelroLix_2 component = new WelroLix_2();
		System.out.println(component.onInstall(assets, codeBase));
		// Only a drop of kind 1 creates theJavaApplet; the tests show a drop of kind 2 leaves it
		// null, and the applet is read below.
		component.onDrop(layout, new DRect(10, 10, 10, 10), 1);

		// As the host's inspector does: the count, then each image as a new asset.
		if (args.length > 1)
			{
			// The count goes first so that there is a slot for each image; the tests show it
			// capped at 50.
			component.PropertyListener("Number of Images", Integer.toString(args.length - 1), 0, 0, null);
			for (int i = 1; i < args.length; i++)
				{
				// The component is given the new asset's ID, never the file path.
				int id = assets.AddAsset(args[i], "Image", "RotatingPicture");
				component.PropertyListener("Image " + i, Integer.toString(id), 0, 0, null);
				}
			}

		CStringArray names = new CStringArray(), types = new CStringArray();
		component.onInspect(names, types);
		System.out.println("Inspector:");
		for (int i = 0; i < names.GetSize(); i++)
			System.out.println("  " + names.GetAt(i) + " (" + types.GetAt(i) + ")");

		// Context 0 publishes image paths relative to the page folder.
		component.onPublish(assets, 0);
		DDrawJava applet = component.theJavaApplet;
		System.out.println("Applet: " + applet.getAppletFileName() + " at " + applet.getObjectRect());
		for (Map.Entry<String, String> p : applet.getParams().entrySet())
			System.out.println("  " + p.getKey() + "=" + p.getValue());
		}
	}
