/*
 * Builds and drives the main Swing window of the node configuration tool: the user picks an NPF or
 * LGN input file and an output folder, and Generate passes them to NCFTool.process as command-line
 * style arguments, then prepends the returned error report to a read-only text area. The
 * isOverwrite flag is shared by the overwrite checkbox and its menu twin, while willOverwrite
 * records a No answer in the overwrite dialog so the error report can reflect it. Document
 * listeners on both path fields recompute which generate and view controls are enabled after every
 * edit. A RecentFileManager list, saved to recents.properties in the working directory, is loaded
 * at startup and rebuilt into the File menu after each change, so components must exist before
 * recents are loaded.
 */
package com.elnerix.ncftools.ui.gui;

import com.elnerix.ncftools.core.NCFTool;
import com.elnerix.ncftools.models.error.LINGroupError;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Class NCFGui extends JFrame. This is main frame for ncftool in Swing interface.
 * It is main view of GUI.
 */
public class NCFGui extends javax.swing.JFrame {

    //Serial version uid
    private static final long serialVersionUID = 1L;
    
    //Logger.
    private static Logger log = LoggerFactory.getLogger(NCFGui.class);

    //Recent file manager.
    private RecentFileManager recentMan = new RecentFileManager();

    /**
     * Character budget for recent-file menu labels; makeShorter cuts longer paths to roughly this
     * size, and the full path goes into the item's tooltip.
     */
    public static final int MAX_RECENT_FILE_LENGTH = 60;

    /** Creates new form NCFGui. */
    public NCFGui() {
        // Order matters: initComponents creates every field, initFrame attaches listeners that
        // read those fields, and loadRecents last calls refreshRecents, which re-adds menu items
        // created in initComponents.
        this.initComponents();
        this.initFrame();
        this.loadRecents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    //<editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlStatus = new javax.swing.JPanel();
        lbStatus = new javax.swing.JLabel();
        lbDateTime = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        pnlMain = new javax.swing.JPanel();
        pnlInput = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        btnViewLog = new javax.swing.JButton();
        txtNPF = new javax.swing.JTextField();
        txtOutput = new javax.swing.JTextField();
        ckbOverwrite = new javax.swing.JCheckBox();
        mniViewLog = new javax.swing.JMenuItem();
        btnGenerate = new javax.swing.JButton();
        lbViewNpf = new javax.swing.JLabel();
        lbOpenFolder = new javax.swing.JLabel();
        btnExit = new javax.swing.JButton();
        btnClearErrors = new javax.swing.JButton();
        btnNPFBrowse = new javax.swing.JButton();
        btnOutputBrowse = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtErrors = new javax.swing.JTextArea();
        mnbMenu = new javax.swing.JMenuBar();
        mnuFile = new javax.swing.JMenu();
        mniNpfFile = new javax.swing.JMenuItem();
        mniOutputFolder = new javax.swing.JMenuItem();
        jSep1 = new javax.swing.JPopupMenu.Separator();
        mniClearErrors = new javax.swing.JMenuItem();
        mniOverwrite = new javax.swing.JCheckBoxMenuItem();
        mniGenerate = new javax.swing.JMenuItem();
        jSep2 = new javax.swing.JPopupMenu.Separator();
        mniExit = new javax.swing.JMenuItem();
        mnuHelp = new javax.swing.JMenu();
        mniManual = new javax.swing.JMenuItem();
        mniAbout = new javax.swing.JMenuItem();

        mniViewNpf = new javax.swing.JMenuItem();
        mniOpenFolder = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JPopupMenu.Separator();

        // Closing the window does nothing by itself; the listener below routes the close to
        // exitNCF, so recents are stored and System.exit ends the process, including the
        // status-bar Timer thread.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Node Configuration Tool");
        setMinimumSize(new java.awt.Dimension(600, 400));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Fixes the status bar at 25 pixels high; the layout below gives the status text the spare
        // width and the clock a fixed 160 pixels.
        pnlStatus.setPreferredSize(new java.awt.Dimension(684, 25));

        lbStatus.setText("Welcome to LIN Node configuration tool");
        lbStatus.setToolTipText("Node configuration tool status");

        lbDateTime.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lbDateTime.setText("Date time");
        lbDateTime.setToolTipText("System date and time");

        jSeparator1.setOrientation(javax.swing.SwingConstants.VERTICAL);

        javax.swing.GroupLayout pnlStatusLayout = new javax.swing.GroupLayout(pnlStatus);
        pnlStatus.setLayout(pnlStatusLayout);
        pnlStatusLayout.setHorizontalGroup(
            pnlStatusLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlStatusLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(lbStatus, javax.swing.GroupLayout.DEFAULT_SIZE, 490, Short.MAX_VALUE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 2, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(lbDateTime, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );
        pnlStatusLayout.setVerticalGroup(
            pnlStatusLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(lbDateTime, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
            .addComponent(jSeparator1, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
            .addComponent(lbStatus, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
        );

        getContentPane().add(pnlStatus, java.awt.BorderLayout.PAGE_END);

        pnlMain.setLayout(new java.awt.BorderLayout());

        pnlInput.setPreferredSize(new java.awt.Dimension(684, 110));

        // Alt+N and Alt+O move focus to the text field each label is bound to with setLabelFor.
        jLabel1.setDisplayedMnemonic('N');
        jLabel1.setLabelFor(txtNPF);
        jLabel1.setText("NPF input file:");

        jLabel2.setDisplayedMnemonic('O');
        jLabel2.setLabelFor(txtOutput);
        jLabel2.setText("Output folder:");

        txtNPF.setToolTipText("Select input npf file");
        // Tab order forms a cycle: txtNPF, NPF browse, txtOutput, output browse, overwrite
        // checkbox, Generate, Clear errors, Exit and back to txtNPF; the View log button is not
        // part of it.
        txtNPF.setNextFocusableComponent(btnNPFBrowse);

        txtOutput.setToolTipText("Select output file");
        txtOutput.setNextFocusableComponent(btnOutputBrowse);

        // Its action handler keeps mniOverwrite and the isOverwrite field in step with this box.
        ckbOverwrite.setMnemonic('w');
        ckbOverwrite.setText("Overwrite output folder");
        ckbOverwrite.setToolTipText("Overwrite LIN configuration files in output folder");
        ckbOverwrite.setNextFocusableComponent(btnGenerate);
        ckbOverwrite.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ckbOverwriteActionPerformed(evt);
            }
        });

        btnGenerate.setMnemonic('G');
        btnGenerate.setText("Generate");
        btnGenerate.setToolTipText("Generate LIN configuration files");
        // Starts disabled; updateGenButton enables it, together with mniGenerate, only once both
        // path fields hold non-blank text.
        btnGenerate.setEnabled(false);
        btnGenerate.setNextFocusableComponent(btnClearErrors);
        btnGenerate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGenerateActionPerformed(evt);
            }
        });

