import java.awt.Component;
import java.awt.Point;

/**
 *
 * Muro que cierra el tablero abajo y a la derecha. Nunca se mueve. Hereda de Sprite
 */
public class Wall extends Sprite{

   /** Creates a new instance of Wall, one cell big, with the corners' image */
   public Wall(Component component, Point location) {
      super(component,Corner.img,location ,new Point(0,0),0,0);
      // Like the corners, a wall is never drawn.
      setHidden(true);
   }

}
