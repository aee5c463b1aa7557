/*
 * Launches MainActivity under Robolectric and checks that its bridge WebView loaded the local
 * origin with the androidBridge JavaScript interface registered, and that the page and bridge
 * script ship as assets.
 */
package fr.jalnero.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void launchShowsPageWithPluginBridge() throws Exception
	{
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The shadow records the last loaded URL and the registered JavaScript interfaces, which
		// the real WebView does not expose.
		var web = shadowOf(activity.getBridge().getWebView());
		assertEquals("https://localhost", web.getLastLoadedUrl());
		assertNotNull(web.getJavascriptInterface("androidBridge"));
		var assets = activity.getAssets();
		assertTrue(new String(assets.open("public/index.html").readAllBytes()).contains("<head>"));
		assertNotNull(assets.open("native-bridge.js"));
	}
}
