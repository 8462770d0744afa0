/*
 * Fills the panel with a rounded rectangle, 15 by 15 at the corners, shaded as a vertical gradient
 * from white at the top to light blue at the bottom. The shape starts 3 pixels in from the
 * top-left corner. main is a standalone demo that stacks two 200x200 panels with a transparent
 * 40x40 spacer between them.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class MyPanel extends javax.swing.JPanel {
   static final double OFFSET = 3.0;
   
   public void paintComponent(Graphics g){
      Graphics2D g2d = (Graphics2D)g;
      double width = getSize().getWidth();
      double height = getSize().getHeight();
      // Both gradient points share the horizontal center, so the color changes only vertically: in
      // a 200x200 panel, white at y 0 and (197,220,251) at y 200.
      Paint paint = new GradientPaint((float)width/2, 0, Color.white,(float)width/2, (float)height, new Color(197,220,251));
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);
      g2d.setPaint(paint);
      // The origin is (OFFSET, OFFSET) but the size is width minus OFFSET, so in a 200x200 panel
      // the fill spans 3 to 200, leaving a gap only on the top and left.
      g2d.fill(new RoundRectangle2D.Double(OFFSET, OFFSET,width-OFFSET, height-OFFSET,15.0,15.0));
   }
   
   public static void main(String[] args) {
      JFrame frame = new JFrame("Panel test");
      frame.addWindowListener( new WindowAdapter(){
         // Closing the window ends the whole JVM.
         public void windowClosing(WindowEvent e){
            System.exit(0);
         }
      });
      JPanel content = new JPanel();
      content.setBackground(Color.white);
      content.setLayout(new BoxLayout(content,BoxLayout.Y_AXIS));
      JPanel panel = new MyPanel();
      panel.setPreferredSize(new Dimension(200,200));
      content.add(panel);
      JPanel spacer = new JPanel();
      spacer.setPreferredSize(new Dimension(40,40));
      spacer.setOpaque(false);
      content.add(spacer);
      panel = new MyPanel();
      panel.setPreferredSize(new Dimension(200,200));
      content.add(panel);
      // The "Center" string is the BorderLayout constraint for the frame's content pane.
      frame.getContentPane().add("Center", content);
      frame.setSize(550, 400);
      frame.show();
   }
}
