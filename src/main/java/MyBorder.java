/*
 * Paints a Swing border as a thin outline with rounded corners, 10 by 10, in the color given to
 * the constructor.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.border.AbstractBorder;

public class MyBorder extends AbstractBorder{
   private Color borderColor;
   /** Creates a new instance of MyBorder */
   public MyBorder(Color co) {
      System.out.println("Me construyeron");
      borderColor=co;
   }

   public void paintBorder(Component c,Graphics g,int x,int y,int width,int height){
      System.out.println("Me voy a pintar");
      Graphics2D g2d = (Graphics2D)g;
      // The caller's color is saved and restored after drawing, so other painting on the same
      // Graphics is unaffected.
      Color color = g2d.getColor();
      g2d.setColor(borderColor);
      g2d.draw(new RoundRectangle2D.Double(x,y,width,height,10.0,10.0));
      g2d.setColor(color);
   }
}
