import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

/**
 *
 * Objeto que se dibuja y se mueve sobre el tablero: una ficha, un Corner o un Wall.
 * Guarda sus imagenes (frames), la que se dibuja, su posicion en pixeles y su velocidad.
 * SpriteManager lo mueve y lo dibuja.
 */
public class Sprite {
   protected Component component;
   protected Image[] frames;
   protected int currentframe;
   // Kept as the callers set them: no frame here advances by itself, only setCurrentframe changes it.
   protected int frameincrement;
   protected int framedelay;
   protected int frametrigger;
   protected Point position;
   protected Point velocity;
   protected boolean hidden = false;
   /** A taken sprite, which SpriteManager drops on its next update. */
   protected boolean clicked = false;
   private int intValue;
   private int xPosition;
   private int yPosition;

   /** Creates an empty sprite, with no image and no position. */
   public Sprite() {
   }

   /** Creates a sprite with a single image. */
   public Sprite(Component component, Image image, Point position, Point velocity, int a, int b) {
      this(component, new Image[] {image}, 0, 0, 0, position, velocity, a, b);
   }

   /**
    * Creates a sprite with several images, of which currentframe is drawn. The last two ints are
    * taken as the callers give them; every caller passes 0 and nothing reads them.
    */
   public Sprite(Component component, Image[] frames, int currentframe, int frameincrement,
         int framedelay, Point position, Point velocity, int a, int b) {
      this.component = component;
      this.frames = frames;
      this.currentframe = currentframe;
      this.frameincrement = frameincrement;
      this.framedelay = framedelay;
      this.position = position;
      this.velocity = velocity;
   }

   public void setFramedelay(int framedelay) {
      this.framedelay = framedelay;
   }

   public void setFrametrigger(int frametrigger) {
      this.frametrigger = frametrigger;
   }

   public void setHidden(boolean hidden) {
      this.hidden = hidden;
   }

   /** 0 draws the first image (green), 1 the second (yellow) and 2 the third (purple). */
   public void setCurrentframe(int currentframe) {
      this.currentframe = currentframe;
   }

   public int getIntValue() {
      return intValue;
   }

   public void setIntValue(int intValue) {
      this.intValue = intValue;
   }

   /** The board column the chip was laid in. */
   public int getXPosition() {
      return xPosition;
   }

   public void setXPosition(int xPosition) {
      this.xPosition = xPosition;
   }

   /** The board row the chip was laid in. */
   public int getYPosition() {
      return yPosition;
   }

   public void setYPosition(int yPosition) {
      this.yPosition = yPosition;
   }

   public void setClicked(boolean clicked) {
      this.clicked = clicked;
   }

   public void setVelocity(Point velocity) {
      this.velocity = velocity;
   }

   /**
    * Returns the bounds: the top-left corner and the current image's width and height.
    */
   public Rectangle getPosition() {
      Image image = frames[currentframe];
      return new Rectangle(position.x, position.y, image.getWidth(null), image.getHeight(null));
   }

   /** Draws the current image at the position, unless the sprite is hidden. */
   void draw(Graphics g) {
      if (!hidden) {
         g.drawImage(frames[currentframe], position.x, position.y, component);
      }
   }
}
