package com.elnerix.s32ds.ui;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

/**
 * Static SWT/JFace layout helpers. It has no instances.
 */
public class S32dsUtils {
	
	private S32dsUtils() {}
	
    /** Makes the passed in GridLayout have no borders or margins
     *  @param layout the layout to make tight
     *  @return the passed in layout */
    public static GridLayout makeTight(GridLayout layout) {
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.horizontalSpacing = 0;
        layout.verticalSpacing = 0;
        return layout;
    }

    /** Makes the passed in GridLayout have no margins 
     *  @param layout the layout to make tight margins
     *  @return the passed in layout */
    public static GridLayout makeTightMargin(GridLayout layout) {
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        return layout;
    }

    /**
     * Creates a new single-column GridLayout composite with no margin width
     * and height.
     */
    public static Composite createTightGridComposite(Composite parent) {
        return createTightGridComposite(parent, 1, false);
    }

    /**
     * Creates a new GridLayout composite with no margin width and height.
     * 
     * @param parent
     * @param numColumns
     * @param makeColumnsEqualWidth
     * @return the new composite
     */
    public static Composite createTightGridComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth) {
        // Spacing between cells keeps its default. Only the outer margins are removed.
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout(numColumns, makeColumnsEqualWidth);
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        composite.setLayout(gridLayout);
        return composite;
    }

    /**
     * Convenience method to modify a GridData object publicly, to indent it
     * vertically.
     * 
     * @param gridData
     * @param indent
     * @return the passed in grid data
     */
    public static GridData vertIndent(GridData gridData, int indent) {
        gridData.verticalIndent = indent;
        return gridData;
    }

    /**
     * Convenience method to modify a GridData object publicly, to indent it
     * horizontally.
     * 
     * @param gridData
     * @param indent
     * @return the passed in grid data
     */
    public static GridData horizIndent(GridData gridData, int indent) {
        gridData.horizontalIndent = indent;
        return gridData;
    }

    /**
     * Convenience method to modify a GridData object publicly, to indent it
     * horizontally and vertically.
     * 
     * @param gridData
     * @param hindent
     * @param vindent
     * @return the passed in grid data
     */
    public static GridData indent(GridData gridData, int hindent, int vindent) {
        gridData.horizontalIndent = hindent;
        gridData.verticalIndent = vindent;
        return gridData;
    }

    /**
     * Convenience method to modify a GridData object publicly, to set the
     * horizontal span.
     * 
     * @param gridData
     * @param span
     * @return the passed in grid data
     */
    public static GridData spanCells(GridData gridData, int span) {
        gridData.horizontalSpan = span;
        return gridData;
    }

    public static void colorBackground(Control control, int r, int g, int b) {
        final Color color = new Color(control.getDisplay(), new RGB(r, g, b));
        control.setBackground(color);
        control.addDisposeListener(new DisposeListener() {
            @Override
            public void widgetDisposed(DisposeEvent e) {
                color.dispose();
            }});
    }

    /**
     * Creates a note composite: a bold note prefix followed by the wrapped
     * message text.
     * 
     * @param parent
     *            the parent composite
     * @param message
     *            the text of the note
     * @return the new composite
     */
    public static Composite createNote(Composite parent, String message) {
        Composite composite = createTightGridComposite(parent, 2, false);
        Label label = new Label(composite, SWT.NONE);
        label.setText(S32dsResources.NOTE_PREFIX);
        // The prefix label is top-aligned so it lines up with the first line of a message that
        // wraps onto several lines.
        label.setLayoutData(new GridData(SWT.BEGINNING, SWT.TOP, false, true));
        // Bolding comes after setText so the label already has its font to copy.
        setTextStyle(label, SWT.BOLD);
        label = new Label(composite, SWT.WRAP);
        label.setText(message);
        GridData gd = new GridData(GridData.FILL_BOTH);
        label.setLayoutData(gd);
        return composite;
    }

    /**
     * Replaces the control's font with a copy in the given style. Fonts described by more than one
     * FontData are left unchanged.
     */
    public static void setTextStyle(Control control, int style) {
        Font font = control.getFont();
        if (font == null)
            return;
            
        FontData[] fontData = font.getFontData();
        if (fontData == null)
            return;
        
        if (fontData.length == 1) {
            fontData[0].setStyle(style);
            // This font is created here, so it is disposed here, together with the control that
            // uses it.
            final Font newFont = new Font(control.getDisplay(), fontData[0]);
            control.setFont(newFont);
            control.addDisposeListener(new DisposeListener() {
                @Override
                public void widgetDisposed(DisposeEvent e) {
                    newFont.dispose();
                }});
        }
    }
    
    /**
     * The GC is disposed in finally even when measuring throws, so no native handle is leaked.
     */
    private static FontMetrics getFontMetrics(Control control) {
        GC gc = null;
        try {
            gc = new GC(control);
            gc.setFont(control.getFont());
            return gc.getFontMetrics();
        } finally {
            if (gc != null) {
                gc.dispose();
            }
        }
    }
    /** Makes the passed button have a GridData with certain properties and the font from jface set on it. */
    public static void setGridButtonSize(Button button) {
        GridData gd = (GridData) button.getLayoutData();
        if (gd == null) {
            gd = new GridData();
            button.setLayoutData(gd);
        }
    
        // The dialog font is set first so both widths below are measured with the font the button
        // will show.
        button.setFont(JFaceResources.getDialogFont());
        int widthHint = Dialog.convertHorizontalDLUsToPixels(S32dsUtils.getFontMetrics(button), IDialogConstants.BUTTON_WIDTH);
        // The width is never below the standard dialog button width, and grows when the label
        // needs more room.
        widthHint = Math.max(widthHint, button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
        gd.widthHint = widthHint;
    }
    
    /**
     * @param enabled
     * @return the foreground color to use depending on whether the editor is enabled
     */
    public static Color getEditorColorForeground(boolean enabled) {
        return Display.getCurrent().getSystemColor(enabled ? SWT.COLOR_LIST_FOREGROUND : SWT.COLOR_WIDGET_NORMAL_SHADOW);
    }

    /**
     * @param enabled
     * @return the background color to use depending on whether the editor is enabled
     */
    public static Color getEditorColorBackground(boolean enabled) {
        return Display.getCurrent().getSystemColor(enabled ? SWT.COLOR_LIST_BACKGROUND : SWT.COLOR_WIDGET_BACKGROUND);
    }

    /**
     * Gets the horizontal offset of a check box's text: the width of the bare
     * check box plus the margin before its text.
     * 
     * @param parent
     *            a composite to create a temporary button in
     * @return the indent width
     */
    public static int getStandardIndent(Composite parent) {
        // A throwaway check box is measured three times: with no text, with "oo" and with "o". It
        // is disposed before returning.
        Button button = new Button(parent, SWT.CHECK);
        button.setText("");
        int checkboxWidth = button.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
        button.setText("oo"); //$NON-NLS-1$
        int checkboxWithTextWidth = button.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
        int textWidth = checkboxWithTextWidth - checkboxWidth;
        button.setText("o"); //$NON-NLS-1$
        // The difference between the "oo" and "o" widths is the width of one "o".
        int textWithOneWidth = checkboxWithTextWidth - button.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
        // Example: bare box 13, "oo" 29, "o" 22. Then textWidth is 16, one "o" is 7, marginWidth
        // is (16 - 14) / 2 = 1, and the result is 14.
        int marginWidth = (textWidth - 2 * textWithOneWidth) / 2;
        button.dispose();
        return checkboxWidth + marginWidth;
    }
    

}
