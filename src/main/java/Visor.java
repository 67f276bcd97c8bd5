// Visor: stand-in for the applet host (the browser or applet viewer that runs these applets).
// It does the host's part and no more: it creates the applet, hands it its parameters, code base
// and images, shows it in a window, then calls init and start.
//     java -cp target/classes Visor CLASS [NAME=VALUE ...]
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

public class Visor implements AppletStub, AppletContext {

	private Applet applet;
	private HashMap<String, String> parametros = new HashMap<String, String>();

	public static void main(String[] args) throws Exception {
		new Visor(args);
	}

	public Visor(String[] args) throws Exception {
		// Arguments after the class name are NAME=VALUE, split at the first '=', so a value may
		// itself hold '='. A repeated name keeps its last value. An argument without '=' makes
		// substring(0, -1) throw.
		for (int i = 1; i < args.length; i++) {
			int igual = args[i].indexOf('=');
			parametros.put(args[i].substring(0, igual), args[i].substring(igual + 1));
		}
		// args[0] is the applet's class name, and the class needs a no-argument constructor.
		applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		// The stub is set before init, so getParameter and getCodeBase already answer inside init.
		applet.setStub(this);

		Frame ventana = new Frame(args[0]);
		ventana.add(applet);
		// Wide enough for TestApplet's answers: each checkbox is 1200 wide from x=250, and the
		// X toolkit draws its label from the middle of that width.
		ventana.setSize(1460, 600);
		ventana.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// The host's order: stop, then destroy, then the process ends.
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		// The applet must be on screen before init: DependenciasApplet lays out its components
		// with getGraphics(), which is null until then.
		ventana.setVisible(true);
		applet.init();
		applet.start();
	}

	// AppletStub

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		// Both bases point to the class folder, so files relative to either are looked up there.
		return getCodeBase();
	}

	// The folder that the applet's class was loaded from.
	public URL getCodeBase() {
		Class<?> clase = applet.getClass();
		try {
			// Resolving "." against the .class URL gives its folder, e.g.
			// file:/p/target/classes/X.class gives file:/p/target/classes/.
			return new URL(clase.getResource(clase.getSimpleName() + ".class"), ".");
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getParameter(String name) {
		return parametros.get(name);
	}

	public AppletContext getAppletContext() {
		return this;
	}

	/**
	 * Resize requests are ignored; the window keeps its set size.
	 */
	public void appletResize(int width, int height) {
	}

	// AppletContext

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public AudioClip getAudioClip(URL url) {
		return null;
	}

	public Applet getApplet(String name) {
		return null;
	}

	public Enumeration<Applet> getApplets() {
		return Collections.emptyEnumeration();
	}

	public void showDocument(URL url) {
	}

	public void showDocument(URL url, String target) {
	}

	public void showStatus(String status) {
	}

	public void setStream(String key, InputStream stream) {
	}

	public InputStream getStream(String key) {
		return null;
	}

	public Iterator<String> getStreamKeys() {
		return Collections.emptyIterator();
	}
}
