package com.elnerix.toolset.example;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.StringJoiner;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.felix.atomos.Atomos;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.wiring.BundleWire;
import org.osgi.framework.wiring.BundleWiring;
import org.osgi.framework.wiring.FrameworkWiring;

/**
 * The plug-ins' host: starts Equinox in this JVM with Atomos in class-path mode (every jar and
 * classes folder on the class path is a bundle), starts every bundle in dependency order, and on
 * demand starts the workbench on a thread of its own.
 */
public final class Host {

	private static Framework framework;
	private static Path area;
	private static Thread uiThread;
	private static Display display;

	private Host() {
	}

	/**
	 * Starts the framework once per JVM, with a fresh workspace and configuration under the given
	 * folder.
	 */
	public static synchronized BundleContext start(Path area) throws Exception {
		if (framework != null) {
			return framework.getBundleContext();
		}
		Host.area = area.toAbsolutePath();
		delete(area);
		Map<String, String> config = new HashMap<>();
		config.put("osgi.instance.area", area.resolve("workspace").toUri().toString()); //$NON-NLS-1$ //$NON-NLS-2$
		config.put("osgi.configuration.area", area.resolve("configuration").toUri().toString()); //$NON-NLS-1$ //$NON-NLS-2$
		config.put("osgi.user.area", area.resolve("user").toUri().toString()); //$NON-NLS-1$ //$NON-NLS-2$
		config.put("atomos.content.start", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		config.put("eclipse.noRegistryCache", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		framework = Atomos.newAtomos(Host::headers).newFramework(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		framework.adapt(FrameworkWiring.class).resolveBundles(null);
		// Providers first (Atomos' own start order breaks core.resources), and the declarative
		// services runtime before all: core.resources needs the content type manager it publishes.
		List<Bundle> order = new ArrayList<>();
		Set<Bundle> seen = new HashSet<>();
		for (Bundle bundle : context.getBundles()) {
			if ("org.apache.felix.scr".equals(bundle.getSymbolicName())) { //$NON-NLS-1$
				visit(bundle, order, seen);
			}
		}
		for (Bundle bundle : context.getBundles()) {
			visit(bundle, order, seen);
		}
		for (Bundle bundle : order) {
			if (bundle.getBundleId() == 0 || bundle.getHeaders("").get(Constants.FRAGMENT_HOST) != null) { //$NON-NLS-1$
				continue;
			}
			try {
				bundle.start();
			} catch (Exception e) {
				System.err.println("Bundle " + bundle.getSymbolicName() + " not started: " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
				e.printStackTrace();
			}
		}
		return context;
	}

	/** The folder of this run: workspace, configuration, and anything a job makes. */
	public static Path area() {
		return area;
	}

	public static BundleContext context() {
		return framework.getBundleContext();
	}

	public static Bundle bundle(String symbolicName) {
		for (Bundle bundle : context().getBundles()) {
			if (symbolicName.equals(bundle.getSymbolicName())) {
				return bundle;
			}
		}
		throw new IllegalArgumentException("No bundle " + symbolicName); //$NON-NLS-1$
	}

	/**
	 * Closes the workbench if it runs, then stops the framework.
	 */
	public static synchronized void stop() throws Exception {
		if (uiThread != null) {
			display.syncExec(() -> PlatformUI.getWorkbench().close());
			uiThread.join(30000);
			uiThread = null;
		}
		if (framework != null) {
			framework.stop();
			framework.waitForStop(30000);
			framework = null;
		}
	}

	/**
	 * Starts the workbench (resource perspective, the workspace root as input) on a thread that
	 * becomes the UI thread, and returns once its window is open.
	 */
	public static synchronized void startWorkbench() throws Exception {
		if (uiThread != null) {
			return;
		}
		context().registerService(IApplicationContext.class, new ApplicationContext(), null);
		CountDownLatch up = new CountDownLatch(1);
		Throwable[] failure = new Throwable[1];
		uiThread = new Thread(() -> {
			try {
				display = PlatformUI.createDisplay();
				PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
					@Override
					public String getInitialWindowPerspectiveId() {
						return "org.eclipse.ui.resourcePerspective"; //$NON-NLS-1$
					}

					@Override
					public IAdaptable getDefaultPageInput() {
						return ResourcesPlugin.getWorkspace().getRoot();
					}

					@Override
					public void initialize(IWorkbenchConfigurer configurer) {
						super.initialize(configurer);
						IDE.registerAdapters();
						configurer.setSaveAndRestore(false);
					}

					@Override
					public void postStartup() {
						up.countDown();
					}
				});
			} catch (Throwable t) {
				failure[0] = t;
				if (display != null && !display.isDisposed()) {
					display.dispose();
				}
			} finally {
				up.countDown();
			}
		}, "workbench"); //$NON-NLS-1$
		uiThread.start();
		if (!up.await(120, TimeUnit.SECONDS) || failure[0] != null) {
			if (failure[0] != null) {
				uiThread.join(30000);
				uiThread = null;
				display = null;
			}
			throw new IllegalStateException("Workbench did not start", failure[0]); //$NON-NLS-1$
		}
		// no window manager under Xvfb: the window takes the whole screen itself
		syncExec(() -> window().getShell().setBounds(display.getBounds()));
	}

	public static IWorkbenchWindow window() {
		return PlatformUI.getWorkbench().getWorkbenchWindows()[0];
	}

	/**
	 * Runs the call on the UI thread and returns its result; exceptions are passed on.
	 */
	public static <T> T syncExec(Callable<T> call) throws Exception {
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		display.syncExec(() -> {
			try {
				result[0] = call.call();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	public static void syncExec(Runnable run) throws Exception {
		syncExec(() -> {
			run.run();
			return null;
		});
	}

	/**
	 * Lets the UI settle, then saves a picture of the whole screen (ImageMagick's import).
	 */
	public static Path screenshot(Path file) throws Exception {
		for (int i = 0; i < 10; i++) {
			syncExec(() -> {
				while (display.readAndDispatch()) {
					// drain pending UI events
				}
			});
			Thread.sleep(150);
		}
		Files.createDirectories(file.toAbsolutePath().getParent());
		Process process = new ProcessBuilder("import", "-window", "root", file.toString()).inheritIO().start(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (process.waitFor() != 0) {
			throw new IOException("import failed for " + file); //$NON-NLS-1$
		}
		return file;
	}

	/**
	 * Makes an open workspace project of a folder outside the workspace, named after the folder.
	 */
	public static IProject project(File folder) throws CoreException {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(folder.getName());
		if (!project.exists()) {
			IProjectDescription description = workspace.newProjectDescription(project.getName());
			description.setLocation(org.eclipse.core.runtime.Path.fromOSString(folder.getAbsolutePath()));
			project.create(description, null);
		}
		project.open(null);
		return project;
	}

	/**
	 * Waits until no job whose name starts with the prefix is waiting or running.
	 */
	public static void waitForJobs(String namePrefix) throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			boolean busy = false;
			for (Job job : Job.getJobManager().find(null)) {
				busy |= job.getName().startsWith(namePrefix) && job.getState() != Job.SLEEPING;
			}
			if (!busy) {
				return;
			}
			Thread.sleep(50);
		}
		throw new IllegalStateException("Jobs still running: " + namePrefix); //$NON-NLS-1$
	}

	private static void visit(Bundle bundle, List<Bundle> order, Set<Bundle> seen) {
		if (!seen.add(bundle)) {
			return;
		}
		BundleWiring wiring = bundle.adapt(BundleWiring.class);
		if (wiring != null) {
			for (BundleWire wire : wiring.getRequiredWires(null)) {
				visit(wire.getProvider().getBundle(), order, seen);
			}
		}
		order.add(bundle);
	}

	private static void delete(Path area) throws IOException {
		if (Files.exists(area)) {
			try (var paths = Files.walk(area)) {
				paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}

	// Atomos header provider: batik-css gets bundle headers, jxpath's imports become optional.
	private static final Pattern BATIK_CSS = Pattern.compile("batik-css-(\\d+(?:\\.\\d+)*)\\.jar"); //$NON-NLS-1$

	private static Optional<Map<String, String>> headers(String location, Map<String, String> headers) {
		String path = location.substring(Math.max(0, location.indexOf('/')));
		String symbolicName = headers.get(Constants.BUNDLE_SYMBOLICNAME);
		if (symbolicName != null) {
			if (!symbolicName.startsWith("org.apache.commons.jxpath")) { //$NON-NLS-1$
				return Optional.empty();
			}
			Map<String, String> result = new HashMap<>(headers);
			result.put(Constants.IMPORT_PACKAGE, optional(headers.get(Constants.IMPORT_PACKAGE)));
			return Optional.of(result);
		}
		Matcher matcher = BATIK_CSS.matcher(new File(path).getName());
		if (!matcher.matches()) {
			return Optional.empty();
		}
		Map<String, String> result = new HashMap<>(headers);
		result.put(Constants.BUNDLE_MANIFESTVERSION, "2"); //$NON-NLS-1$
		result.put(Constants.BUNDLE_SYMBOLICNAME, "org.apache.batik.css"); //$NON-NLS-1$
		result.put(Constants.BUNDLE_VERSION, matcher.group(1));
		StringJoiner exports = new StringJoiner(","); //$NON-NLS-1$
		for (String pkg : packages(path)) {
			exports.add(pkg + ";version=\"" + matcher.group(1) + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		result.put(Constants.EXPORT_PACKAGE, exports.toString());
		return Optional.of(result);
	}

	private static Set<String> packages(String jar) {
		Set<String> packages = new TreeSet<>();
		try (JarFile file = new JarFile(jar)) {
			for (Enumeration<JarEntry> e = file.entries(); e.hasMoreElements();) {
				String name = e.nextElement().getName();
				int slash = name.lastIndexOf('/');
				if (name.endsWith(".class") && slash > 0 && !name.startsWith("META-INF/")) { //$NON-NLS-1$ //$NON-NLS-2$
					packages.add(name.substring(0, slash).replace('/', '.'));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return packages;
	}

	/** Adds resolution:=optional to each clause of a manifest header (commas in quotes kept). */
	private static String optional(String header) {
		StringJoiner result = new StringJoiner(","); //$NON-NLS-1$
		StringBuilder clause = new StringBuilder();
		boolean quoted = false;
		for (char c : (header + ",").toCharArray()) { //$NON-NLS-1$
			if (c == '"') {
				quoted = !quoted;
			}
			if (c == ',' && !quoted) {
				String text = clause.toString();
				result.add(text.contains("resolution:=") ? text : text + ";resolution:=optional"); //$NON-NLS-1$ //$NON-NLS-2$
				clause.setLength(0);
			} else {
				clause.append(c);
			}
		}
		return result.toString();
	}

	/** What the workbench asks of the application that started it. */
	private static final class ApplicationContext implements IApplicationContext {
		private final Map<String, Object> arguments = new HashMap<>();

		ApplicationContext() {
			arguments.put(APPLICATION_ARGS, new String[0]);
		}

		@Override
		@SuppressWarnings("rawtypes")
		public Map getArguments() {
			return arguments;
		}

		@Override
		public void applicationRunning() {
		}

		@Override
		public String getBrandingApplication() {
			return null;
		}

		@Override
		public String getBrandingName() {
			return null;
		}

		@Override
		public String getBrandingDescription() {
			return null;
		}

		@Override
		public String getBrandingId() {
			return null;
		}

		@Override
		public String getBrandingProperty(String key) {
			return null;
		}

		@Override
		public Bundle getBrandingBundle() {
			return null;
		}

		@Override
		public void setResult(Object result, IApplication application) {
		}
	}
}
