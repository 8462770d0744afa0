/*
 * Opens each page behind ExtrasPanel's buttons, checks that it shows its text and closes it with
 * the default button. It also paints MyPanel and MyBorder into images and checks chosen pixels for
 * their colours.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The pages behind ExtrasPanel's buttons, and the project's own panel painting. */
public class ViewsTest {

   /**
    * Returns the showing InfoDialog with the title, or null.
    */
   static InfoDialog showing(String title) {
      for (Window window : Window.getWindows()) {
         if (window instanceof InfoDialog && window.isShowing()
               && title.equals(((InfoDialog) window).getTitle())) {
            return (InfoDialog) window;
         }
      }
      return null;
   }

   @Test
   public void extrasButtonsOpenAndCloseTheirPages() throws Exception {
      ExtrasPanel extras = new ExtrasPanel();
      // Each pair is a button's title and a word its page must contain; button i of ExtrasPanel
      // opens page i.
      String[][] pages = {{"Acerca de", "aritm"}, {"Instrucciones", "gravedad"}};
      for (int i = 0; i < pages.length; i++) {
         JButton button = (JButton) extras.getComponent(i);
         // The dialog is modal, so the click waits on the event thread until it closes.
         SwingUtilities.invokeLater(button::doClick);
         String title = pages[i][0];
         GameTest.waitFor(() -> showing(title) != null);
         InfoDialog dialog = showing(title);
         JEditorPane page = GameTest.find(dialog.getContentPane(), JEditorPane.class);
         String word = pages[i][1];
         // Polls the document's plain text until it holds the word.
         GameTest.waitFor(() -> page.getDocument().getText(0, page.getDocument().getLength())
               .contains(word));
         // Pressing the default button closes the dialog, which also ends the modal click that
         // opened it.
         SwingUtilities.invokeAndWait(dialog.getRootPane().getDefaultButton()::doClick);
         GameTest.waitFor(() -> !dialog.isShowing());
      }
   }

   static BufferedImage paint(JComponent component) {
      // Uses the component's current size, so it must be given one first; BufferedImage rejects a
      // width or height of 0.
      BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(),
            BufferedImage.TYPE_INT_ARGB);
      Graphics g = image.getGraphics();
      component.paint(g);
      g.dispose();
      return image;
   }

   @Test
   public void myPanelPaintsItsGradientFromWhiteToBlue() {
      MyPanel panel = new MyPanel();
      panel.setSize(200, 200);
      BufferedImage image = paint(panel);
      // A pixel near the top should be near white and one near the bottom near the light blue
      // (197, 220, 255).
      Color top = new Color(image.getRGB(100, 4));
      Color bottom = new Color(image.getRGB(100, 198));
      assertTrue(top.toString(), top.getRed() > 250 && top.getGreen() > 250);
      assertTrue(bottom.toString(), Math.abs(bottom.getRed() - 197) < 4
            && Math.abs(bottom.getGreen() - 220) < 4 && bottom.getBlue() > 248);
      // The rounded fill starts 3 pixels in.
      assertEquals(0, image.getRGB(1, 100) >>> 24);
   }

   @Test
   public void myBorderDrawsItsLineInItsColour() {
      JPanel panel = new JPanel();
      panel.setBorder(new MyBorder(Color.red));
      panel.setSize(100, 60);
      // The pixel in the middle of the top edge belongs to the border's line.
      assertEquals(Color.red.getRGB(), paint(panel).getRGB(50, 0));
   }
}
