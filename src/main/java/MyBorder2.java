/*
 * Keeps BevelBorder's constructors but replaces its painting with a 4-pixel rounded outline in the
 * Graphics' current color. It reports 3-pixel insets on every side and reports itself as not
 * opaque.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;
import java.awt.geom.RoundRectangle2D;

import javax.swing.border.BevelBorder;

public class MyBorder2 extends BevelBorder{
   
   public MyBorder2(int bevelType){
      super(bevelType);
   }
   
   public MyBorder2(int bevelType,Color highlight,Color shadow){
      super(bevelType,highlight,shadow);
   }
   
   public MyBorder2(int bevelType,Color highlight,Color highShadow,Color shadow,Color deepShadow){
      super(bevelType,highlight,highShadow,shadow,deepShadow);
   }
   
   public void paintBorder(Component c,Graphics g,int x,int y,int width,int height){
      Graphics2D g2d = (Graphics2D)g;
      Color color = g2d.getColor();
      Stroke stroke = g2d.getStroke();
      // Translating to the border origin lets the shape use coordinates relative to the component;
      // the translation is undone afterwards.
      g2d.translate(x,y);
      g2d.setStroke(new BasicStroke(4f));
      // A 4-pixel stroke is centered on the path, so insetting by 2 keeps it inside the area: for
      // width 100, the shape spans x 2 to 98 and the stroke reaches 0 to 100.
      g2d.draw(new RoundRectangle2D.Double(2,2,width-4,height-4,15.0,15.0));
      g2d.translate(-x,-y);
      g2d.setColor(color);
      g2d.setStroke(stroke);
   }
   
   public Insets getBorderInsets(Component c){
      // Passes a new Insets object to the two-argument form, which fills in all four sides.
      return this.getBorderInsets(c,new Insets(0,0,0,0));
   }
   
   public Insets getBorderInsets(Component c,Insets insets){
      insets.right = 3;
      insets.bottom = 3;
      insets.left = 3;
      insets.top = 3;
      return insets;
   }
   
   public boolean isBorderOpaque(){
      // Returning false tells Swing that the rounded corners leave some pixels unpainted.
      return false;
   }
}
