import java.awt.Component;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;

/**
 *
 * Clase usada para construir un objeto corner. Hereda de Sprite
 */
public class Corner extends Sprite{
   public static Image[] image = new Image[1];
   
   /**
    * Loaded once, when the class is first used, and shared by every corner.
    */
   public static Image img = Toolkit.getDefaultToolkit().getImage(TT2.class.getResource("resources/numeros/amarillos/0.gif"));

   /** Creates a new instance of Corner */
   public Corner(Component component, Point location) {
      super(component,img,location ,new Point(0,0),0,0);
      setFramedelay(5);
      setFrametrigger(5);
      // Each corner starts hidden.
      setHidden(true);
   }
   
}
