/*
 * The start under Robolectric, standing in for the phone's launcher: it launches MainActivity, runs the
 * steps given in -Dsteps (split by "; ", see Host.step), prints the visible text of the screen it ends on
 * and writes a PNG screenshot of it to -Dshot (default target/screen.png).
 */
package host;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.vallavik.telenortracklive.MainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class Launcher {
	@Test
	public void start() throws Exception {
		Host host = new Host();
		host.launch(MainActivity.class);
		for (String step : System.getProperty("steps", "").split(";\\s+")) {
			if (!step.isBlank()) {
				host.step(step.trim());
			}
		}
		System.out.println(host.screenText());
		if (host.top() != null) {
			File shot = new File(System.getProperty("shot", "target/screen.png"));
			host.screenshot(shot);
			System.out.println("screenshot: " + shot);
		}
	}
}
