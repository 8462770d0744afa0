import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

/**
 *
 * Lista de los sprites del tablero, con el fondo sobre el que se dibujan. Los mueve, quita los
 * que se tomaron y los dibuja. The animation thread updates while Swing paints and moves the
 * mouse, so each method that walks the list holds the list's own lock, as Vector's methods do.
 */
public class SpriteManager extends Vector<Sprite>{
   private Background background;

   /** True after an update in which any sprite moved. */
   public boolean changed = false;

   /** Creates a new, empty instance of SpriteManager */
   public SpriteManager(Background background) {
      this.background = background;
   }

   /**
    * Drops the sprites that were taken, then moves every other one by its velocity, unless its
    * moved bounds would overlap another sprite's bounds. Hidden walls and corners stop it too.
    */
   public synchronized void update() {
      changed = false;
      removeIf(sprite -> sprite.clicked);
      for (Sprite sprite : this) {
         Point velocity = sprite.velocity;
         if (velocity.x == 0 && velocity.y == 0) {
            continue;
         }
         Rectangle moved = sprite.getPosition();
         moved.translate(velocity.x, velocity.y);
         if (!overlaps(moved, sprite)) {
            sprite.position.translate(velocity.x, velocity.y);
            changed = true;
         }
      }
   }

   private boolean overlaps(Rectangle bounds, Sprite mover) {
      for (Sprite other : this) {
         if (other != mover && other.getPosition().intersects(bounds)) {
            return true;
         }
      }
      return false;
   }

   /** Draws the background, then every sprite that is not hidden. */
   public synchronized void draw(Graphics g) {
      background.draw(g);
      for (Sprite sprite : this) {
         sprite.draw(g);
      }
   }

   /**
    * Draws as draw(g) does, then the lines of the boardSize x boardSize cells, the first of which
    * starts at (x + spriteSize, y + spriteSize). Walls and corners are hidden, so only the lines
    * show where the board ends.
    */
   public synchronized void draw(Graphics g, int x, int y, int boardSize, int spriteSize) {
      draw(g);
      g.setColor(Color.black);
      int first = spriteSize;
      int last = spriteSize * (boardSize + 1);
      for (int i = 1; i <= boardSize + 1; i++) {
         g.drawLine(x + first, y + spriteSize * i, x + last, y + spriteSize * i);
         g.drawLine(x + spriteSize * i, y + first, x + spriteSize * i, y + last);
      }
   }

   /**
    * Returns the sprite whose bounds hold the point, hidden ones included, or null.
    */
   public synchronized Sprite isPointInside(Point point) {
      for (Sprite sprite : this) {
         if (sprite.getPosition().contains(point)) {
            return sprite;
         }
      }
      return null;
   }
}