        btnExit.setMnemonic('X');
        btnExit.setText("Exit");
        btnExit.setToolTipText("Exit node configuration tool");
        btnExit.setNextFocusableComponent(txtNPF);
        btnExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExitActionPerformed(evt);
            }
        });

        btnClearErrors.setMnemonic('C');
        btnClearErrors.setText("Clear errors");
        btnClearErrors.setToolTipText("Clear all error messages below");
        btnClearErrors.setNextFocusableComponent(btnExit);
        btnClearErrors.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnClearErrorsActionPerformed(evt);
            }
        });

        btnNPFBrowse.setText("...");
        btnNPFBrowse.setToolTipText("Select npf input file");
        btnNPFBrowse.setNextFocusableComponent(txtOutput);
        btnNPFBrowse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNPFBrowseActionPerformed(evt);
            }
        });

        btnOutputBrowse.setText("...");
        btnOutputBrowse.setToolTipText("Select output folder");
        btnOutputBrowse.setNextFocusableComponent(ckbOverwrite);
        btnOutputBrowse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOutputBrowseActionPerformed(evt);
            }
        });

        btnViewLog.setMnemonic('V');
        btnViewLog.setText("View log");
        btnViewLog.setToolTipText("View log file");
        btnViewLog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnViewLogActionPerformed(evt);
            }
        });

        // The icon is loaded from the classpath, so the image must sit in the resources package
        // beside this class at run time.
        lbViewNpf.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/elnerix/ncftools/ui/gui/resources/viewfile.png"))); // NOI18N
        // Stays disabled until updateViewAction finds that the NPF path exists; openNpfFile also
        // checks this state before acting.
        lbViewNpf.setEnabled(false);
        lbViewNpf.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lbViewNpfMouseClicked(evt);
            }
        });

        lbOpenFolder.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/elnerix/ncftools/ui/gui/resources/viewfile.png"))); // NOI18N
        lbOpenFolder.setEnabled(false);
        lbOpenFolder.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lbOpenFolderMouseClicked(evt);
            }
        });

        javax.swing.GroupLayout pnlInputLayout = new javax.swing.GroupLayout(pnlInput);
        pnlInput.setLayout(pnlInputLayout);
        pnlInputLayout.setHorizontalGroup(
            pnlInputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlInputLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(pnlInputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabel2)
            .addComponent(jLabel1))
            .addGap(18, 18, 18)
            .addGroup(pnlInputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlInputLayout.createSequentialGroup()
            .addComponent(ckbOverwrite)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 116, Short.MAX_VALUE)
            .addComponent(btnGenerate)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(btnClearErrors)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(btnViewLog)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED))
            .addComponent(txtOutput, javax.swing.GroupLayout.DEFAULT_SIZE, 510, Short.MAX_VALUE)
            .addComponent(txtNPF, javax.swing.GroupLayout.DEFAULT_SIZE, 510, Short.MAX_VALUE))
            .addGroup(pnlInputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
            .addComponent(btnExit)
            .addGroup(pnlInputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(btnOutputBrowse)
            .addComponent(btnNPFBrowse)))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(pnlInputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(lbOpenFolder)
            .addComponent(lbViewNpf))
            .addContainerGap())
        );
        pnlInputLayout.setVerticalGroup(
            pnlInputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlInputLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(pnlInputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlInputLayout.createSequentialGroup()
            .addGap(68, 68, 68)
            .addGroup(pnlInputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
            .addComponent(btnClearErrors)
            .addComponent(btnExit)
            .addComponent(btnViewLog)
            .addComponent(btnGenerate)))
            .addGroup(pnlInputLayout.createSequentialGroup()
            .addGroup(pnlInputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
            .addComponent(lbViewNpf, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(btnNPFBrowse, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, pnlInputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
            .addComponent(jLabel1)
            .addComponent(txtNPF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(pnlInputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
            .addComponent(lbOpenFolder, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(btnOutputBrowse, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, pnlInputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
            .addComponent(jLabel2)
            .addComponent(txtOutput, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(ckbOverwrite)))
            .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pnlMain.add(pnlInput, java.awt.BorderLayout.PAGE_START);

        jScrollPane1.setAutoscrolls(true);
        jScrollPane1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        txtErrors.setColumns(20);
        // Read-only for the user; the code prepends each new error block with setText, so the
        // newest report is on top and older ones follow below.
        txtErrors.setEditable(false);
        // A monospaced font keeps the labels that showErrorMsg pads to 15 characters lined up in a
        // column.
        txtErrors.setFont(new java.awt.Font("Courier New", 0, 12)); // NOI18N
        txtErrors.setRows(10);
        txtErrors.setTabSize(2);
        txtErrors.setToolTipText("Error messages");
        txtErrors.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jScrollPane1.setViewportView(txtErrors);

        pnlMain.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlMain, java.awt.BorderLayout.CENTER);

        mnuFile.setText("File");
        mnuFile.setMnemonic('F');

        // Ctrl+N and Ctrl+O open the two choosers; Ctrl+Shift+N and Ctrl+Shift+O below open the
        // file and folder themselves.
        mniNpfFile.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_N, java.awt.event.InputEvent.CTRL_MASK));
        mniNpfFile.setText("Select npf file");
        mniNpfFile.setMnemonic('N');
        mniNpfFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mniNpfFileActionPerformed(evt);
            }
        });
        mnuFile.add(mniNpfFile);

        mniOutputFolder.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_O, java.awt.event.InputEvent.CTRL_MASK));
        mniOutputFolder.setText("Select output folder");
        mniOutputFolder.setMnemonic('O');
        mniOutputFolder.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mniOutputFolderActionPerformed(evt);
            }
        });
        mnuFile.add(mniOutputFolder);
        mnuFile.add(jSep1);

        mniViewNpf.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_N, java.awt.event.InputEvent.SHIFT_MASK | java.awt.event.InputEvent.CTRL_MASK));
        mniViewNpf.setText("View npf file");
        mniViewNpf.setMnemonic('P');
        mniViewNpf.setToolTipText("Open npf input file to view.");
        mniViewNpf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mniViewNpfActionPerformed(evt);
            }
        });
        // Disabled like lbViewNpf until the NPF path exists; openNpfFile requires both of them to
        // be enabled.
        mniViewNpf.setEnabled(false);
        mnuFile.add(mniViewNpf);
        
        
        mniOpenFolder.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_O, java.awt.event.InputEvent.SHIFT_MASK | java.awt.event.InputEvent.CTRL_MASK));
        mniOpenFolder.setText("Open output folder");
        mniOpenFolder.setMnemonic('D');
        mniOpenFolder.setToolTipText("Explore output folder.");
        mniOpenFolder.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mniOpenFolderActionPerformed(evt);
            }
        });
        mniOpenFolder.setEnabled(false);
        mnuFile.add(mniOpenFolder);

        mnuFile.add(jSeparator4);


        mniClearErrors.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_R, java.awt.event.InputEvent.CTRL_MASK));
        mniClearErrors.setText("Clear errors");
        mniClearErrors.setMnemonic('C');
        mniClearErrors.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mniClearErrorsActionPerformed(evt);
            }
        });
        mnuFile.add(mniClearErrors);

        // Ctrl+U toggles overwrite from the menu; its handler copies the new state into
        // ckbOverwrite and isOverwrite.
        mniOverwrite.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_U, java.awt.event.InputEvent.CTRL_MASK));
        mniOverwrite.setText("Output overwrite");
        mniOverwrite.setMnemonic('W');
        mniOverwrite.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mniOverwriteActionPerformed(evt);
            }
        });
        mnuFile.add(mniOverwrite);

        mniGenerate.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_G, java.awt.event.InputEvent.CTRL_MASK));
        mniGenerate.setText("Generate");
        mniGenerate.setMnemonic('G');
        // Starts disabled to match btnGenerate; changeGeneratable always sets the two together.
        mniGenerate.setEnabled(false);
        mniGenerate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mniGenerateActionPerformed(evt);
            }
        });
        mnuFile.add(mniGenerate);

        mniViewLog.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_L, java.awt.event.InputEvent.CTRL_MASK));
        mniViewLog.setMnemonic('V');
        mniViewLog.setText("View log");
        mniViewLog.setToolTipText("View log file");
        mniViewLog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mniViewLogActionPerformed(evt);
            }
        });
        mnuFile.add(mniViewLog);

        mnuFile.add(jSep2);

        mniExit.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Q, java.awt.event.InputEvent.CTRL_MASK));
        mniExit.setText("Exit");
        mniExit.setMnemonic('X');
        mniExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mniExitActionPerformed(evt);
            }
        });
        mnuFile.add(mniExit);

        mnbMenu.add(mnuFile);

        mnuHelp.setText("Help");
        mnuHelp.setMnemonic('H');

        mniManual.setText("Manual");
        mniManual.setMnemonic('M');
        // F1 opens the manual and F2 the About dialog, with no modifier keys.
        mniManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
        mniManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mniManualActionPerformed(evt);
            }
        });
        mnuHelp.add(mniManual);

        mniAbout.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F2, 0));
        mniAbout.setText("About");
        mniAbout.setMnemonic('A');
        mniAbout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mniAboutActionPerformed(evt);
            }
        });
        mnuHelp.add(mniAbout);

        mnbMenu.add(mnuHelp);

        // This order of File items is the one refreshRecents rebuilds later, with recent entries
        // placed just before jSep2 and Exit.
        setJMenuBar(mnbMenu);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centers a 700 by 500 window; on a 1920 by 1080 screen the top-left corner is at (610,
        // 290).
        setBounds((screenSize.width-700)/2, (screenSize.height-500)/2, 700, 500);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Button, menu item and window close all end in exitNCF, so every way out stores the recent
     * list first.
     */
    private void btnExitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExitActionPerformed
        exitNCF();
    }//GEN-LAST:event_btnExitActionPerformed

    private void mniExitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniExitActionPerformed
        exitNCF();
    }//GEN-LAST:event_mniExitActionPerformed

    private void btnClearErrorsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnClearErrorsActionPerformed
        clearErrors();
    }//GEN-LAST:event_btnClearErrorsActionPerformed

    private void mniClearErrorsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniClearErrorsActionPerformed
        clearErrors();
    }//GEN-LAST:event_mniClearErrorsActionPerformed

    /**
     * Public so other code can report progress in the status bar; it replaces the text rather than
     * appending to it.
     */
    public void setStatusText(String str) {
        lbStatus.setText(str);
    }

    private void mniOverwriteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniOverwriteActionPerformed
        // The menu item's new state becomes the shared flag and is pushed to the checkbox;
        // setSelected fires no action event, so this does not bounce back into
        // ckbOverwriteActionPerformed.
        this.isOverwrite = this.mniOverwrite.isSelected();
        this.ckbOverwrite.setSelected(this.isOverwrite);
        if (isOverwrite)
            this.setStatusText("Overwrite output folder is checked.");
        else
            this.setStatusText("Overwrite output folder is unchecked.");
    }//GEN-LAST:event_mniOverwriteActionPerformed

    private void ckbOverwriteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ckbOverwriteActionPerformed
        // Mirror of the menu handler: the checkbox state becomes isOverwrite and is copied to
        // mniOverwrite without triggering that item's action listener.
        this.isOverwrite = this.ckbOverwrite.isSelected();
        this.mniOverwrite.setSelected(this.isOverwrite);
        if (isOverwrite)
            this.setStatusText("Overwrite output folder is checked.");
        else
            this.setStatusText("Overwrite output folder is unchecked.");
    }//GEN-LAST:event_ckbOverwriteActionPerformed

    /**
     * Opens a single-file chooser seeded from the current field text and writes the chosen path
     * back into txtNPF; that edit fires the document listeners, which refresh the generate and
     * view controls.
     */
    private void selectNPF() {
        //Open dialog for npf file selection.
        JFileChooser chooser = new JFileChooser();
        chooser.setMultiSelectionEnabled(false);
        
        // Seeding: an existing file is preselected, an existing folder becomes the start
        // directory, and blank or missing paths leave the chooser at its default directory.
        if (this.txtNPF.getText().trim().length() > 0) {
            String npfStr = this.txtNPF.getText().trim();
            File f = new File(npfStr);
            if (f.exists() && f.isFile()) {
                chooser.setSelectedFile(f);
            } else if (f.exists() && f.isDirectory()) {
                chooser.setCurrentDirectory(f);
            }
        }
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setApproveButtonText("Select");
        chooser.setApproveButtonMnemonic('S');
        chooser.setDialogTitle("NPF file selection");
        // Matches the .npf or .lgn extension in any letter case; directories are accepted as well
        // so the user can still navigate through folders.
        chooser.setFileFilter(new FileFilter() {
            public boolean accept(File f) {
                if (f.getName().toLowerCase().endsWith(".npf") || f.getName().toLowerCase().endsWith(".lgn") || f.isDirectory()) {
                    return true;
                } else {
                    return false;
                }
            }

            public String getDescription() {
                return "NPF or LGN Files";
            }
        });

        int r = chooser.showOpenDialog(this);

        // Cancel or closing the dialog leaves the field and status text untouched.
        if (r == JFileChooser.APPROVE_OPTION) {
            String filepath = chooser.getSelectedFile().getPath();
            txtNPF.setText(filepath);
            this.setStatusText("NPF file selected as " + filepath);
        }
    }
    
    /**
     * Folder-only chooser; only an existing directory in txtOutput is preselected, and the choice
     * is written back to the field, whose listeners then update the controls.
     */
    private void selectOutput() {
        JFileChooser chooser = new JFileChooser();
        chooser.setMultiSelectionEnabled(false);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (this.txtOutput.getText().trim().length() > 0) {
            String npfStr = this.txtOutput.getText().trim();
            File f = new File(npfStr);
            if (f.exists() && f.isDirectory()) {
                chooser.setSelectedFile(f);
            }
        }

        chooser.setApproveButtonText("Select");
        chooser.setApproveButtonMnemonic('S');
        chooser.setDialogTitle("Output folder selection");

        // With DIRECTORIES_ONLY set, this filter only decides what is listed and adds the Output
        // folder description.
        chooser.setFileFilter(new FileFilter() {
            public boolean accept(File f) {
                return f.isDirectory();
            }
            public String getDescription() {
                return "Output folder";
            }
        });

        int r = chooser.showOpenDialog(this);

        if (r == JFileChooser.APPROVE_OPTION) {
            String filepath = chooser.getSelectedFile().getPath();
            txtOutput.setText(filepath);
            this.setStatusText("Output folder selected as " + filepath);
        }
    }

    private void btnNPFBrowseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnNPFBrowseActionPerformed
        selectNPF();
    }//GEN-LAST:event_btnNPFBrowseActionPerformed

    private void mniNpfFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniNpfFileActionPerformed
        selectNPF();
    }//GEN-LAST:event_mniNpfFileActionPerformed

    private void mniOutputFolderActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniOutputFolderActionPerformed
        selectOutput();
    }//GEN-LAST:event_mniOutputFolderActionPerformed

    private void btnOutputBrowseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnOutputBrowseActionPerformed
        selectOutput();
    }//GEN-LAST:event_btnOutputBrowseActionPerformed

    private void mniManualActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniManualActionPerformed
        this.showManual();
    }//GEN-LAST:event_mniManualActionPerformed

    /**
     * Reads pairs stored as 1npf/1out up to 10npf/10out from recents.properties in the working
     * directory; a pair is added at the end of the list only when both keys exist, so saved order
     * is kept.
     */
    private void loadRecents() {
        String filePath = "recents.properties";
        try {
            Properties props = new Properties();
            File propFile = new File(filePath);
            // With no file, the menu keeps the layout from initComponents and nothing is written
            // back.
            if (propFile.exists()) {
                FileInputStream fis = new FileInputStream(propFile);
                props.load(fis);
                fis.close();
                // Keys above 10 are ignored, so at most ten entries are restored even if
                // storeRecents wrote more.
                for (int i = 1; i <= 10; i++) {
                    String npf = props.getProperty(i + "npf");
                    String out = props.getProperty(i + "out");
                    if (npf != null && out != null) {
                        RecentFile rf = new RecentFile(npf, out);
                        recentMan.insertRecentEnd(rf);
                    }
                }
                // Rebuilds the File menu and, through refreshRecents, immediately writes the list
                // back to the same file.
                this.refreshRecents();
            }
        } catch (Exception ex) {
            // Any read or parse failure only shows a warning; entries added before the failure
            // stay in the list.
            this.showWarning("Can not load recent files list.");
        }
    }

    /**
     * Rebuilds the whole File menu from scratch after every change to the recent list, then saves
     * the list, so menu and file always show the same order.
     */
    private void refreshRecents() {
        // removeAll detaches the fixed items, which are then re-added in the original order; the
        // separators and items are the same objects each time.
        this.mnuFile.removeAll();
        this.mnuFile.add(this.mniNpfFile);
        this.mnuFile.add(this.mniOutputFolder);
        this.mnuFile.add(this.jSep1);
        this.mnuFile.add(this.mniViewNpf);
        this.mnuFile.add(this.mniOpenFolder);
        this.mnuFile.add(this.jSeparator4);
        this.mnuFile.add(this.mniClearErrors);
        this.mnuFile.add(this.mniOverwrite);
        this.mnuFile.add(this.mniGenerate);
        this.mnuFile.add(this.mniViewLog);
        // The separator and entries appear only when there is at least one recent file, in the
        // manager's order, index 0 first.
        if (this.recentMan.getNumOfRecents() > 0) {
            this.mnuFile.add(new JPopupMenu.Separator());
            int num = this.recentMan.getNumOfRecents();
            for (int i = 0; i < num; i++) {
                final RecentFile rf = this.recentMan.getRecentAt(i);
                // The label may be shortened by makeShorter, so the tooltip carries the full NPF
                // path.
                JMenuItem mniRecent = new JMenuItem(this.makeShorter(rf.getNpfFile()));
                mniRecent.setToolTipText(rf.getNpfFile());
                // Entries 0 to 8 get Ctrl+1 to Ctrl+9 because VK_1 + i walks the consecutive digit
                // key codes; for i = 3 that gives Ctrl+4. Index 9 and any later entry all get
                // Ctrl+0.
                if (i < 9) {
                    mniRecent.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_1 + i, java.awt.event.InputEvent.CTRL_MASK));
                } else {
                    mniRecent.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_0, java.awt.event.InputEvent.CTRL_MASK));
                }

                // rf is final so each listener keeps its own entry; clicking calls setRecent with
                // it.
                mniRecent.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        setRecent(rf);
                    }
                });
                this.mnuFile.add(mniRecent);
            }
        }
        this.mnuFile.add(this.jSep2);
        this.mnuFile.add(this.mniExit);
        
        // Saving here means every rebuild, whether from loading, choosing a recent entry or
        // generating, is written to disk straight away.
        this.storeRecents();
    }

    /**
     * Called by generateByNCF when the run reported no errors; it only sets the success status
     * text.
     */
    public void generateCompleted() {
        String npfPath = txtNPF.getText().trim();
        String outPath = txtOutput.getText().trim();
        this.setStatusText("Generate successful.");
    }

    /**
     * Loads both paths of the chosen entry into the fields, then removes it and inserts it at the
     * front, so the last used entry becomes Ctrl+1 once the menu is rebuilt.
     */
    public void setRecent(RecentFile f) {
        txtNPF.setText(f.getNpfFile());
        txtOutput.setText(f.getOutDir());
        this.setStatusText("Recent file loaded.");
        this.recentMan.removeRecent(f);
        this.recentMan.insertRecentBegin(f);
        this.refreshRecents();
    }

    /**
     * Returns the path unchanged when it has at most 60 characters; otherwise it keeps the start
     * of the path, a "..." marker and the separator plus file name. Any exception while splitting
     * also returns the path unchanged.
     */
    private String makeShorter(String url) {
        String result = null;
        if (url.length() > MAX_RECENT_FILE_LENGTH) {
            try {
                File f = new File(url);
                String fName = f.getName();
                String fPath = f.getPath();
                //Get end part: separator and file name.
                String end;
                // A file name of 57 or more characters cannot fit next to the marker, so it is
                // kept whole after a backslash and the start of the path shrinks to its minimum.
                if (fName.length() >= MAX_RECENT_FILE_LENGTH - 3) {
                    end = "\\" + fName;
                } else {
                    // Takes the separator and file name from the end of the path, e.g. for an
                    // 80-character path ending in config.npf this is the last 11 characters.
                    end = url.substring(url.length() - fName.length() - 1);
                }
                //Get begin part of the path.
                int beginLength = MAX_RECENT_FILE_LENGTH - end.length() - 3;
                String begin;
                // beginLength = 60 - end length - 3; in the config.npf example 60 - 11 - 3 = 46,
                // giving 46 + 3 + 11 = 60 characters. With a 58-character name it is -2, so only 3
                // leading characters are kept and the label is 3 + 3 + 59 = 65.
                if (beginLength <= 3) {
                    begin = url.substring(0, 3);
                } else {
                    begin = url.substring(0, beginLength);
                }
                // The three dots mark where characters were cut out of the middle of the path.
                result = begin + "..." + end;
            } catch(Exception ex) {
                return url;
            }
        } else {
            result = url;
        }

        return result;
    }

    /**
     * Writes every entry the manager holds as 1-based keys, index 0 becoming 1npf and 1out, which
     * is the scheme loadRecents reads back.
     */
    private void storeRecents() {
        String filePath = "recents.properties";
        try {
            // A fresh Properties object replaces the whole file, so entries removed from the
            // manager disappear from disk too.
            Properties props = new Properties();
            File propFile = new File(filePath);
            int num = recentMan.getNumOfRecents();
            for (int i = 0; i < num; i++) {
                RecentFile rf = recentMan.getRecentAt(i);
                props.put((i + 1) + "npf", rf.getNpfFile());
                props.put((i + 1) + "out", rf.getOutDir());
            }

            // Failure to open or write the file, for example a read-only working directory, only
            // shows a warning and the in-memory list is kept.
            FileOutputStream fos = new FileOutputStream(propFile);
            props.store(fos, "Node configuration tool recent files");
            fos.close();
        } catch (Exception ex) {
            this.showWarning("Can not store recent files list.");
        }

    }

    /**
     * Reset to true at the start of each generateConfig and set false only when the user answers
     * No in the overwrite dialog; showErrorMsg passes it to NCFTool.getErrorMessages.
     */
    private boolean willOverwrite = true;
    /**
     * Validates the two paths, gathering one message line per problem, picks NPF or LGN mode from
     * the file extension, and asks before overwriting existing outputs when the overwrite option
     * is off; then it calls generateByNCF or shows the gathered errors.
     */
    public void generateConfig() {
        boolean isValid = true;
        boolean isNpfFile = true;
        // Clears any No answer from an earlier run so the next error report does not reuse it.
        this.willOverwrite = true;
        String message = "";
        // Paths are trimmed, so surrounding spaces typed in the fields do not affect the existence
        // checks.
        String npfPath = this.txtNPF.getText().trim();
        String outPath = this.txtOutput.getText().trim();
        //Check NPF exists and is a file.
        File npfFile = new File(npfPath);
        File outDir = new File(outPath);
        // A missing path and a path that is a folder produce different messages; both mark the
        // input as invalid.
        if (!npfFile.exists()) {
            isValid = false;
            message += "NPF file: " + npfPath + " does not exist.\n";
        } else if (!npfFile.isFile()) {
            isValid = false;
            message += "NPF path: " + npfPath + " is not a file.\n";
        }
        //Check output folder path is absolute.
        if (!outDir.isAbsolute()) {
            // Only absoluteness is checked, not existence, so a relative folder such as "out" is
            // rejected while an absolute path that does not exist yet passes.
            isValid = false;
            message += "Output path: " + outPath + " is not a folder path.\n";
        }
        //Check overwrite if path is valid.
        if (isValid == true) {
            //Check npf is lgn file.
            if (npfFile.getName().toLowerCase().endsWith(".lgn")) {
                // An .lgn extension in any letter case switches to LGN mode, which changes both
                // the third output file checked and the tool flag.
                isNpfFile = false;
            }
            //Check output files exists or not.
            File cCfgFile = new File(outPath + "/lin_cfg.c");
            // The third file differs by mode: lin_hw_cfg.h for NPF input and lin_cfg_types.h for
            // LGN input.
            File hCfgFile = new File(outPath + "/lin_cfg.h");
            File hwCfgFile;
            if (isNpfFile)
                hwCfgFile = new File(outPath + "/lin_hw_cfg.h");
            else
                hwCfgFile = new File(outPath + "/lin_cfg_types.h");

            // The question is asked only when the overwrite option is off and at least one of the
            // three outputs already exists; with the option on, generation goes ahead directly.
            if ((cCfgFile.exists() || hCfgFile.exists() || hwCfgFile.exists()) && this.isOverwrite == false) {

                // Yes generates with overwrite for this run only and does not change the saved
                // option; No generates without overwrite and records the answer in willOverwrite.
                int result = JOptionPane.showConfirmDialog(this, "Output file(s) already exists in " + outPath + ".\nDo you really want to overwrite this output folder?", "Overwrite?", JOptionPane.YES_NO_CANCEL_OPTION);
                if (result == JOptionPane.YES_OPTION) {//Overwrite.
                    generateByNCF(npfPath, outPath, true, isNpfFile);
                } else if (result == JOptionPane.NO_OPTION) {//Not overwrite.
                    this.willOverwrite = false;
                    generateByNCF(npfPath, outPath, false, isNpfFile);
                } else {
                    // Cancel, or closing the dialog, which returns a value matching neither Yes
                    // nor No, ends without generating.
                    return;
                }
                // Both answered branches return here so the generate step below does not run a
                // second time.
                return;
            }
        }
        //Generate.
        if (isValid) {
            // Reached when the paths are valid and either no output exists yet or the overwrite
            // option is on, so isOverwrite decides the flag.
            generateByNCF(npfPath, outPath, this.isOverwrite, isNpfFile);
        } else {
            this.showError(message);
        }
    }

    /**
     * Runs the tool with argument arrays as on a command line, shows the returned report or a
     * system error, then moves this input pair to the top of the recent list whether or not the
     * run succeeded.
     */
    public void generateByNCF(String npfPath, String outputPath, boolean overwrite, boolean isNpfFile) {
        LINGroupError groupError;
        boolean isSuccess = true;
        try {
            String[] params = null;
            // The input flag is -npf or -lgn by mode, -o gives the output folder, and -u is
            // appended only when overwriting, e.g. {"-lgn", in, "-o", out, "-u"}.
            if (overwrite) {
                if (isNpfFile)
                    params = new String[] {"-npf", npfPath, "-o", outputPath, "-u"};
                else
                    params = new String[] {"-lgn", npfPath, "-o", outputPath, "-u"};
            } else {
                if (isNpfFile)
                    params = new String[] {"-npf", npfPath, "-o", outputPath};
                else
                    params = new String[] {"-lgn", npfPath, "-o", outputPath};
            }
            //Run the tool and show the collected errors.
            groupError = NCFTool.process(params);
            // When a report is returned it is shown, even if it contains no errors; success is
            // then judged by hasErrors.
            if (groupError != null)
                this.showErrorMsg(groupError);
            // Any exception from the tool lands in the catch below, which marks the run as failed.
            isSuccess = !groupError.hasErrors();
        } catch (Exception ex) {
            //Get date string.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd, yyyy  HH:mm:ss");            
            // The banner date follows the pattern "EEE MMM dd, yyyy  HH:mm:ss" with two spaces
            // before the time, framed by dashes.
            Date now = new Date();
            String dateStr = sdf.format(now);
            dateStr = "-------------" + dateStr + "-------------\n";
            //Save old error messages.
            String txtTmp = this.txtErrors.getText();
            // The new block is put before the existing text, so the area keeps a history with the
            // newest entry first; the exception message is added only when it is not null.
            txtErrors.setText(dateStr + "Error: This is a system error. Please contact with distributor about this error." +
                    (ex.getMessage() != null?" " + ex.getMessage():"") + "\n\n" + txtTmp );
            // Moving the caret to the start keeps the area scrolled to the newest block.
            this.txtErrors.select(0, 0);
            //Failed.
            isSuccess = false;
        }
        
        //Put this input at the top of the recent list.
        this.recentMan.removeRecentByNpf(npfPath);
        // Removing by NPF path first leaves one entry per input file; the new entry carries the
        // output folder used in this run.
        this.recentMan.insertRecentBegin(new RecentFile(npfPath, outputPath));
        //Rebuild menu and store recent file list.
        this.refreshRecents();
        // The status bar shows the outcome after the menu has been rebuilt and saved.
        if (isSuccess)
            this.generateCompleted();
        else
            this.setStatusText("Generate failed.");
    }

    /**
     * Formats a report block: the tool's date string, a header naming the input, any LDF files and
     * the output folder, then the error text from NCFTool. The block is prepended to txtErrors and
     * also logged.
     */
    private void showErrorMsg(LINGroupError gError) {

        // These values come from NCFTool's static accessors, read straight after process in
        // generateByNCF.
        String dateStr = NCFTool.getDateString();
        File npfFile = NCFTool.getNpfFile();
        List<File> ldfFiles = NCFTool.getLdfFiles();
        String relatedPath = "";

        // %-15s pads each label to 15 characters, e.g. "NPF file" becomes "NPF file" plus 7
        // spaces, then ": " and the path; the field text is the fallback when the tool has no NPF
        // file.
        relatedPath += String.format("%-15s: ", "NPF file") + (npfFile != null?npfFile.getAbsolutePath():txtNPF.getText().trim()) + "\n";
        // One line per LDF file; a null or empty list adds no lines.
        if (ldfFiles != null && ldfFiles.size() > 0) {
            for (File f:ldfFiles) {
                relatedPath += String.format("%-15s: ", "LDF file") + f.getAbsolutePath() + "\n";
            }
        }
        
        // The blank line after the output folder separates the header from the error messages.
        relatedPath += String.format("%-15s: ", "Output folder") + txtOutput.getText().trim() + "\n\n";
        // willOverwrite tells the formatter whether the user declined to overwrite in this run.
        String errorsMsg = NCFTool.getErrorMessages(gError, this.willOverwrite, false);
        
        // Prepended like the system-error branch so the newest report is on top.
        txtErrors.setText(dateStr + relatedPath + errorsMsg + "\n\n" + txtErrors.getText());
        // Places the caret at the start so the view shows the block just added.
        this.txtErrors.select(0,0);
        
        //Add to log.
        log.error("\n" + dateStr + errorsMsg);
    }
    /**
     * The Generate button and the Ctrl+G menu item both run the same validation in generateConfig.
     */
    private void btnGenerateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGenerateActionPerformed
        generateConfig();
    }//GEN-LAST:event_btnGenerateActionPerformed

    private void mniGenerateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniGenerateActionPerformed
        generateConfig();
    }//GEN-LAST:event_mniGenerateActionPerformed

    private void mniViewLogActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniViewLogActionPerformed
        this.showLogFile();
    }//GEN-LAST:event_mniViewLogActionPerformed

    private void btnViewLogActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnViewLogActionPerformed
        this.showLogFile();
    }//GEN-LAST:event_btnViewLogActionPerformed

    /**
     * Opens logs/ncftool.log relative to the working directory; a missing file or a failed launch
     * only shows a warning.
     */
    public void showLogFile() {
        String logPath = "logs/ncftool.log";
        try {
            File logFile = new File(logPath);
            // exec returns once the shell process has started, without waiting for the viewer to
            // open or close.
            if (logFile.exists()) {
                //Open ncftool.log file with its associated application
                Runtime.getRuntime().exec("rundll32 SHELL32.DLL,ShellExec_RunDLL " + logFile.getAbsolutePath());
            } else {
                this.showWarning("Log file does not exist.");
            }
        } catch (Exception ex) {
            this.showWarning("Can not open log file.");
        }
    }

    private void lbViewNpfMouseClicked(MouseEvent evt) {//GEN-FIRST:event_lbViewNpfMouseClicked
        this.openNpfFile();
    }//GEN-LAST:event_lbViewNpfMouseClicked

    private void mniViewNpfActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniViewNpfActionPerformed
        this.openNpfFile();
    }//GEN-LAST:event_mniViewNpfActionPerformed

    private void mniOpenFolderActionPerformed(ActionEvent evt) {
        this.openFolder();
    }

    private void lbOpenFolderMouseClicked(MouseEvent evt) {
        this.openFolder();
    }

    /**
     * Does nothing unless both the icon label and the menu item are enabled, which
     * updateViewAction allows only while the NPF path exists; the quoted absolute path is handed
     * to the shell.
     */
    public void openNpfFile() {
        if (this.lbViewNpf.isEnabled() && this.mniViewNpf.isEnabled()) {
            String npfPath = this.txtNPF.getText().trim();
            try {
                File f = new File(npfPath);
                // The existence check is repeated here because the file may have been removed
                // after the controls were enabled.
                if (f.exists()) {
                    //Open npf file with its associated application
                    Runtime.getRuntime().exec("rundll32 SHELL32.DLL,ShellExec_RunDLL " + "\"" + f.getAbsolutePath() + "\"");
                } else {
                    this.showWarning("File " + npfPath + " is not exists.");
                }
            } catch (Exception ex) {
                this.showError("Can not open " + npfPath);
            }
        }
    }

    /**
     * Same pattern as openNpfFile for the output folder: acts only when both folder controls are
     * enabled, then hands the quoted path to the shell.
     */
    public void openFolder() {
        if (this.lbOpenFolder.isEnabled() && this.mniOpenFolder.isEnabled()) {
            String outPath = this.txtOutput.getText().trim();
            try {
                File f = new File(outPath);
                if (f.exists()) {
                    //Open output folder in the file explorer
                    Runtime.getRuntime().exec("rundll32 SHELL32.DLL,ShellExec_RunDLL " + "\"" + f.getAbsolutePath() + "\"");
                } else {
                    this.showWarning("File " + outPath + " is not exists.");
                }
            } catch (Exception ex) {
                this.showError("Can not open " + outPath);
            }
        }
    }

    /**
     * Reached because the frame's default close action is turned off; this handler is the only
     * thing that ends the program on close.
     */
    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        this.exitNCF();
    }//GEN-LAST:event_formWindowClosing

    private void mniAboutActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniAboutActionPerformed
        this.showAbout();
    }//GEN-LAST:event_mniAboutActionPerformed

    /**
     * The dialog is modal, so setVisible blocks here until the user closes it.
     */
    public void showAbout() {
        try {
            About ab = new About(this, true);
            ab.setVisible(true);
        } catch(Exception ex) {
            this.showError("Can not show about dialog.");
        }
    }

    /**
     * Looks for UserManual.doc in the working directory and opens it with its associated
     * application; a missing file shows a warning and a failed launch an error.
     */
    public void showManual() {
        String manualFilePath = "UserManual.doc";
        try {
            File f = new File(manualFilePath);
            if (f.exists()) {
                //Open manual file with its associated application
                Runtime.getRuntime().exec("rundll32 SHELL32.DLL,ShellExec_RunDLL " + f.getAbsolutePath());
            } else {
                this.showWarning("Help manual file does not exists.");
            }
        } catch (Exception ex) {
            this.showError("Can not open " + manualFilePath);
        }
    }
    
    /** Initializes frame. */
    private void initFrame() {
        //Set Icon
        Image ico = new ImageIcon(getClass().getResource("/com/elnerix/ncftools/ui/gui/resources/icon.png")).getImage();
        // Runs after initComponents because the timer and listeners below use the fields it
        // creates.
        this.setIconImage(ico);
        //Set date time on status bar.
        Timer tm = new Timer();
        // Ticks every 1000 ms from the start; java.util.Timer runs on its own non-daemon thread,
        // so the process stays alive until exitNCF calls System.exit.
        tm.schedule(new TimerTask() {
            public void run() {
                // The time is formatted on the timer thread, and only the label update is queued
                // to the event dispatch thread, where Swing components must be changed.
                Date d = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy HH:mm:ss");
                final String text = sdf.format(d);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        NCFGui.this.lbDateTime.setText(text);
                    }
                });
            }
        }, 0, 1000);
        //Set look and feel.
        try {
            // The look and feel is set after the components already exist, so
            // updateComponentTreeUI is needed to apply it to them; on failure the default look is
            // kept and a warning shown.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            SwingUtilities.updateComponentTreeUI(this);
        } catch (Exception ex) {
            this.showWarning("Can not set system look and feel");
        }
        //Add document listener for NPF input.

        txtNPF.getDocument().addDocumentListener(new DocumentListener() {

            // Every kind of edit, including setText from the choosers and setRecent, recomputes
            // the generate and view controls from the current text.
            public void changedUpdate(DocumentEvent e) {
                NCFGui.this.updateGenButton();
                NCFGui.this.updateViewAction();
            }

            public void removeUpdate(DocumentEvent e) {
                NCFGui.this.updateGenButton();
                NCFGui.this.updateViewAction();
            }

            public void insertUpdate(DocumentEvent e) {
                NCFGui.this.updateGenButton();
                NCFGui.this.updateViewAction();
            }
        });
        //Add document listener for output folder input.
        txtOutput.getDocument().addDocumentListener(new DocumentListener() {

            // Same handling for the output field; both checks read both fields, so either edit can
            // enable or disable generation.
            public void changedUpdate(DocumentEvent e) {
                NCFGui.this.updateGenButton();
                NCFGui.this.updateViewAction();
            }

            public void removeUpdate(DocumentEvent e) {
                NCFGui.this.updateGenButton();
                NCFGui.this.updateViewAction();
            }

            public void insertUpdate(DocumentEvent e) {
                NCFGui.this.updateGenButton();
                NCFGui.this.updateViewAction();
            }
        });
    }

    /**
     * Enables generation when both trimmed fields are non-empty; whether the paths are valid is
     * checked only later in generateConfig.
     */
    private void updateGenButton() {
        if (txtNPF.getText().trim().length() > 0 &&
            txtOutput.getText().trim().length() > 0) {
            this.changeGeneratable(true);
        } else {
            this.changeGeneratable(false);
        }
    }

    /**
     * Enables each pair of view controls from whether its path exists; an empty field leaves that
     * pair's enabled state as it was.
     */
    private void updateViewAction() {
        String npfPath = txtNPF.getText().trim();
        String outPath = txtOutput.getText().trim();
        if (npfPath.length() > 0) {
            File npfF = new File(npfPath);
            // exists() is true for files and folders alike, so a folder typed into the NPF field
            // also enables the view controls.
            this.mniViewNpf.setEnabled(npfF.exists());
            this.lbViewNpf.setEnabled(npfF.exists());
        }
        if (outPath.length() > 0) {
            File outF = new File(outPath);
            this.mniOpenFolder.setEnabled(outF.exists());
            this.lbOpenFolder.setEnabled(outF.exists());
        }
    }

    /**
     * Clears the whole error history shown in the area; the log file is not touched.
     */
    public void clearErrors() {
        this.txtErrors.setText("");
        this.setStatusText("Error messages cleaned.");
    }

    private void exitNCF() {
        //Store recent files and exit.
        this.storeRecents();
        // System.exit is needed because the window does not close itself and the Timer thread
        // would otherwise keep the process running.
        System.exit(0);
    }

    /** Enables or disables generate controls.
     *
     * @param status
     */
    private void changeGeneratable(boolean status) {
        // The button and menu item are always switched together so neither lets a run start while
        // the other is disabled.
        this.btnGenerate.setEnabled(status);
        this.mniGenerate.setEnabled(status);
    }

    /**
     * Modal message with this frame as parent; it blocks the caller until dismissed.
     */
    private void showWarning(String content) {
        JOptionPane.showMessageDialog(this, content, "Warning", JOptionPane.WARNING_MESSAGE);
    }

    private void showError(String content) {
        JOptionPane.showMessageDialog(this, content, "Error", JOptionPane.ERROR_MESSAGE);
    }

    /** Main method.
     *
     * @param args
     */
    public static void main(String[] args) {
        // Builds and shows the frame on the event dispatch thread, where Swing components must be
        // created.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new NCFGui().setVisible(true);
            }
        });
    }

    /**
     * Shared overwrite choice, written by both overwrite handlers and read by generateConfig; the
     * initializer runs before the constructor body, so both controls start unchecked to match.
     */
    private boolean isOverwrite = false;
    private javax.swing.JButton btnClearErrors;
    private javax.swing.JButton btnExit;
    private javax.swing.JButton btnGenerate;
    private javax.swing.JButton btnNPFBrowse;
    private javax.swing.JButton btnOutputBrowse;
    private javax.swing.JButton btnViewLog;
    private javax.swing.JCheckBox ckbOverwrite;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPopupMenu.Separator jSep1;
    private javax.swing.JPopupMenu.Separator jSep2;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JLabel lbDateTime;
    private javax.swing.JLabel lbStatus;
    private javax.swing.JMenuBar mnbMenu;
    private javax.swing.JMenuItem mniAbout;
    private javax.swing.JMenuItem mniClearErrors;
    private javax.swing.JMenuItem mniExit;
    private javax.swing.JMenuItem mniGenerate;
    private javax.swing.JMenuItem mniManual;
    private javax.swing.JMenuItem mniNpfFile;
    private javax.swing.JMenuItem mniOutputFolder;
    private javax.swing.JMenuItem mniViewLog;
    private javax.swing.JCheckBoxMenuItem mniOverwrite;
    private javax.swing.JMenu mnuFile;
    private javax.swing.JMenu mnuHelp;
    private javax.swing.JPanel pnlInput;
    private javax.swing.JPanel pnlMain;
    private javax.swing.JPanel pnlStatus;
    private javax.swing.JTextArea txtErrors;
    private javax.swing.JTextField txtNPF;
    private javax.swing.JTextField txtOutput;
    // End of variables declaration//GEN-END:variables
    private javax.swing.JLabel lbOpenFolder;
    /**
     * lbViewNpf and lbOpenFolder are clickable icons; their enabled state, like that of mniViewNpf
     * and mniOpenFolder, is set by updateViewAction and checked by openNpfFile and openFolder.
     */
    private javax.swing.JLabel lbViewNpf;
    private javax.swing.JMenuItem mniViewNpf;
    private javax.swing.JMenuItem mniOpenFolder;
    private javax.swing.JSeparator jSeparator4;
}
