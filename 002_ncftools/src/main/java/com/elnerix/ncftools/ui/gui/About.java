/*
 * Builds and shows a modal, fixed-size about dialog: a picture on the left, then the tool's title,
 * version, author, a homepage link, four reference links and a Close button. The constructor calls
 * initComponents to create, style and lay out every component and size the window, then
 * initAboutDgl to set the window icon; both load images from the classpath resources folder. Every
 * link button gets its own instance of a local OpenLink listener that passes one fixed URL to the
 * system browser through java.awt.Desktop. main can open the dialog on its own with a hidden
 * parent frame and ends the process when the window is closed.
 */
package com.elnerix.ncftools.ui.gui;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class About extends javax.swing.JDialog {

	/**
	 * JDialog is Serializable through Component, so a fixed id keeps the serialized form stable
	 * while the fields stay unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/** Creates new form About */
	public About(java.awt.Frame parent, boolean modal) {
		// The parent frame becomes the dialog's owner; the modal flag given here is overridden
		// inside initComponents, which calls setModal(true).
		super(parent, modal);
		initComponents();
		initAboutDgl();
	}

	/**
	 * Loads icon.png from the classpath and uses it as the window icon; any exception is caught
	 * and a message is printed to standard output, so a missing or broken icon does not stop the
	 * dialog from being built.
	 */
	public void initAboutDgl() {
		try {
			this.setIconImage(new ImageIcon(
					getClass()
							.getResource(
									"/com/elnerix/ncftools/ui/gui/resources/icon.png"))
					.getImage());
		} catch (Exception ex) {
			System.out.println("Can not set icon for about dialog");
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings({ "unchecked", "serial" })
	// <editor-fold defaultstate="collapsed"
	// desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// Every component is created before the layout code at the end of this method refers to
		// it, because GroupLayout needs a real component for each addComponent call.
		lbImage = new javax.swing.JLabel();
		jLabel1 = new javax.swing.JLabel();

		jLabel2 = new javax.swing.JLabel();
		jLabel3 = new javax.swing.JLabel();
		jLabel5 = new javax.swing.JLabel();
		jLabel6 = new javax.swing.JLabel();

		txtHomePage = new javax.swing.JButton();
		// With no border, no filled content area and no opacity the button draws only its text, so
		// with the blue foreground it looks like a hyperlink yet still takes clicks and keyboard
		// focus.
		txtHomePage.setHorizontalAlignment(SwingConstants.LEFT);
		txtHomePage.setBorderPainted(false);
		txtHomePage.setOpaque(false);
		txtHomePage.setText(" http://www.vendor.example/");
		txtHomePage.setForeground(Color.BLUE);
		txtHomePage.setContentAreaFilled(false);

		// A local class, so it is visible only inside initComponents; each instance holds the one
		// URL string it was built with and opens that URL whenever its button fires.
		class OpenLink implements ActionListener {
			private String uri;

			public OpenLink(String uriString) {
				this.uri = uriString;
			}

			@Override
			public void actionPerformed(ActionEvent e) {
				// A null URL makes a click do nothing instead of failing when the URI is built.
				if (uri == null)
					return;
				// On platforms without Desktop support getDesktop cannot be used, so the click is
				// ignored; URI parsing and the browser launch both sit inside the try.
				if (Desktop.isDesktopSupported()) {
					try {
						Desktop.getDesktop().browse(new URI(uri));
					} catch (Exception e1) {
					}
				}
			}
		}

		txtHomePage.addActionListener(new OpenLink("http://www.vendor.example"));

		btnClose = new javax.swing.JButton();

		antlrBtn = new javax.swing.JButton();
		// The HTML prefix makes Swing render the text as HTML, so only the URL part is drawn
		// underlined in dark blue while the number and library name stay plain.
		antlrBtn.setText("<HTML>1. ANTLR <FONT color=\"#000099\"><U>http://www.antlr.org/</U></FONT></HTML>");
		antlrBtn.setHorizontalAlignment(SwingConstants.LEFT);
		antlrBtn.setBorderPainted(false);
		antlrBtn.setOpaque(false);
		antlrBtn.setBackground(Color.WHITE);
		antlrBtn.setContentAreaFilled(false);
		antlrBtn.addActionListener(new OpenLink("http://www.antlr.org"));

		stringTemplateBtn = new javax.swing.JButton();
		stringTemplateBtn.setText("<HTML>2. String template <FONT color=\"#000099\"><U>http://www.stringtemplate.org/</U></FONT></HTML>");
		stringTemplateBtn.setHorizontalAlignment(SwingConstants.LEFT);
		stringTemplateBtn.setBorderPainted(false);
		stringTemplateBtn.setOpaque(false);
		stringTemplateBtn.setBackground(Color.WHITE);
		stringTemplateBtn.setContentAreaFilled(false);
		stringTemplateBtn
				.addActionListener(new OpenLink("http://www.stringtemplate.org"));

		apacheBtn = new javax.swing.JButton();
		apacheBtn
				.setText("<HTML>3. Apache commons libraries <FONT color=\"#000099\"><U>http://commons.apache.org/</U></FONT></HTML>");
		apacheBtn.setHorizontalAlignment(SwingConstants.LEFT);
		apacheBtn.setBorderPainted(false);
		apacheBtn.setOpaque(false);
		apacheBtn.setBackground(Color.WHITE);
		apacheBtn.setContentAreaFilled(false);
		apacheBtn.addActionListener(new OpenLink("http://commons.apache.org"));

		log4jBtn = new javax.swing.JButton();
		log4jBtn.setText("<HTML>4. Log4j <FONT color=\"#000099\"><U>http://logging.apache.org/log4j/1.2/</U></FONT></HTML>");
		log4jBtn.setHorizontalAlignment(SwingConstants.LEFT);
		log4jBtn.setBorderPainted(false);
		log4jBtn.setOpaque(false);
		log4jBtn.setBackground(Color.WHITE);
		log4jBtn.setContentAreaFilled(false);
		log4jBtn.addActionListener(new OpenLink(
				"http://logging.apache.org/log4j/1.2/"));

		jLabel4 = new javax.swing.JLabel();
		jLabel7 = new javax.swing.JLabel();

		// Closing the window from its title bar disposes it, the same result as pressing Close.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("About");
		setModal(true);
		// Resizing is turned off because the window gets fixed bounds of 649 by 290 at the end of
		// this method.
		setResizable(false);

		// Unlike the window icon, this image is set outside any try block, from the same resources
		// folder.
		lbImage.setIcon(new javax.swing.ImageIcon(
				getClass()
						.getResource(
								"/com/elnerix/ncftools/ui/gui/resources/about.png"))); // NOI18N

		// Font style 1 is Font.BOLD, so the title is bold 12-point Tahoma in dark blue, centred
		// across its column.
		jLabel1.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
		jLabel1.setForeground(new java.awt.Color(0, 0, 204));
		jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel1.setText("LIN Node Configuration Tool");

		jLabel2.setText("Author:");

		jLabel3.setText("Homepage:");

		jLabel5.setText(" Acme Devices Ltd. ");

		jLabel6.setText("References:");

	

		// The mnemonic lets the button be pressed from the keyboard with the platform's mnemonic
		// modifier and C, in addition to clicking.
		btnClose.setMnemonic('C');
		btnClose.setText("Close");
		btnClose.setToolTipText("Close this dialog");
		btnClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnCloseActionPerformed(evt);
			}
		});

		// Font style 2 is Font.ITALIC, so the version line is italic 11-point Tahoma.
		jLabel4.setFont(new java.awt.Font("Tahoma", 2, 11)); // NOI18N
		jLabel4.setText("Version 1.2");

		jLabel7.setForeground(new java.awt.Color(153, 153, 153));
		jLabel7.setText("Oct, 13th 2011"); // NOI18N

		// GroupLayout needs both a horizontal and a vertical group that each contain every
		// component; a component missing from either axis cannot be placed.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(
				getContentPane());
		getContentPane().setLayout(layout);
		// Horizontally: the image, an 18-pixel gap, then a column in which the title stretches to
		// full width, the version and date row is indented 58 pixels, the caption column sits
		// beside the author and homepage values, and the reference buttons are indented 5 pixels
		// with Close pushed right of the log4j button by a gap of at least 73 pixels.
		layout.setHorizontalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(lbImage)
						.addGap(18, 18, 18)
						.addGroup(
								layout.createParallelGroup(
										javax.swing.GroupLayout.Alignment.LEADING,
										false)
										.addComponent(
												jLabel1,
												javax.swing.GroupLayout.Alignment.TRAILING,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addGroup(
												javax.swing.GroupLayout.Alignment.TRAILING,
												layout.createParallelGroup(
														javax.swing.GroupLayout.Alignment.LEADING)

														.addGroup(
																layout.createSequentialGroup()
																		.addGap(58,
																				58,
																				58)
																		.addComponent(
																				jLabel4)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				jLabel7)

														)
														.addGroup(
																javax.swing.GroupLayout.Alignment.TRAILING,
																layout.createParallelGroup(
																		javax.swing.GroupLayout.Alignment.LEADING,
																		false)
																		.addGroup(
																				layout.createSequentialGroup()
																						.addGroup(
																								layout.createParallelGroup(
																										javax.swing.GroupLayout.Alignment.LEADING)
																										.addComponent(
																												jLabel3)
																										.addComponent(
																												jLabel2))
																						.addPreferredGap(
																								javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																						.addGroup(
																								layout.createParallelGroup(
																										javax.swing.GroupLayout.Alignment.LEADING)
																										.addComponent(
																												txtHomePage,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												javax.swing.GroupLayout.DEFAULT_SIZE,
																												javax.swing.GroupLayout.PREFERRED_SIZE)
																										.addComponent(
																												jLabel5)))
																		.addGroup(
																				layout.createSequentialGroup()

																						.addGap(5,
																								5,
																								5)
																						.addGroup(
																								layout.createParallelGroup(
																										javax.swing.GroupLayout.Alignment.LEADING)
																										.addComponent(
																												antlrBtn,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												javax.swing.GroupLayout.DEFAULT_SIZE,
																												javax.swing.GroupLayout.PREFERRED_SIZE)
																										.addComponent(
																												stringTemplateBtn,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												javax.swing.GroupLayout.DEFAULT_SIZE,
																												javax.swing.GroupLayout.PREFERRED_SIZE)
																										.addComponent(
																												apacheBtn,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												javax.swing.GroupLayout.DEFAULT_SIZE,
																												javax.swing.GroupLayout.PREFERRED_SIZE)
																										.addGroup(
																												javax.swing.GroupLayout.Alignment.TRAILING,
																												layout.createSequentialGroup()
																														.addComponent(
																																log4jBtn,
																																javax.swing.GroupLayout.PREFERRED_SIZE,
																																javax.swing.GroupLayout.DEFAULT_SIZE,
																																javax.swing.GroupLayout.PREFERRED_SIZE)
																														.addPreferredGap(
																																javax.swing.LayoutStyle.ComponentPlacement.RELATED,
																																73,
																																Short.MAX_VALUE)
																														.addComponent(
																																btnClose))))

																		.addComponent(jLabel6))))
						.addContainerGap()));
		// Vertically the image starts at the top container gap while the text column starts 20
		// pixels down; the Close button is anchored to the bottom right by a top gap of at least
		// 222 pixels that can grow, and a gap of at least 33 pixels follows the log4j button.
		layout.setVerticalGroup(layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addGroup(
										layout.createParallelGroup(
												javax.swing.GroupLayout.Alignment.LEADING)
												.addGroup(
														layout.createSequentialGroup()
																.addContainerGap()
																.addComponent(
																		lbImage))
												.addGroup(
														layout.createSequentialGroup()
																.addGap(20, 20,
																		20)
																.addComponent(
																		jLabel1)
																.addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
																.addGroup(
																		layout.createParallelGroup(
																				javax.swing.GroupLayout.Alignment.BASELINE)
																				.addComponent(
																						jLabel4)

																				.addComponent(
																						jLabel7))
																.addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(
																		layout.createParallelGroup(
																				javax.swing.GroupLayout.Alignment.BASELINE)
																				.addComponent(
																						jLabel2)
																				.addComponent(
																						jLabel5))
																.addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(
																		layout.createParallelGroup(
																				javax.swing.GroupLayout.Alignment.LEADING)
																				.addGroup(
																						layout.createSequentialGroup()
																								.addComponent(
																										jLabel3)
																								.addPreferredGap(
																										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																								.addComponent(
																										jLabel6))
																				.addComponent(
																						txtHomePage,
																						javax.swing.GroupLayout.PREFERRED_SIZE,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						javax.swing.GroupLayout.PREFERRED_SIZE))
																.addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.RELATED)

																.addComponent(
																		antlrBtn,
																		javax.swing.GroupLayout.PREFERRED_SIZE,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		javax.swing.GroupLayout.PREFERRED_SIZE)
																.addGap(5, 5, 5)
																.addComponent(
																		stringTemplateBtn,
																		javax.swing.GroupLayout.PREFERRED_SIZE,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		javax.swing.GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		apacheBtn,
																		javax.swing.GroupLayout.PREFERRED_SIZE,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		javax.swing.GroupLayout.PREFERRED_SIZE)))
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(log4jBtn,
										javax.swing.GroupLayout.PREFERRED_SIZE,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addContainerGap(33, Short.MAX_VALUE))
				.addGroup(
						javax.swing.GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup()
								.addContainerGap(222, Short.MAX_VALUE)
								.addComponent(btnClose)

								.addContainerGap()));

		// Centres the dialog on the primary screen: on a 1920 by 1080 screen x is (1920 - 649) / 2
		// = 635 with integer division and y is (1080 - 290) / 2 = 395.
		java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit()
				.getScreenSize();
		setBounds((screenSize.width - 649) / 2,
				(screenSize.height - 290) / 2, 649, 290);
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Disposing releases the dialog's native window resources; when the dialog is modal this also
	 * returns control to the code that called setVisible(true).
	 */
	private void btnCloseActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnCloseActionPerformed
		dispose();
	}// GEN-LAST:event_btnCloseActionPerformed

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[]) {
		// Swing components should be created and shown on the event dispatch thread, so
		// construction is queued there rather than done on the main thread.
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				// The new JFrame is never shown; it only serves as the owner the constructor
				// requires.
				About dialog = new About(new javax.swing.JFrame(), true);
				// When run on its own, closing the window from its title bar ends the whole
				// process through System.exit.
				dialog.addWindowListener(new java.awt.event.WindowAdapter() {
					public void windowClosing(java.awt.event.WindowEvent e) {
						System.exit(0);
					}
				});
				// Because the dialog is modal, this call blocks inside the queued task until the
				// dialog is closed.
				dialog.setVisible(true);
			}
		});
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton btnClose;
	/**
	 * The seven labels are plain static texts: jLabel1 is the title, jLabel2 and jLabel3 are the
	 * Author and Homepage captions, jLabel4 is the version, jLabel5 is the author name, jLabel6 is
	 * the References caption and jLabel7 is the date line.
	 */
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel jLabel5;
	private javax.swing.JLabel jLabel6;

	private javax.swing.JLabel jLabel7;
	// End of variables declaration//GEN-END:variables
	private JButton antlrBtn;
	/**
	 * Each reference button is styled as a text link in initComponents and carries its own
	 * OpenLink listener with the URL it opens.
	 */
	private JButton stringTemplateBtn;
	private JButton apacheBtn;
	private JButton log4jBtn;
	/**
	 * Shows the about picture on the left side of the dialog.
	 */
	private JLabel lbImage;

	/**
	 * A button rather than a text field, styled to look like a blue link that opens the homepage
	 * when clicked.
	 */
	private JButton txtHomePage;
}
