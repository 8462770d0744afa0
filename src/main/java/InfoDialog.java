/*
 * Shows a modal dialog that loads the page at a URL into a read-only editor pane inside a scroll
 * pane, with an image-only button below it that closes the dialog. The constructor builds and
 * sizes the whole dialog, so the caller only has to make it visible. If the page can't be loaded,
 * a text message naming the URL is shown instead. Closing the window or pressing the button both
 * dispose the dialog.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class InfoDialog extends JDialog{
      public InfoDialog(Frame owner, URL page, String title, ImageIcon close)
      {
	    // The true argument makes the dialog modal, so showing it blocks input to the owner frame
	    // until it is closed.
	    super(owner, title, true);
	    getContentPane().setBackground(Color.white);
	    JEditorPane content = new JEditorPane();
	    content.setEditable(false);
	    try
	    {
                  // setPage can throw IOException; the catch below keeps the dialog usable by
                  // replacing the page with a message followed by the URL.
                  content.setPage(page);
	    }	
		catch(IOException e)
		{
                    content.setText("No se cargo el archivo"+page);	
		}
		JScrollPane scroller = new JScrollPane(content);
		// With no horizontal scroll bar, the content has to fit the 310-pixel preferred width set
		// below.
		scroller.setHorizontalScrollBarPolicy(JScrollPane.
		HORIZONTAL_SCROLLBAR_NEVER);
		scroller.setVerticalScrollBarPolicy(JScrollPane.
		VERTICAL_SCROLLBAR_AS_NEEDED);
		scroller.setOpaque(false);
		scroller.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		scroller.setPreferredSize(new Dimension(310, 150));

		JScrollBar scrollBar = scroller.getVerticalScrollBar();
		scrollBar.setOpaque(false);
		// Recolors the first two child components of the vertical scroll bar to match the white
		// background.
		scrollBar.getComponent(0).setBackground(Color.white);
		scrollBar.getComponent(1).setBackground(Color.white);
		JButton close_button = new JButton(close);
		close_button.setBorderPainted(false);
		close_button.setContentAreaFilled(false);
		close_button.setFocusPainted(false);
		close_button.setCursor(new Cursor(Cursor.HAND_CURSOR));
		close_button.setAlignmentX(Component.CENTER_ALIGNMENT);

		close_button.addActionListener( new ActionListener(){
         	public void actionPerformed(ActionEvent e){
                     // Disposes the dialog, since each click on its button builds a new one.
                     dispose();
		}
		});
		// As the default button, the close button is also triggered by Enter.
		getRootPane().setDefaultButton(close_button);
		Container container = getContentPane();
		container.setLayout(new BoxLayout(container, BoxLayout.PAGE_AXIS));
		container.add(scroller);
		container.add(close_button);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		// pack sizes the dialog from the scroller's 310x150 preferred size plus the button, and
		// the size stays fixed because resizing is turned off.
		pack();
      }
      private static InfoDialog one = null;
}
