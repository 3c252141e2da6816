package com.elnerix.ncftools.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.ncftools.ui.cmd.NCFCmd;
import com.elnerix.ncftools.ui.gui.NCFGui;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * NCFCmd without arguments opens NCFGui; the fields are filled and Generate pressed as a user does.
 * It needs a display (xvfb-run on a machine without one).
 */
public class NCFGuiTest {

	@TempDir
	File dir;

	/** The components of the given type inside the container, depth first. */
	private static <T extends Component> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(find((Container) child, type));
		}
		return found;
	}

	/** Types both paths into the fields named by their labels, presses Generate and gives the error area. */
	private static String generate(NCFGui gui, String npf, File out) throws Exception {
		String[] errors = new String[1];
		EventQueue.invokeAndWait(() -> {
			for (JLabel label : find(gui, JLabel.class)) {
				if ("NPF input file:".equals(label.getText()))
					((JTextField) label.getLabelFor()).setText(new File(npf).getAbsolutePath());
				if ("Output folder:".equals(label.getText()))
					((JTextField) label.getLabelFor()).setText(out.getAbsolutePath());
			}
			for (JButton button : find(gui, JButton.class))
				if ("Generate".equals(button.getText()))
					button.doClick();
			errors[0] = find(gui, JTextArea.class).get(0).getText();
		});
		return errors[0];
	}

	@Test
	@Timeout(60)
	public void generatesAndShowsErrors() throws Exception {
		// the GUI keeps its recent files in the working folder
		File recents = new File("recents.properties");
		boolean hadRecents = recents.exists();
		NCFGui[] gui = new NCFGui[1];
		NCFCmd.main(new String[0]);
		EventQueue.invokeAndWait(() -> {
			for (Frame f : Frame.getFrames())
				if (f instanceof NCFGui && f.isVisible())
					gui[0] = (NCFGui) f;
		});
		assertNotNull(gui[0]);
		try {
			File out = new File(dir, "out");
			String text = generate(gui[0], "example/node1.npf", out);
			assertTrue(text.contains("Processing is completed!"), text);
			for (String name : new String[] {"lin_cfg.c", "lin_cfg.h", "lin_hw_cfg.h"})
				assertTrue(new File(out, name).isFile(), name);

			File bad = new File(dir, "bad");
			text = generate(gui[0], "example/node1_errors.npf", bad);
			assertTrue(text.contains("Systax error: [node1_errors.npf] line 12:16 SCI channel is out of range for the MCU."), text);
			// newest first
			assertTrue(text.indexOf("line 12:16") < text.indexOf("Processing is completed!"), text);
			assertFalse(new File(bad, "lin_cfg.c").exists());
		} finally {
			EventQueue.invokeAndWait(gui[0]::dispose);
			if (!hadRecents)
				recents.delete();
		}
	}
}
